package app.filetree.ui2;

import app.files.StorageFile;

public final class NameProperty extends E2.k_2 {
   public static final NameProperty INSTANCE = new NameProperty(StorageFile.class, "name", "getName()Ljava/lang/String;");

   public NameProperty(Class owner, String name, String signature) {
      super(owner, name, signature);
   }

   /**
    * Returns the receiver's name; a receiver that is not a StorageFile fails the cast.
    */
   @Override
   public final Object g(Object receiver) {
      return ((StorageFile)receiver).getName();
   }
}
