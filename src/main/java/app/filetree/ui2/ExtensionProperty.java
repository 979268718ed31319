/*
 * Kotlin property reference to StorageFile.extension, carrying the owner class, property name and
 * JVM getter signature.
 */
package app.filetree.ui2;

import app.files.StorageFile;

public final class ExtensionProperty extends kotlin.jvm.internal.PropertyReference1Impl {
   public static final ExtensionProperty INSTANCE = new ExtensionProperty(StorageFile.class, "extension", "getExtension()Ljava/lang/String;");

   public ExtensionProperty(Class owner, String name, String signature) {
      super(owner, name, signature, 0);
   }

   @Override
   public final Object get(Object receiver) {
      // Casts the receiver to StorageFile and returns its extension.
      return ((StorageFile)receiver).getExtension();
   }
}
