package app.filetree.ui2;

public final class FilePropertyRef extends E2.k_2 {
    /**
     * g returns the node's file, and its argument must be a FileNode.
     */
    public static final FilePropertyRef fileProperty = new FilePropertyRef(FileNode.class, "file", "getFile()Lcom/rallalix/filetree/file/IFile;");

    @Override
    public final Object g(Object obj) {
        return ((FileNode) obj).file;
    }

    public FilePropertyRef(Class cls, String str, String str2) {
        super(cls, str, str2);
    }
}
