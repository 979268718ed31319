/*
 * Kotlin property reference to StorageFile.name; get casts the receiver and returns its name,
 * exactly as NameProperty does.
 */
package app.filetree.ui2;

import app.files.StorageFile;

public final class NameKey extends kotlin.jvm.internal.PropertyReference1Impl {
   public static final NameKey INSTANCE = new NameKey(StorageFile.class, "name", "getName()Ljava/lang/String;");

   public NameKey(Class owner, String name, String signature) {
      super(owner, name, signature, 0);
   }

   @Override
   public final Object get(Object receiver) {
      return ((StorageFile)receiver).getName();
   }
}
