package app.filetree.ui2;

public final class FileProperty extends E2.k_2 {
   public static final FileProperty INSTANCE = new FileProperty(FileTreeNode.class, "file", "getFile()Lcom/rallalix/filetree/file/IFile;");

   public FileProperty(Class owner, String name, String signature) {
      super(owner, name, signature);
   }

   /**
    * Reads the node's file field directly; the receiver must be a FileTreeNode.
    */
   @Override
   public final Object g(Object receiver) {
      return ((FileTreeNode)receiver).file;
   }
}
