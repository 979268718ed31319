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
}
