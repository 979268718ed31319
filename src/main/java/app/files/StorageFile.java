/*
 * Common view of a file or folder, whether reached by a plain path or through a document tree.
 * StorageFileFactory hands out RawFile, SafDocument and SafDocumentFile instances behind this
 * interface. The two default methods only forward to getSize and getLastModified, so they return
 * whatever those getters return.
 */
package app.files;

import android.system.StructStat;

import java.io.FileDescriptor;
import java.util.List;

public interface StorageFile {
  StorageFile createChild(String name);
  boolean rename(String name);
  void close();
  boolean canRead();
  boolean exists();
  String getExtension();
  StorageFile createDirectory(String name);
  Long getLastModified();
  String getName();
  String getPath();
  int getChildCount();
  Long getSize();
  StructStat getStat();
  EntryType getType();
  boolean isDirectory();
  boolean canWrite();
  boolean delete();
  List<StorageFile> listChildren();
  FileDescriptor openForWrite();
  FileDescriptor openForRead();
  FileDescriptor getFileDescriptor();
  void refresh();
  boolean moveTo(String destDir);
  void setLastModified(long time);

  // Kotlin callers' names (IconLoadRunnable): the size and modification time an icon is cached with.
  default Long key() {
    return getSize();
  }

  default Long modifiedAt() {
    return getLastModified();
  }
}
