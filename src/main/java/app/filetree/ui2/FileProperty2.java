package app.filetree.ui2;

import E2.k_2;

public final class FileProperty2 extends k_2 {
    /**
     * Accessor bound to FileNode's file field; g casts its receiver to FileNode and returns that
     * field.
     */
    public static final FileProperty2 INSTANCE = new FileProperty2(
            FileNode.class, "file", "getFile()Lcom/rallalix/filetree/file/IFile;");

    @Override
    public final Object g(Object receiver) {
        return ((FileNode) receiver).file;
    }

    public FileProperty2(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
