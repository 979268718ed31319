/*
 * Kotlin property reference to the file property of FileTreeNode2. get casts its argument to
 * FileTreeNode2 and returns that node's file field, so an argument of another type throws
 * ClassCastException.
 */
package app.filetree.ui2;

public final class FilePropertyRef extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final FilePropertyRef fileProperty = new FilePropertyRef(FileTreeNode2.class, "file", "getFile()Lcom/rallalix/filetree/file/IFile;");

    @Override
    public final Object get(Object obj) {
        return ((FileTreeNode2) obj).file;
    }

    public FilePropertyRef(Class cls, String str, String str2) {
        super(cls, str, str2, 0);
    }
}
