/*
 * Describes one file-system entry by its path, reading its kind, size and modification time with
 * lstat when built and again on refresh. Entries that lstat cannot see fall back to
 * StorageRoots.getChildren, which then decides both folder status and listing. One stored
 * FileDescriptor is set by openForRead or openForWrite and released by close, after which the
 * cached size and time are re-read. Rename, move and create calls catch thrown errors and report
 * them as false or null.
 */
package app.files;

import app.filetree.ui2.StorageRoots;

import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;

import com.google.android.gms.internal.measurement.C1_2;

import kotlin.Result;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileDescriptor;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RawFile implements StorageFile {
   public final String path;
   public final String name;
   public final EntryType type;
   public Long size;
   public Long lastModified;
   public FileDescriptor fileDescriptor;

   public RawFile(String path) {
      Intrinsics.checkNotNullParameter(path, "path");
      this.path = path;
      // Last path segment, or the whole path when it has no '/'; "/sdcard/a.txt" gives "a.txt".
      this.name = StringsKt.substringAfterLast(path, '/', path);
      // getStat uses lstat, so a symlink is seen as a link here. When it fails, a non-null
      // StorageRoots child list marks the entry a folder, and size and lastModified stay null.
      StructStat stat = this.getStat();
      if (stat == null) {
         List children = StorageRoots.getChildren(path);
         this.type = children != null ? EntryType.FOLDER : EntryType.FILE;
         return;
      }

      if (OsConstants.S_ISLNK(stat.st_mode)) {
         // describe the symlink by the entry it points to
         StructStat targetStat = StorageHelper.getStat(path);
         // If the second lookup fails, the link is treated as a file with no size or time.
         if (targetStat == null) {
            this.type = EntryType.SYMLINK_FILE;
            return;
         }

         this.size = targetStat.st_size;
         this.lastModified = StorageHelper.getModifiedTime(targetStat);
         this.type = OsConstants.S_ISDIR(targetStat.st_mode) ? EntryType.SYMLINK_FOLDER : EntryType.SYMLINK_FILE;
         return;
      }

      this.size = stat.st_size;
      this.lastModified = StorageHelper.getModifiedTime(stat);
      this.type = OsConstants.S_ISDIR(stat.st_mode) ? EntryType.FOLDER : EntryType.FILE;
   }

   @Override
   public final String getPath() {
      return this.path;
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final EntryType getType() {
      return this.type;
   }

   @Override
   public final void refresh() {
      // A failed stat clears size to null; lastModified is derived from the same, possibly null,
      // stat.
      StructStat stat = StorageHelper.getStat(this.path);
      this.size = stat != null ? Long.valueOf(stat.st_size) : null;
      this.lastModified = StorageHelper.getModifiedTime(stat);
   }

   @Override
   public final Long getSize() {
      return this.size;
   }

   @Override
   public final String getExtension() {
      // Text after the last dot of the name: "a.tar.gz" gives "gz", and a name without a dot has
      // no extension.
      return StringsKt.substringAfterLast(this.name, '.', "");
   }

   @Override
   public final Long getLastModified() {
      return this.lastModified;
   }

   @Override
   public final int getChildCount() {
      // Ordinal 0 lists the path with File and falls back to StorageRoots; ordinal 2 lists the
      // canonical target; any other ordinal, or any failure, gives 0.
      int ordinal = this.type.ordinal();
      String fPath = this.path;
      int count = 0;
      if (ordinal != 0) {
         if (ordinal == 2) {
            Object canonical;
            try {
               // Canonicalizing first resolves the link, so the listing is of the directory it
               // points to.
               canonical = new File(fPath).getCanonicalFile();
            } catch (Throwable e) {
               canonical = C1_2.j(e);
            }

            File f = (File) (canonical instanceof Result.Failure ? null : canonical);
            if (f != null) {
               String[] childNames = f.list();
               if (childNames != null) {
                  count = childNames.length;
               }
            }

            return count;
         }
      } else {
         String[] childNames = new File(fPath).list();
         if (childNames != null) {
            return childNames.length;
         }

         List internalChildNames = StorageRoots.getChildren(fPath);
         if (internalChildNames != null) {
            return internalChildNames.size();
         }
      }

      return 0;
   }

   @Override
   public final StructStat getStat() {
      return StorageHelper.lstat(this.getPath());
   }

   @Override
   public final FileDescriptor openForRead() {
      Object opened;
      try {
         opened = Os.open(this.path, OsConstants.O_RDONLY, 0);
      } catch (Throwable e) {
         opened = C1_2.j(e);
      }

      // The field is overwritten on each call, with null when the open fails, so getFileDescriptor
      // reports the latest attempt.
      return this.fileDescriptor = (FileDescriptor) (opened instanceof Result.Failure ? null : opened);
   }

   @Override
   public final FileDescriptor getFileDescriptor() {
      return this.fileDescriptor;
   }

   @Override
   public FileDescriptor openForWrite() {
      Object opened;
      try {
         // 33206 == 0100666: regular file, rw for everyone before umask
         opened = Os.open(this.path, OsConstants.O_WRONLY | OsConstants.O_CREAT | OsConstants.O_TRUNC, 33206);
      } catch (Throwable e) {
         opened = C1_2.j(e);
      }

      FileDescriptor fd = (FileDescriptor) (opened instanceof Result.Failure ? null : opened);
      // Unlike openForRead, a failed open leaves any earlier descriptor in the field.
      if (fd == null) {
         return null;
      }

      this.fileDescriptor = fd;
      return fd;
   }

   @Override
   public boolean moveTo(String dest) {
      Intrinsics.checkNotNullParameter(dest, "dest");
      Object renamed;
      try {
         // dest is a directory: "/a/b.txt" moved to "/c" targets "/c/b.txt". This object keeps its
         // old path afterwards, since path is final.
         renamed = new File(this.path).renameTo(new File(dest + "/" + this.name));
      } catch (Throwable e) {
         renamed = C1_2.j(e);
      }

      return (Boolean) (renamed instanceof Result.Failure ? Boolean.FALSE : renamed);
   }

   @Override
   public boolean rename(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      String path = this.path;
      // Replaces only the last segment: "/a/b.txt" renamed to "c.txt" targets "/a/c.txt"; a path
      // without '/' is left as it is, so the rename targets itself.
      String newPath = StringsKt.replaceAfterLast(path, '/', name, path);
      Object renamed;
      try {
         renamed = new File(path).renameTo(new File(newPath));
      } catch (Throwable e) {
         renamed = C1_2.j(e);
      }

      return (Boolean) (renamed instanceof Result.Failure ? Boolean.FALSE : renamed);
   }

   @Override
   public StorageFile createDirectory(String name) {
      String path = this.path;
      Intrinsics.checkNotNullParameter(name, "name");
      Object created;
      try {
         // mkdir creates one level only and returns false if the entry exists or its parent is
         // missing, which gives null.
         created = new File(path, name).mkdir();
      } catch (Throwable e) {
         created = C1_2.j(e);
      }

      return ((Boolean) (created instanceof Result.Failure ? Boolean.FALSE : created)).booleanValue() ? new RawFile(path + "/" + name) : null;
   }

   @Override
   public StorageFile createChild(String name) {
      String path = this.path;
      Intrinsics.checkNotNullParameter(name, "name");
      Object created;
      try {
         // createNewFile returns false when the entry already exists, so an existing name yields
         // null rather than the existing file.
         created = new File(path, name).createNewFile();
      } catch (Throwable e) {
         created = C1_2.j(e);
      }

      return ((Boolean) (created instanceof Result.Failure ? Boolean.FALSE : created)).booleanValue() ? new RawFile(path + "/" + name) : null;
   }

   @Override
   public void close() {
      FileDescriptor fd = this.fileDescriptor;
      if (fd != null) {
         try {
            Os.close(fd);
         } catch (Throwable e) {
            C1_2.j(e);
         }
      }

      // Re-reads size and time so they reflect what was written; the descriptor field is not
      // cleared.
      this.refresh();
   }

   @Override
   public final boolean canRead() {
      String fPath = this.path;
      // Readable when File allows it or when StorageRoots can list the path.
      if (!(new File(fPath)).canRead()) {
         if (StorageRoots.getChildren(fPath) == null) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean exists() {
      // Exists when StorageHelper.canWrite accepts the path, when lstat succeeds, or when
      // StorageRoots lists it; only all three failing gives false.
      if (!StorageHelper.canWrite(this.getPath()) && this.getStat() == null) {
         if (StorageRoots.getChildren(this.getPath()) == null) {
            return false;
         }
      }

      return true;
   }

   @Override
   public List listChildren() {
      String path = this.path;
      String[] entries = (new File(path)).list();
      List names;
      if (entries != null) {
         names = Arrays.asList(entries);
         Intrinsics.checkNotNullExpressionValue(names, "asList(...)");
      } else {
         // When File cannot list the path, StorageRoots supplies the names; null from both returns
         // null.
         names = StorageRoots.getChildren(path);
      }

      if (names == null) {
         return null;
      }

      // Slots start as the shared root placeholder, so no slot is null before its task fills it.
      StorageFile[] stArray = new StorageFile[names.size()];
      for (int i = 0; i < stArray.length; i++) {
         stArray[i] = FileExecutors.root;
      }

      AtomicInteger pending = new AtomicInteger(names.size());
      int chunkSize = 32;

      // One task per 32 names: 70 names give tasks at 0, 32 and 64, and the last fills 64 to 69.
      // With no names nothing is submitted, and pending is already 0.
      for (int start = 0; start < names.size(); start += chunkSize) {
         FileExecutors.executor.submit(new ListChunkTask(start, names, stArray, this, pending));
      }

      // wait until every chunk task has filled its entries
      while (pending.get() > 0) {
      }

      List output = Arrays.asList(stArray);
      Intrinsics.checkNotNullExpressionValue(output, "asList(...)");
      return output;
   }

   @Override
   public boolean canWrite() {
      return (new File(this.getPath())).canWrite();
   }

   @Override
   public boolean delete() {
      File linkFile = new File(this.path);
      // The bottom-up walk reaches children before their directory, so each directory has already
      // been emptied when its turn comes.
      Iterator iterator = FilesKt.walkBottomUp(linkFile).iterator();

      // deletes every walked entry; the result turns false once an entry is left behind
      outer:
      while (true) {
         boolean deleted = true;
         while (iterator.hasNext()) {
            File file = (File) iterator.next();
            // An entry counts as removed if delete succeeds or it is already gone; later entries
            // are still tried after a failure.
            if ((file.delete() || !file.exists()) && deleted) {
               continue outer;
            }

            deleted = false;
         }

         return deleted;
      }
   }

   @Override
   public final void setLastModified(long time) {
      // Cached values are re-read only when the time change succeeds.
      if (new File(this.path).setLastModified(time)) {
         this.refresh();
      }
   }

   @Override
   public final boolean isDirectory() {
      // Symlinks to folders count too; the type is fixed when the object is built.
      return this.getType() == EntryType.FOLDER || this.getType() == EntryType.SYMLINK_FOLDER;
   }
}
