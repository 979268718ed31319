/*
 * Wraps one document inside a Storage Access Framework tree granted to the app, located by treeUri
 * and documentId, and implements StorageFile through DocumentsContract and the content resolver.
 * Each operation builds a document URI or a children URI from those two fields. Provider calls sit
 * in try blocks whose failures become null, false or 0. Children and created entries reuse the
 * same treeUri, and their path is this path plus "/" and their display name. openForRead,
 * openForWrite, getStat and close share the descriptor fields, so only one open descriptor is
 * tracked at a time.
 */
package app.files;

import app.dialog.UiUtils;
import app.filetree.ui2.StorageRoots;
import app.filetree.ui2.UiUpdateTask;

import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.system.Os;
import android.system.StructStat;

import com.google.android.gms.internal.measurement.C1_2;
import kotlin.io.CloseableKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

public final class SafDocument implements StorageFile {
    /**
     * Holds the descriptor from the most recent openForRead or openForWrite, or null if that open
     * failed or none was made; fileDescriptor holds its raw FileDescriptor.
     */
    public ParcelFileDescriptor parcelDescriptor;
    /**
     * Together with documentId, this identifies the document in every DocumentsContract call;
     * children and created entries reuse this tree URI.
     */
    public Uri treeUri;
    public String documentId;
    /**
     * A slash-joined path used for persisted-permission checks, existence checks and moveTo's
     * parent lookup; child paths append "/" and a display name.
     */
    public final String path;
    public final String name;
    public FileDescriptor fileDescriptor;
    /**
     * Size and lastModified are snapshots taken when the object is built; they are final and
     * nothing here re-reads them.
     */
    public final Long size;
    public final Long lastModified;
    public final EntryType type;
    public final Lazy lazyStat;

    public SafDocument(String path, Uri treeUri, String documentId, String name, Long size, Long lastModified, EntryType type) {
        // Only path and name are checked, so treeUri, documentId, size, lastModified and type may
        // be null.
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(name, "name");
        this.path = path;
        this.treeUri = treeUri;
        this.documentId = documentId;
        this.name = name;
        this.size = size;
        this.lastModified = lastModified;
        this.type = type;

        UiUpdateTask task = new UiUpdateTask(6, this);
        this.lazyStat = LazyKt.lazy(task);
    }

    @Override
    public final Long getSize() {
        return this.size;
    }

    @Override
    public final boolean canRead() {
        // Read and write access make the same persisted-permission call with the same path.
        return StorageHelper.hasPersistedPermission(this.path);
    }

    @Override
    public final StorageFile createDirectory(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The directory MIME type makes createEntry mark the result as FOLDER.
        return this.createEntry(name, "vnd.android.document/directory");
    }

    @Override
    public final void close() {
        // Only the latest descriptor from openForWrite or openForRead is closed. The fields
        // are not cleared.
        ParcelFileDescriptor descriptor = this.parcelDescriptor;
        if (descriptor != null) {
            try {
                descriptor.close();
            }
            catch(Throwable e) {
                C1_2.j(e);
            }
        }
    }

    @Override
    public final boolean rename(String newName) {
        Intrinsics.checkNotNullParameter(newName, "name");
        Object result;
        try {
            Uri uri = DocumentsContract.buildDocumentUriUsingTree(this.treeUri, this.documentId);
            // Succeeds only when renameDocument returns a non-null URI; name and path are final,
            // so this object keeps the old values.
            result = DocumentsContract.renameDocument(UiUtils.getContentResolver(), uri, newName) != null;
        }
        catch(Throwable e) {
            result = C1_2.j(e);
        }

        // a failed call counts as false
        Boolean fallback = Boolean.FALSE;
        return ((Boolean)(result instanceof Result.Failure ? fallback : result)).booleanValue();
    }

