/*
 * A Kotlin property reference for PathSize.lastAccess that lets code pass that getter as an
 * object. get reads the field directly and boxes the long.
 */
package app.filetree.ui2;

public final class LastAccessProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final LastAccessProperty INSTANCE = new LastAccessProperty(PathSize.class, "lastAccess", "getLastAccess()J");

    public LastAccessProperty(Class cls, String str, String str2) {
        super(cls, str, str2, 0);
    }

    @Override
    public final Object get(Object obj) {
        return Long.valueOf(((PathSize) obj).lastAccess);
    }
}
