/*
 * Kotlin property reference to StorageFile.name; get casts the receiver to StorageFile and returns
 * getName(), matching NameKey.
 */
package app.filetree.ui2;

import app.files.StorageFile;

public final class NameProperty extends kotlin.jvm.internal.PropertyReference1Impl {
   public static final NameProperty INSTANCE = new NameProperty(StorageFile.class, "name", "getName()Ljava/lang/String;");

   public NameProperty(Class owner, String name, String signature) {
      super(owner, name, signature, 0);
   }

   @Override
   public final Object get(Object receiver) {
      return ((StorageFile)receiver).getName();
   }
}
