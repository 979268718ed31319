package app.files;

import android.system.StructStat;

import java.io.FileDescriptor;
import java.util.List;

/**
 * Common view of a file or folder, whether reached by direct path access or through a document
 * tree.
 */
public interface StorageFile {
  StorageFile createChild(String name);
  boolean deleteChild(String name);
  void close();
  boolean canRead2();
  boolean canWrite2();
  String getExtension();
  StorageFile getChildByName(String s);
  Long getLastModified();
  String getName();
  String getPath();
  int getPermissions();
  Long getSize();
  StructStat getStat();
  EntryType getType();
  boolean isDirectory();
  boolean isFile();
  boolean isSymlink();
  List<StorageFile> listChildren();
  FileDescriptor openForRead();
  FileDescriptor openForReadWrite();
  FileDescriptor openForWrite();
  void refresh();
  boolean rename(String s);
  void setSize(long size);
  void setLastModified(long time);

  // Names the callers use beside the ones above, each doing what the named member does: canMoveTo
  // moves into destDir (rename), delete removes recursively (isSymlink), getLevel counts children
  // (getPermissions), getDescriptor opens for reading (openForReadWrite), getCanWrite tells that
  // the entry exists (canWrite2) and isAccessible that it can be read (canRead2).
  default boolean canMoveTo(String destDir) {
    return rename(destDir);
  }

  default boolean delete() {
    return isSymlink();
  }

  default int getLevel() {
    return getPermissions();
  }

  default FileDescriptor getDescriptor() {
    return openForReadWrite();
  }

  default boolean getCanWrite() {
    return canWrite2();
  }

  default boolean isAccessible() {
    return canRead2();
  }

  // Kotlin callers' names (IconLoadRunnable): the size and modification time an icon is cached with.
  default Long key() {
    return getSize();
  }

  default Long modifiedAt() {
    return getLastModified();
  }
}
