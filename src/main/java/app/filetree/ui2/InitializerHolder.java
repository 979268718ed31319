package app.filetree.ui2;

/**
 * Wraps the initializer so it can be queued among the SDK's initialization callbacks.
 */
public final class InitializerHolder {
    public final MobileAdsInitializer owner;

    public InitializerHolder(MobileAdsInitializer owner) {
        this.owner = owner;
    }
}
