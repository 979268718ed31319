package app.filetree.ui2;

import E2.k_2;

public final class LabelProperty2 extends k_2 {
    /**
     * A single shared instance naming AppInfoHolder's label property together with the JVM
     * descriptor of its getter.
     */
    public static final LabelProperty2 INSTANCE = new LabelProperty2(AppInfoHolder.class, "label", "getLabel()Ljava/lang/String;");

    public LabelProperty2(Class owner, String name, String signature) {
        super(owner, name, signature);
    }

    @Override
    public final Object g(Object obj) {
        // The argument must be an AppInfoHolder, or the cast throws ClassCastException.
        return ((AppInfoHolder) obj).label;
    }
}
