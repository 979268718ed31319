package app.adapters;

import app.files.FileCategory;

/**
 * Result of StorageHelper.getFileCategory: the category and the lowercased extension it was
 * chosen from, so callers can single out e.g. "zip" or "apk" within ARCHIVE.
 */
public final class FileTypeInfo {
   public final FileCategory category;
   public final String extension;

   public FileTypeInfo(FileCategory category, String extension) {
      this.category = category;
      this.extension = extension;
   }

   // FileListAdapter reads the two values as first and second.
   public final FileCategory getFirst() {
      return this.category;
   }

   public final String getSecond() {
      return this.extension;
   }
}
