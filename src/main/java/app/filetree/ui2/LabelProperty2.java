/*
 * Kotlin property reference for AppInfoHolder.label, shared through INSTANCE; get reads the label
 * field straight from the holder, so any other object fails the cast.
 */
package app.filetree.ui2;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class LabelProperty2 extends PropertyReference1Impl {
    public static final LabelProperty2 INSTANCE = new LabelProperty2(AppInfoHolder.class, "label", "getLabel()Ljava/lang/String;");

    public LabelProperty2(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public final Object get(Object obj) {
        return ((AppInfoHolder) obj).label;
    }
}
