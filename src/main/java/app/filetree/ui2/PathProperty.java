/*
 * A Kotlin property reference for PathSize.path that lets code pass that getter as an object. get
 * returns the field directly.
 */
package app.filetree.ui2;

public final class PathProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final PathProperty INSTANCE = new PathProperty(PathSize.class, "path", "getPath()Ljava/lang/String;");

    public PathProperty(Class cls, String str, String str2) {
        super(cls, str, str2, 0);
    }

    @Override
    public final Object get(Object obj) {
        return ((PathSize) obj).path;
    }
}
