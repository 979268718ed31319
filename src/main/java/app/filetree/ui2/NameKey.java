package app.filetree.ui2;

import app.files.StorageFile;

public final class NameKey extends E2.k_2 {
   public static final NameKey INSTANCE = new NameKey(StorageFile.class, "name", "getName()Ljava/lang/String;");

   public NameKey(Class owner, String name, String signature) {
      super(owner, name, signature);
   }

   /**
    * Reads the name of a StorageFile receiver; other receiver types fail the cast.
    */
   @Override
   public final Object g(Object receiver) {
      return ((StorageFile)receiver).getName();
   }
}
