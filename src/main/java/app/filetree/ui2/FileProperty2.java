/*
 * Kotlin property reference for FileTreeNode2.file, shared through INSTANCE.
 */
package app.filetree.ui2;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class FileProperty2 extends PropertyReference1Impl {
    public static final FileProperty2 INSTANCE = new FileProperty2(
            FileTreeNode2.class, "file", "getFile()Lcom/rallalix/filetree/file/IFile;");

    @Override
    public final Object get(Object receiver) {
        // The unchecked cast means any receiver other than a FileTreeNode2 throws
        // ClassCastException.
        return ((FileTreeNode2) receiver).file;
    }

    public FileProperty2(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
