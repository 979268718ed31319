/*
 * Kotlin property reference for AppInfoHolder.label. The shared static instance reads the field
 * straight from the receiver, which must be an AppInfoHolder or the cast fails.
 */
package app.filetree.ui2;

public final class LabelProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final LabelProperty label;

    static {
        LabelProperty labelProperty = new LabelProperty(AppInfoHolder.class, "label", "getLabel()Ljava/lang/String;");
        label = labelProperty;
    }

    @Override
    public final Object get(Object receiver) {
        return ((AppInfoHolder) receiver).label;
    }

    public LabelProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
