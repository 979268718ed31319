/*
 * Kotlin property reference to FileTreeNode.file; get casts the receiver and returns its file
 * field directly.
 */
package app.filetree.ui2;

public final class FileProperty extends kotlin.jvm.internal.PropertyReference1Impl {
   public static final FileProperty INSTANCE = new FileProperty(FileTreeNode.class, "file", "getFile()Lcom/rallalix/filetree/file/IFile;");

   public FileProperty(Class owner, String name, String signature) {
      super(owner, name, signature, 0);
   }

   @Override
   public final Object get(Object receiver) {
      return ((FileTreeNode)receiver).file;
   }
}