    @Override
    public final boolean exists() {
        // The document exists if any one check succeeds. getStat opens and then closes a
        // descriptor of its own.
        if (!StorageHelper.exists(this.getPath()) && this.getStat() == null) {
            // A non-null result from StorageRoots.getChildren for the path also counts as
            // existing.
            if (StorageRoots.getChildren(this.getPath()) == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean canWrite() {
        return StorageHelper.hasPersistedPermission(this.path);
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int getChildCount() {
        Object result;
        try {
            Uri uri = DocumentsContract.buildChildDocumentsUriUsingTree(this.treeUri, this.documentId);
            // Only document_id is requested, since just the row count is needed.
            result = UiUtils.getContentResolver().query(uri, new String[]{"document_id"}, null, null, null);
        }
        catch(Throwable e) {
            result = C1_2.j(e);
        }

        // A failed or null query reports 0 children, the same as an empty folder.
        Cursor cursor = (Cursor)(result instanceof Result.Failure ? null : result);
        if(cursor == null) {
           return 0;
        }

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Override
    public final EntryType getType() {
        return this.type;
    }

    @Override
    public final boolean moveTo(String dest) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        Object result;
        try {
            String path = this.path;
            // The parent is everything before the last slash: "/tree/a/b.txt" gives "/tree/a", and
            // a path without a slash is used whole.
            String parentPath = StringsKt.substringBeforeLast(path, '/', path);
            Uri treeUri = this.treeUri;
            // A null treeUri throws inside the try, so the method returns false.
            Intrinsics.checkNotNull(treeUri);
            Uri parentUri = StorageHelper.buildDocumentUri(treeUri, parentPath);
            if(parentUri == null) {
               return false;
            }

            Uri uri = DocumentsContract.buildDocumentUriUsingTree(this.treeUri, this.documentId);
            // The destination's tree comes from the persisted URI found for dest, which may differ
            // from this document's tree.
            Uri destTreeUri = StorageHelper.findPersistedUri(dest);
            if(destTreeUri == null) {
               return false;
            }

            Uri destUri = StorageHelper.buildDocumentUri(destTreeUri, dest);
            if(destUri == null) {
               return false;
            }

            // moveDocument takes the source, its current parent and the target parent, and success
            // means a non-null new URI. This object's path and documentId are not updated.
            result = DocumentsContract.moveDocument(UiUtils.getContentResolver(), uri, parentUri, destUri) != null;
        }
        catch(Throwable e) {
            result = C1_2.j(e);
        }

        Boolean fallback = Boolean.FALSE;
        return ((Boolean)(result instanceof Result.Failure ? fallback : result)).booleanValue();
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final Long getLastModified() {
        return lastModified;
    }

    @Override
    public final String getExtension() {
        // From the name alone: a dot in the name of a folder above is no extension of this file.
        String extension = StringsKt.substringAfterLast(this.getName(), '.', "");
        // For "a.tar.gz" the result is "gz"; a name without a dot gives "".
        return extension;
    }

    @Override
    public final StructStat getStat() {
        // Opens through the shared descriptor fields and puts back the descriptor opened
        // earlier, which a later close must still reach.
        ParcelFileDescriptor earlier = this.parcelDescriptor;
        FileDescriptor earlierDescriptor = this.fileDescriptor;
        // If this open fails, parcelDescriptor is null and the close below closes nothing.
        FileDescriptor descriptor = this.openForRead();

        Object result;
        try {
            result = Os.fstat(descriptor);
        }
        catch(Throwable e) {
            result = C1_2.j(e);
        }

        // Any failure of fstat yields null instead of an exception.
        StructStat stat = (StructStat)(result instanceof Result.Failure ? null : result);

        // Closes the descriptor just opened, before the earlier pair is restored.
        this.close();
        this.parcelDescriptor = earlier;
        this.fileDescriptor = earlierDescriptor;
        return stat;
    }

    @Override
    public final FileDescriptor openForWrite() {
        Object result;
        try {
            Uri uri = DocumentsContract.buildDocumentUriUsingTree(this.treeUri, this.documentId);
            // Mode "wt" opens the document for writing and truncates its existing content.
            result = UiUtils.getContentResolver().openFileDescriptor(uri, "wt");
        }
        catch(Throwable e) {
            result = C1_2.j(e);
        }

        // Both fields are set, to null on failure, so getFileDescriptor and close see this open.
        this.parcelDescriptor = (ParcelFileDescriptor)(result instanceof Result.Failure ? null : result);
        this.fileDescriptor = this.parcelDescriptor == null ? null : this.parcelDescriptor.getFileDescriptor();
        ParcelFileDescriptor descriptor = this.parcelDescriptor;
        return this.parcelDescriptor == null ? null : descriptor.getFileDescriptor();
    }

    @Override
    public final FileDescriptor getFileDescriptor() {
        // Returns the descriptor from the last open, or null.
        return this.fileDescriptor;
    }

    @Override
    public final StorageFile createChild(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.createEntry(name, "*/*");
    }

    @Override
    public final List listChildren() {
        ArrayList list;
        Object result;
        Uri uri;
        try {
            uri = DocumentsContract.buildChildDocumentsUriUsingTree(this.treeUri, this.documentId);
            // The column order fixes the indices read below: 0 id, 1 display name, 2 size, 3 last
            // modified, 4 MIME type.
            result = UiUtils.getContentResolver().query(uri, new String[]{"document_id", "_display_name", "_size", "last_modified", "mime_type"}, null, null, null);
        }
        catch(Throwable e) {
            result = C1_2.j(e);
        }

        Cursor cursor = (Cursor)(result instanceof Result.Failure ? null : result);
        // Null means the query failed; a folder with no children gives an empty list instead.
        if(cursor == null) {
           return null;
        }

        list = new ArrayList();
        try {
            while(cursor.moveToNext()) {
                String displayName = cursor.getString(1);
                StringBuilder builder = new StringBuilder();
                String childPath = this.path;
                builder.append(childPath);
                builder.append("/");
                builder.append(displayName);
                childPath = builder.toString();
                uri = this.treeUri;
                String childId = cursor.getString(0);
                // A null display name throws here; the catch closes the cursor and rethrows.
                Intrinsics.checkNotNull(displayName);
                // Only the directory MIME type gives FOLDER, and every other type becomes FILE.
                SafDocument child = new SafDocument(childPath, uri, childId, displayName, cursor.getLong(2), cursor.getLong(3), Intrinsics.areEqual(cursor.getString(4), "vnd.android.document/directory") ? EntryType.FOLDER : EntryType.FILE);
                list.add(child);
            }
        }
        catch(Throwable e) {
            try {
                throw e;
            }
            finally {
                CloseableKt.closeFinally(cursor, e);
            }
        }

        // Closes the cursor on the normal path; the catch closes it on the failing path.
        cursor.close();
        return list;
    }

    @Override
    public final boolean delete() {
        Object result;
        try {
            Uri uri = DocumentsContract.buildDocumentUriUsingTree(this.treeUri, this.documentId);
            // deleteDocument's boolean is returned as is, and exceptions give false.
            result = DocumentsContract.deleteDocument(UiUtils.getContentResolver(), uri);
        }
        catch(Throwable e) {
            result = C1_2.j(e);
        }

        Boolean fallback = Boolean.FALSE;
        return ((Boolean)(result instanceof Result.Failure ? fallback : result)).booleanValue();
    }

    @Override
    public final void setLastModified(long time) {
    }

    @Override
    public final boolean isDirectory() {
        // SYMLINK_FOLDER counts as a directory too, though listChildren and createEntry produce
        // only FILE or FOLDER.
        return this.getType() == EntryType.FOLDER || this.getType() == EntryType.SYMLINK_FOLDER;
    }

    @Override
    public final FileDescriptor openForRead() {
        Object result;
        try {
            Uri uri = DocumentsContract.buildDocumentUriUsingTree(this.treeUri, this.documentId);
            // Mode "r" opens the document read-only; descriptor handling matches openForWrite.
            result = UiUtils.getContentResolver().openFileDescriptor(uri, "r");
        }
        catch(Throwable e) {
            result = C1_2.j(e);
        }

        this.parcelDescriptor = (ParcelFileDescriptor)(result instanceof Result.Failure ? null : result);
        this.fileDescriptor = this.parcelDescriptor == null ? null : this.parcelDescriptor.getFileDescriptor();
        ParcelFileDescriptor descriptor = this.parcelDescriptor;
        return this.parcelDescriptor == null ? null : descriptor.getFileDescriptor();
    }

    /**
     * Creates a document called name under this one, then reads back its size and last-modified
     * time to build the returned SafDocument; returns null if creation fails.
     */
    public final SafDocument createEntry(String name, String mimeType) {
        Object result;
        try {
            Uri parentUri = DocumentsContract.buildDocumentUriUsingTree(this.treeUri, this.documentId);
            result = DocumentsContract.createDocument(UiUtils.getContentResolver(), parentUri, mimeType, name);
        }
        catch(Throwable e) {
            result = C1_2.j(e);
        }

        Uri uri = (Uri)(result instanceof Result.Failure ? null : result);
        if(uri == null) {
           return null;
        }

        Object queryResult;
        try {
            // A failed, null or empty query leaves both size and modified at 0.
            queryResult = UiUtils.getContentResolver().query(uri, new String[]{"_size", "last_modified"}, null, null, null);
        }
        catch(Throwable e) {
            queryResult = C1_2.j(e);
        }

        long size = 0L;
        long modified;
        Cursor cursor = (Cursor)(queryResult instanceof Result.Failure ? null : queryResult);
        if(cursor != null) {
           try {
              if(cursor.moveToNext()) {
                 size = cursor.getLong(0);
                 modified = cursor.getLong(1);
              }
              else {
                 modified = 0L;
              }
           }
           catch(Throwable e) {
              try {
                 throw e;
              }
              finally {
                 CloseableKt.closeFinally(cursor, e);
              }
           }

           cursor.close();
        }
        else {
           modified = 0L;
        }

        // The new object's id comes from the returned URI, while its path uses the requested name.
        String documentId = DocumentsContract.getDocumentId(uri);
        StringBuilder builder = new StringBuilder();
        builder.append(this.path);
        builder.append("/");
        builder.append(name);
        String path = builder.toString();
        EntryType type = mimeType.equals("*/*") ? EntryType.FILE : EntryType.FOLDER;
        return new SafDocument(path, this.treeUri, documentId, name, size, modified, type);
    }
}
