package app.filetree.ui2;

/**
 * Property reference to PathSize.path, read with a String getter.
 */
public final class PathProperty extends E2.k_2 {
    public static final PathProperty INSTANCE = new PathProperty(PathSize.class, "path", "getPath()Ljava/lang/String;");

    public PathProperty(Class cls, String str, String str2) {
        super(cls, str, str2);
    }

    @Override
    public final Object g(Object obj) {
        return ((PathSize) obj).path;
    }
}
