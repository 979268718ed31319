/*
 * Storage entry reached through the Storage Access Framework: it inherits RawFile's path-based
 * stat and name handling, but writes, renames, moves, creation and deletion go through
 * DocumentsContract. Each of those maps the path to a persisted tree Uri with
 * StorageHelper.findPersistedUri, then to a document Uri with buildDocumentUri. It gives up with
 * false or null if either step yields null. A ParcelFileDescriptor from openForWrite is kept
 * alongside the raw descriptor so that close can release it. Thrown errors are caught and turned
 * into the same false or null results.
 */
package app.files;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.system.Os;

import app.dialog.UiUtils;

import com.google.android.gms.internal.measurement.C1_2;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class SafDocumentFile extends RawFile {
   public ParcelFileDescriptor pfd;

   public SafDocumentFile(String path) {
      super(path);
      Intrinsics.checkNotNullParameter(path, "path");
   }

   @Override
   public final StorageFile createDirectory(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      // The directory MIME type makes the provider create a folder instead of a file.
      return this.createChild(name, "vnd.android.document/directory");
   }

   @Override
   public final void close() {
      // When a ParcelFileDescriptor is held, closing it releases the underlying descriptor; the
      // raw descriptor is closed directly only otherwise. Unlike RawFile.close, cached size and
      // time are not refreshed and neither field is cleared.
      ParcelFileDescriptor descriptor = this.pfd;
      if (descriptor != null) {
         try {
            descriptor.close();
         } catch (Throwable e) {
            C1_2.j(e);
         }
      } else {
         FileDescriptor fd = this.fileDescriptor;
         if (fd != null) {
            try {
               Os.close(fd);
            } catch (Throwable e) {
               C1_2.j(e);
            }
         }
      }
   }

   @Override
   public final boolean rename(String name) {
      String path = this.getPath();
      Intrinsics.checkNotNullParameter(name, "name");
      Object renamed;
      try {
         Uri uri = StorageHelper.findPersistedUri(path);
         if (uri == null) {
            return false;
         }

         Uri docUri = StorageHelper.buildDocumentUri(uri, path);
         if (docUri == null) {
            return false;
         }

         ContentResolver resolver = UiUtils.getContentResolver();
         // renameDocument returns the renamed document's Uri, or null on failure; this object's
         // path is final and keeps the old name.
         renamed = DocumentsContract.renameDocument(resolver, docUri, name) != null;
      } catch (Throwable e) {
         renamed = C1_2.j(e);
      }

      return (Boolean) (renamed instanceof Result.Failure ? Boolean.FALSE : renamed);
   }

   @Override
   public final boolean canWrite() {
      // Write access is judged by the persisted permission for the path, not by File.canWrite.
      return StorageHelper.hasPersistedPermission(this.getPath());
   }

   @Override
   public final boolean moveTo(String dest) {
      String path = this.getPath();
      Intrinsics.checkNotNullParameter(dest, "dest");
      Object moved;
      try {
         Uri uri = StorageHelper.findPersistedUri(path);
         if (uri == null) {
            return false;
         }

         // document of the parent folder
         Uri docUri = StorageHelper.buildDocumentUri(uri, StringsKt.substringBeforeLast(path, '/', path));
         if (docUri == null) {
            return false;
         }

         Uri childDocumentUri = null;

         try {
            // The source is found by name as a child of its parent, because the move call needs
            // both the child and the parent document: "/x/y/f.txt" uses parent "/x/y" and name
            // "f.txt". Any failure here leaves the Uri null, and the method returns false.
            String id = DocumentsContract.getDocumentId(docUri);
            Intrinsics.checkNotNull(id);
            id = StorageHelper.findChildDocumentId(uri, id, this.name);
            if (id != null) {
               childDocumentUri = DocumentsContract.buildDocumentUriUsingTree(uri, id);
            }
         } catch (Throwable e) {
            C1_2.j(e);
         }

         if (childDocumentUri == null) {
            return false;
         }

         // The destination may sit under a different persisted tree, so it is looked up afresh.
         uri = StorageHelper.findPersistedUri(dest);
         if (uri == null) {
            return false;
         }

         Uri newDocUri = StorageHelper.buildDocumentUri(uri, dest);
         if (newDocUri == null) {
            return false;
         }

         ContentResolver resolver = UiUtils.getContentResolver();
         // A non-null result Uri means the move succeeded.
         moved = DocumentsContract.moveDocument(resolver, childDocumentUri, docUri, newDocUri) != null;
      } catch (Throwable e) {
         moved = C1_2.j(e);
      }

      return (Boolean) (moved instanceof Result.Failure ? Boolean.FALSE : moved);
   }

   @Override
   public final FileDescriptor openForWrite() {
      String path = this.getPath();
      Object opened;
      try {
         Uri uri = StorageHelper.findPersistedUri(path);
         if (uri == null) {
            return null;
         }

         Uri docUri = StorageHelper.buildDocumentUri(uri, path);
         if (docUri == null) {
            return null;
         }

         ContentResolver resolver = UiUtils.getContentResolver();
         // Mode "wt" opens for writing and truncates existing content.
         opened = resolver.openFileDescriptor(docUri, "wt");
      } catch (Throwable e) {
         opened = C1_2.j(e);
      }

      // pfd and fileDescriptor are both overwritten, even with null, so an earlier descriptor is
      // closed first.
      ParcelFileDescriptor descriptor = (ParcelFileDescriptor) (opened instanceof Result.Failure ? null : opened);
      if (this.pfd != null) {
         this.close();
      }
      this.pfd = descriptor;
      this.fileDescriptor = descriptor != null ? descriptor.getFileDescriptor() : null;
      // Returns the same descriptor now stored in fileDescriptor, or null when the open failed.
      ParcelFileDescriptor current = this.pfd;
      return current != null ? current.getFileDescriptor() : null;
   }

   @Override
   public final StorageFile createChild(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      // Generic MIME type for a plain file.
      return this.createChild(name, "*/*");
   }

   @Override
   public final List listChildren() {
      String path = this.getPath();
      // Lists with File only, with no StorageRoots fallback, so the result is null when File
      // cannot list the path. Children are built one by one on the calling thread as
      // SafDocumentFile instances, unlike RawFile's pooled listing.
      String[] entries = new File(path).list();
      Iterable names;
      if (entries != null) {
         names = Arrays.asList(entries);
         Intrinsics.checkNotNullExpressionValue(names, "asList(...)");
      } else {
         names = null;
      }

      List children = null;
      if (names != null) {
         children = new ArrayList(CollectionsKt.collectionSizeOrDefault(names, 10));
         Iterator iterator = names.iterator();

         while (iterator.hasNext()) {
            children.add(new SafDocumentFile(path + "/" + iterator.next()));
         }
      }

      return children;
   }

   @Override
   public final boolean delete() {
      String path = this.getPath();
      Object deleted;
      try {
         Uri uri = StorageHelper.findPersistedUri(path);
         if (uri == null) {
            return false;
         }

         Uri docUri = StorageHelper.buildDocumentUri(uri, path);
         if (docUri == null) {
            return false;
         }

         ContentResolver resolver = UiUtils.getContentResolver();
         // deleteDocument reports whether the provider removed the document.
         deleted = DocumentsContract.deleteDocument(resolver, docUri);
      } catch (Throwable e) {
         deleted = C1_2.j(e);
      }

      return (Boolean) (deleted instanceof Result.Failure ? Boolean.FALSE : deleted);
   }

   /**
    * Creates name with mimeType inside this folder's document; the returned object's path is built
    * from the requested name.
    */
   public final StorageFile createChild(String name, String mimeType) {
      String parentPath = this.getPath();
      Object created;
      try {
         Uri uri = StorageHelper.findPersistedUri(parentPath);
         if (uri == null) {
            return null;
         }

         Uri docUri = StorageHelper.buildDocumentUri(uri, parentPath);
         if (docUri == null) {
            return null;
         }

         ContentResolver resolver = UiUtils.getContentResolver();
         if (DocumentsContract.createDocument(resolver, docUri, mimeType, name) != null) {
            created = new SafDocumentFile(parentPath + "/" + name);
         } else {
            created = null;
         }
      } catch (Throwable e) {
         created = C1_2.j(e);
      }

      return (StorageFile) (!(created instanceof Result.Failure) ? created : null);
   }

   public SafDocumentFile(String path, int unused) {
      super(path);
   }
}
