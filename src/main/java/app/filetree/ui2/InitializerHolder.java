/*
 * Callback object that AdsInitTask queues in MobileAdsSettingManager.b, carrying its banner
 * controller.
 */
package app.filetree.ui2;

public final class InitializerHolder {
    public final BannerAdController owner;

    public InitializerHolder(BannerAdController owner) {
        this.owner = owner;
    }
}
