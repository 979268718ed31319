/*
 * Turns an absolute path into a StorageFile. The path's storage volume and its access mode choose
 * between a plain RawFile, a SafDocumentFile, and a SafDocument built from a persisted tree
 * permission. When no volume matches, no permission covers the path, or the document tree has no
 * matching entry, it falls back to RawFile. getChild and mkdirs build on fromPath to resolve child
 * names and to create missing folders.
 */
package app.files;

import app.dialog.UiUtils;
import app.filetree.ui2.AccessMode;
import app.filetree.ui2.StorageEntry;
import app.filetree.ui2.StorageRoots;
import app.paths.PathUtils;
import kotlin.Result.Failure;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.system.StructStat;

import com.google.android.gms.internal.measurement.C1_2;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class StorageFileFactory {
    /**
     * The result depends on the shared StorageRoots state (volumes and androidDirs) and on the
     * persisted permissions that StorageHelper.findPersistedUri reads.
     */
    public static StorageFile fromPath(String absolutePath) {
        Intrinsics.checkNotNullParameter(absolutePath, "path");
        StorageEntry findVolume = StorageRoots.findVolume(absolutePath);
        if (findVolume == null) {
            return new RawFile(absolutePath);
        }
        // str ends as the first Android folder that contains the path, or null when no Android
        // folder does.
        Iterator<String> it = StorageRoots.androidDirs.iterator();
        String str;
        while (true) {
            if (!it.hasNext()) {
                str = null;
                break;
            }
            str = it.next();
            if (PathUtils.containsPath(str, absolutePath)) {
                break;
            }
        }
        // A path inside an Android folder is always treated as AccessMode.NONE, whatever mode its
        // volume has.
        AccessMode state = str != null ? AccessMode.NONE : findVolume.state;
        int ordinal = state.ordinal();
        // AccessMode ordinal 1 returns a SafDocumentFile and ordinal 3 returns a RawFile. Every
        // other mode falls through to the document-tree lookup below.
        if (ordinal == 1)
            return new SafDocumentFile(absolutePath, 0);
        if (ordinal == 3)
            return new RawFile(absolutePath);

        // Used for the root case, and for the last matched row unless its MIME type says it is not
        // a directory.
        EntryType entryType = EntryType.FOLDER;
        // The path is the root of the volume or of the Android folder itself
        boolean isRoot;
        // Equal lengths mean the path is the root itself. For example, with a volume root of
        // /storage/emulated/0, only that exact path counts, while /storage/emulated/0/Music does
        // not.
        if (str == null) {
            File volumeFile = findVolume.file;
            String rootPath = volumeFile != null ? volumeFile.getPath() : null;
            isRoot = rootPath != null && rootPath.length() == absolutePath.length();
        } else {
            isRoot = str.length() == absolutePath.length();
        }
        if (isRoot) {
            // A root needs no tree walk. Its document id is the tree's own id, its size and time
            // come from lstat, and its name is the text after the last '/'.
            Uri uri = StorageHelper.findPersistedUri(absolutePath);
            String documentId = uri != null ? StorageHelper.getTreeDocumentId(uri) : null;
            StructStat stat = StorageHelper.lstat(absolutePath);
            return new SafDocument(absolutePath, uri, documentId,
                    StringsKt.substringAfterLast(absolutePath, '/', absolutePath),
                    stat != null ? Long.valueOf(stat.st_size) : null,
                    StorageHelper.getModifiedTime(stat), entryType);
        }

        // Without a persisted tree permission covering the path, the code never queries the
        // document tree.
        Uri uri = StorageHelper.findPersistedUri(absolutePath);
        if (uri == null) {
            return new RawFile(absolutePath);
        }
        // rootPath is the prefix removed from the path before walking the tree: the containing
        // Android folder, or else the volume's root path.
        Iterator<String> dirs = StorageRoots.androidDirs.iterator();
        String rootPath;
        while (true) {
            if (!dirs.hasNext()) {
                rootPath = null;
                break;
            }
            rootPath = dirs.next();
            if (PathUtils.containsPath(rootPath, absolutePath)) {
                break;
            }
        }
        StorageFile result = null;
        found:
        {
            if (rootPath == null) {
                StorageEntry volumeEntry = StorageRoots.findVolume(absolutePath);
                File volumeFile;
                if (volumeEntry != null && (volumeFile = volumeEntry.file) != null) {
                    rootPath = volumeFile.getPath();
                } else {
                    rootPath = null;
                }
                if (rootPath == null) {
                    break found;
                }
            }
            // The walk starts at the tree's root document. A URI that yields no tree id ends in
            // RawFile.
            String documentId = StorageHelper.getTreeDocumentId(uri);
            if (documentId != null) {
                // For example, /storage/emulated/0/Android/data/pkg/a.txt with the root
                // /storage/emulated/0/Android/data leaves /pkg/a.txt, which is walked as pkg and
                // then a.txt.
                String relativePath = absolutePath.substring(rootPath.length());
                Intrinsics.checkNotNullExpressionValue(relativePath, "substring(...)");
                String displayName = "";
                Cursor cursor = null;
                // Walks down the document tree one path segment at a time
                for (String segment : (List<String>) PathUtils.splitPath(relativePath)) {
                    // The earlier segment's row has given its document id; its cursor is done.
                    if (cursor != null) {
                        cursor.close();
                    }
                    Object queried;
                    try {
                        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, documentId);
                        queried = UiUtils.getContentResolver()
                                .query(childrenUri,
                                        new String[]{"document_id", "_display_name", "_size", "last_modified",
                                                "mime_type"}, null, null, null);
                    } catch (Throwable th) {
                        queried = C1_2.j(th);
                    }
                    // A Failure result is made null, so the next check gives up on the whole
                    // lookup.
                    if (queried instanceof Failure) {
                        queried = null;
                    }
                    cursor = (Cursor) queried;
                    if (cursor == null) {
                        break found;
                    }
                    // Scans the children's rows until one has a display name equal to the segment.
                    // If no row matches, the cursor is closed and the lookup ends with a RawFile.
                    do {
                        if (!cursor.moveToNext()) {
                            cursor.close();
                            break found;
                        }
                        displayName = cursor.getString(1);
                    } while (!Intrinsics.areEqual(segment, displayName));
                    // The matched row's id becomes the parent for the next segment's query, and
                    // the cursor stays on that row.
                    documentId = cursor.getString(0);
                }
                // The cursor is still null only when the relative path had no segments, and then
                // the result is a RawFile.
                if (cursor != null) {
                    // Columns 2, 3 and 4 are size, last_modified and mime_type, in the order of
                    // the projection. Only the directory MIME type keeps FOLDER.
                    SafDocument document = new SafDocument(absolutePath, uri, documentId, displayName,
                            cursor.getLong(2), cursor.getLong(3),
                            !Intrinsics.areEqual(cursor.getString(4), "vnd.android.document/directory")
                                    ? EntryType.FILE : entryType);
                    cursor.close();
                    result = document;
                }
            }
        }
        return result == null ? new RawFile(absolutePath) : result;
    }

  /**
   * Resolves a child by name. A SafDocument parent first looks through its listed children and
   * otherwise builds a path and resolves it again with fromPath.
   */
  public static StorageFile getChild(StorageFile parent, String name) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(name, "childName");
    // A listed child whose name matches is returned as it is, so no second tree walk is done.
    if (parent instanceof SafDocument) {
      SafDocument safDocument = (SafDocument) parent;
      List listChildren = safDocument.listChildren();
      if (listChildren != null) {
        Iterator it = listChildren.iterator();
        Object obj;
        while (true) {
          if (it.hasNext()) {
            obj = it.next();
            if (Intrinsics.areEqual(((StorageFile) obj).getName(), name)) {
              break;
            }
          } else {
            obj = null;
            break;
          }
        }
        StorageFile storageFile = (StorageFile) obj;
        if (storageFile != null) {
          return storageFile;
        }
      }
      // Reached when listChildren is null or has no child with that name.
      return fromPath(safDocument.path + "/" + name);
    } else if (Intrinsics.areEqual(parent.getPath(), "/")) {
      return new RawFile("/".concat(name));
    } else {
      return fromPath(parent.getPath() + "/" + name);
    }
  }

  // FileTreeNode calls getChild by the name below.
  public static StorageFile child(StorageFile parent, String name) {
    return getChild(parent, name);
  }

  /**
   * Returns false if root is not a directory. Each segment is followed with getChild while the
   * results are directories, the rest with createDirectory, and any missing segment gives false.
   */
  public static boolean mkdirs(StorageFile root, String path) {
    int i;
    StorageFile file = root;
    StorageFile child;
    if (file.isDirectory()) {
      // The path is trimmed of slashes at both ends before splitting, so /a/b/ gives the segments
      // a and b.
      List<String> segments = StringsKt.split(StringsKt.trim(path, new char[] { '/' }), new char[] { '/' }, false, 0);
      int size = segments.size();
      // The first loop goes down through the segments that already resolve to directories. If
      // root/a exists but b does not, it stops at i = 1 with file set to a.
      for (i = 0; i < size && (child = getChild(file, segments.get(i))).isDirectory();
           i++) {
        file = child;
      }
      // Each remaining segment is created inside the one made before it. In the example above,
      // this creates b under a and then c under b.
      for (int remaining = i; remaining < size; remaining++) {
        file = file.createDirectory(segments.get(remaining));
        if (file == null) {
          return false;
        }
      }
      return true;
    }
    return false;
  }
}
