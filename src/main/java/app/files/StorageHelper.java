/*
 * Static helpers for files and for Storage Access Framework access. Thin wrappers around access,
 * stat and lstat turn any error into false or null. Path-to-document mapping matches persisted
 * tree permissions to a path's volume label and Android-folder name, then walks the document tree
 * one segment at a time to find document ids. requestAccess either runs its listener at once or
 * opens a folder picker and stores a callback in MainActivity.pendingPickCallback before the
 * activity is started for result. findPersistedUri, and the methods built on it, need
 * UiUtils.persistedUriPermissions to be loaded first.
 */
package app.files;

import app.adapters.FileTypeInfo;
import kotlin.collections.ArraysKt;
import app.dialog.UiUtils;
import app.filetree.ui2.AccessMode;
import app.filetree.ui2.AndroidDirAccessCallback;
import app.filetree.ui2.StorageEntry;
import app.filetree.ui2.StorageRoots;
import app.filetree.ui2.VolumeAccessCallback;
import kotlin.jvm.functions.Function0;
import app.paths.PathUtils;
import kotlin.Result.Failure;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;
import android.webkit.MimeTypeMap;

import androidx.core.content.MimeTypeFilter;
import com.rallalix.filetree.MainActivity;
import com.rallalix.filetree.R;
import com.google.android.gms.internal.measurement.C1_2;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class StorageHelper {
  /**
   * Compared against an extension that has already been lowercased, so only lowercase entries can
   * match.
   */
  public static final String[] ARCHIVE_EXTENSIONS = {
    "7z",  "a",   "apk", "ar",  "bz2", "cab", "gz", "jar",
    "lz",  "lz4", "lzma", "lzo", "rar", "tar", "xz", "z", "zip",
    "zst"
  };
  public static final String[] TEXT_EXTENSIONS = {
    "asm", "bat", "conf", "config", "ini", "js", "json", "log", "md", "rc", "sh"
  };

  /**
   * An error from the access check becomes false, so a missing or unreachable path both give
   * false.
   */
  public static final boolean exists(String path) {
    Intrinsics.checkNotNullParameter(path, "path");
    Object obj;
    try {
      obj = Os.access(path, OsConstants.F_OK);
    } catch (Throwable th) {
      obj = C1_2.j(th);
    }
    Boolean bool = Boolean.FALSE;
    obj = (Boolean) ((obj instanceof Failure) ? bool : obj);
    return (Boolean) obj;
  }

  /**
   * Returns the trailing part of the Android folder that contains the path, or null when no
   * Android folder contains it.
   */
  public static String getRootName(String path) {
    Iterator<String> it = StorageRoots.androidDirs.iterator();
    String obj;
    while (true) {
      if (!it.hasNext()) {
        obj = null;
        break;
      }
      obj = it.next();
      if (PathUtils.containsPath(obj, path)) {
        break;
      }
    }
    String str = obj;
    if (str == null) {
      return null;
    }
    // Below API 33 the last two segments are kept; from API 33 the last three are kept. For
    // /storage/emulated/0/Android/data that gives Android/data and 0/Android/data respectively.
    int endIndex =
        Build.VERSION.SDK_INT >= 33
            ? str.lastIndexOf('/')
            : str.length();
    int lastIndexOf = str.lastIndexOf('/', str.lastIndexOf('/', endIndex - 1) - 1);
    String substring = str.substring(lastIndexOf + 1);
    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
    return substring;
  }

  /**
   * Returns the id of the first child of parentId whose display name equals name. It returns null
   * when the query fails or no child matches.
   */
  public static String findChildDocumentId(Uri uri, String parentId, String name)
      throws IOException {
    Object obj;
    try {
      Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, parentId);
      obj =
          UiUtils.getContentResolver()
              .query(
                  children, new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                                             DocumentsContract.Document.COLUMN_DISPLAY_NAME},
                  null, null, null);
    } catch (Throwable th) {
      obj = C1_2.j(th);
    }
    // A Failure result is made null, and that case returns null without reading anything.
    Cursor cursor = (Cursor) ((obj instanceof Failure) ? null : obj);
    if (cursor != null) {
      String documentId = null;
      try {
        while (true) {
          if (!cursor.moveToNext())
            break;
          if (Intrinsics.areEqual(cursor.getString(1), name)) {
            documentId = cursor.getString(0);
            break;
          }
        }
      } catch (Throwable th) {
        // On an error the cursor is closed through closeFinally and the error is thrown again.
        // Otherwise it is closed after the scan.
        try {
          throw th;
        } finally {
          CloseableKt.closeFinally(cursor, th);
        }
      }
      cursor.close();
      return documentId;
    }
    return null;
  }

  /**
   * Maps an absolute path to a document URI inside treeUri by resolving each path segment to a
   * child document id. It returns null when no base folder is found, the tree id is missing, or
   * any segment has no match.
   */
  public static Uri buildDocumentUri(Uri treeUri, String absPath) throws IOException {
    Intrinsics.checkNotNullParameter(treeUri, "treeUri");
    Intrinsics.checkNotNullParameter(absPath, "path");
    Uri uri;
    Iterator<String> it = StorageRoots.androidDirs.iterator();
    String obj;
    while (true) {
      if (!it.hasNext()) {
        obj = null;
        break;
      }
      obj = it.next();
      if (PathUtils.containsPath(obj, absPath)) {
        break;
      }
    }
    // The base to strip is the containing Android folder, or failing that the volume's root path.
    String str = obj;
    if (str == null) {
      StorageEntry findVolume = StorageRoots.findVolume(absPath);
      if (findVolume != null) {
        File file = findVolume.file;
        if (file != null) {
          str = file.getPath();
        }
      }
      if (str == null)
        return null;
    }
    String treeId = getTreeDocumentId(treeUri);
    if (treeId != null) {
      String substring = absPath.substring(str.length());
      Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
      // Each segment's id becomes the parent for the next lookup. One missing segment clears
      // treeId, so the method returns null.
      for (String segment : (List<String>) PathUtils.splitPath(substring)) {
        String childDocumentId = findChildDocumentId(treeUri, treeId, segment);
        if (childDocumentId == null) {
          treeId = null;
          break;
        }
        treeId = childDocumentId;
      }
      if (treeId != null) {
        try {
          uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, treeId);
        } catch (Throwable th) {
          Object failure = C1_2.j(th);
          uri = (Uri) ((failure instanceof Failure) ? null : failure);
        }
        return uri;
      }
    }
    return null;
  }

  /**
   * Checks the extension lists and pdf before asking MimeTypeMap. For example, JSON is lowercased
   * to json and becomes TEXT from the list, and pdf becomes DOCUMENT.
   */
  public static final FileTypeInfo getFileCategory(StorageFile file) {
    FileCategory type;
    Intrinsics.checkNotNullParameter(file, "file");
    String extension = file.getExtension();
    Locale locale = Locale.ROOT;
    String lowerCase = extension.toLowerCase(locale);
    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
    if (ArraysKt.contains(ARCHIVE_EXTENSIONS, lowerCase)) {
      type = FileCategory.ARCHIVE;
    } else if (ArraysKt.contains(TEXT_EXTENSIONS, lowerCase)) {
      type = FileCategory.TEXT;
    } else if (Intrinsics.areEqual(lowerCase, "pdf")) {
      type = FileCategory.DOCUMENT;
    } else {
      MimeTypeMap singleton = MimeTypeMap.getSingleton();
      String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(lowerCase);
      if (!MimeTypeFilter.matches(mimeTypeFromExtension, "text/*")) {
        if (MimeTypeFilter.matches(mimeTypeFromExtension, "image/*"))
          type = FileCategory.IMAGE;
        else if (MimeTypeFilter.matches(mimeTypeFromExtension, "video/*"))
          type = FileCategory.VIDEO;
        else if (MimeTypeFilter.matches(mimeTypeFromExtension, "audio/*") ||
                 MimeTypeFilter.matches(mimeTypeFromExtension, "application/ogg") ||
                 MimeTypeFilter.matches(mimeTypeFromExtension, "application/x-flac"))
          type = FileCategory.AUDIO;
        else
          type = FileCategory.UNKNOWN;
      } else {
        type = FileCategory.TEXT;
      }
    }
    // The lowercased extension is returned together with the category.
    return new FileTypeInfo(type, lowerCase);
  }

  /**
   * Returns the part of the tree's document id after the first colon. For example,
   * primary:Android/data gives Android/data; an id with no colon is returned whole.
   */
  public static String getDocumentPath(Uri uri) {
    String treeId = getTreeDocumentId(uri);
    if (treeId == null) {
      return null;
    }
    int startIndex = treeId.indexOf(':', 0);
    if (startIndex == -1) {
      return treeId;
    }
    String substring = treeId.substring(startIndex + 1);
    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
    return substring;
  }

  /**
   * Returns null instead of throwing when the URI is not a tree URI.
   */
  public static String getTreeDocumentId(Uri uri) {
    Intrinsics.checkNotNullParameter(uri, "treeUri");
    Object obj;
    try {
      obj = DocumentsContract.getTreeDocumentId(uri);
    } catch (Throwable th) {
      obj = C1_2.j(th);
    }
    return (String) ((obj instanceof Failure) ? null : obj);
  }

  /**
   * Finds the first persisted permission whose tree id has the volume's label before the colon and
   * the path's Android-folder name after it. For example, a path under Android/data on volume
   * primary needs the tree id primary:Android/data.
   */
  public static Uri findPersistedUri(String absPath) {
    Intrinsics.checkNotNullParameter(absPath, "path");
    StorageEntry findVolume = StorageRoots.findVolume(absPath);
    if (findVolume != null) {
      // A volume without a label never matches, so the method returns null.
      final String str = findVolume.label;
      if (str != null) {
        String rootName = getRootName(absPath);
        if (rootName == null) {
          rootName = "";
        }
        final String objectRelativePath = rootName;
        Iterable<UriPermission> cachedList = UiUtils.persistedUriPermissions;
        // UiUtils.persistedUriPermissions must be loaded first, otherwise an uninitialized
        // error is thrown.
        if (cachedList == null) {
          Intrinsics.throwUninitializedPropertyAccessException("persistedUriPermissions");
          throw null;
        }
        Iterator<UriPermission> iterator = cachedList.iterator();
        UriPermission permission;
        while (true) {
          if (!iterator.hasNext()) {
            permission = null;
            break;
          }
          permission = iterator.next();

          Uri first = permission.getUri();
          Intrinsics.checkNotNullExpressionValue(first, "getUri(...)");
          String treeDocumentId = getTreeDocumentId(first);
          if (treeDocumentId != null) {
            // A tree id without a colon is compared whole against the label.
            int indexOf = treeDocumentId.indexOf(':', 0);
            if (indexOf != -1) {
              treeDocumentId = treeDocumentId.substring(0, indexOf);
              Intrinsics.checkNotNullExpressionValue(treeDocumentId, "substring(...)");
            }
          } else {
            treeDocumentId = null;
          }
          if (Intrinsics.areEqual(str, treeDocumentId)) {
            String documentId = getDocumentPath(permission.getUri());
            if (Intrinsics.areEqual(objectRelativePath, documentId))
              break;
          }
        }
        // When the loop ends without a match, permission is null and the method falls through to
        // return null.
        if (permission != null) {
          return permission.getUri();
        }
      }
    }
    return null;
  }

  /**
   * Whether path may be written, by the same access check exists makes; a failed check is a no.
   */
  public static boolean canWrite(String path) {
    try {
      return Os.access(path, OsConstants.W_OK);
    } catch (ErrnoException e) {
      return false;
    }
  }

  public static boolean hasPersistedPermission(String absPath) {
    Intrinsics.checkNotNullParameter(absPath, "path");
    return findPersistedUri(absPath) != null;
  }

  /**
   * Reports on a symbolic link itself instead of its target. Any error gives null.
   */
  public static final StructStat lstat(String path) {
    Intrinsics.checkNotNullParameter(path, "path");
    Object obj;
    try {
      obj = Os.lstat(path);
    } catch (Throwable th) {
      obj = C1_2.j(th);
    }
    return (StructStat) ((obj instanceof Failure) ? null : obj);
  }

  /**
   * Gives milliseconds since the epoch, or null for a null stat.
   */
  public static final Long getModifiedTime(StructStat stat) {
    if (stat == null)
      return null;
    // From API 27 the nanosecond field adds sub-second precision. For example, tv_sec 100 and
    // tv_nsec 250000000 give 100000 + 250 = 100250.
    if (Build.VERSION.SDK_INT >= 27) {
      return Long.valueOf(stat.st_mtim.tv_nsec / 1000000 +
                          (stat.st_mtim.tv_sec * 1000));
    }
    // Earlier releases only have whole seconds, so 100 seconds becomes 100000.
    return Long.valueOf(stat.st_mtime * 1000);
  }

  /**
   * Unlike lstat, this follows symbolic links. Any error gives null.
   */
  public static final StructStat getStat(String path) {
    Intrinsics.checkNotNullParameter(path, "path");
    Object obj;
    try {
      obj = Os.stat(path);
    } catch (Throwable th) {
      obj = C1_2.j(th);
    }
    return (StructStat) ((obj instanceof Failure) ? null : obj);
  }

  /**
   * Runs listener right away when access is already there. Otherwise it shows a toast or launches
   * a folder picker with request code 1, leaving the follow-up to the callback stored on
   * MainActivity.
   */
  public static void requestAccess(MainActivity activity, String absPath, boolean forReadOnly,
                                   Function0 listener) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(absPath, "path");
    StorageEntry findVolume = StorageRoots.findVolume(absPath);
    // Paths on no known volume are only checked through fromPath: readability for read-only
    // requests and existence for write requests.
    if (findVolume == null) {
      if (forReadOnly
              ? StorageFileFactory.fromPath(absPath).canRead()
              : StorageFileFactory.fromPath(absPath).exists()) {
        listener.invoke();
      } else {
        UiUtils.showToast(activity, forReadOnly ? R.string.storage_permission_denied_read
                                                : R.string.storage_permission_denied_write,
                          absPath);
      }
      return;
    }
    boolean inAndroidDir = false;
    if (!StorageRoots.androidDirs.isEmpty()) {
      Iterator<String> it = StorageRoots.androidDirs.iterator();
      while (it.hasNext()) {
        if (PathUtils.containsPath(it.next(), absPath)) {
          inAndroidDir = true;
          break;
        }
      }
    }
    // Inside an Android folder, only a persisted tree permission for that folder counts as access.
    if (inAndroidDir) {
      if (hasPersistedPermission(absPath)) {
        listener.invoke();
        return;
      }
      ActionAdapter wrapped = new ActionAdapter(listener, 0);
      StorageEntry rootVolume = StorageRoots.findVolume(absPath);
      String str = rootVolume != null ? rootVolume.label : null;
      String objectRelativePath = getRootName(absPath);
      if (objectRelativePath == null) {
        objectRelativePath = "";
      }
      // The picker opens at the document label:rootName on the external storage provider, which is
      // the same pair that findPersistedUri later looks for.
      String objectPath = str + ':' + objectRelativePath;
      Uri grantedUri = DocumentsContract.buildDocumentUri(
          "com.android.externalstorage.documents", objectPath);
      Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
      intent.putExtra("android.provider.extra.INITIAL_URI", grantedUri);
      // The same advanced-view flag is put under two extra keys.
      intent.putExtra("android.provider.extra.SHOW_ADVANCED", true);
      intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
      MainActivity.pendingPickCallback = new AndroidDirAccessCallback(
          objectPath, activity, absPath, rootVolume, wrapped, objectRelativePath);
      activity.startActivityForResult(intent, 1);
    } else {
      // RW always grants access. Otherwise READ is enough only for a read-only request and WRITE
      // only for a write request, and a persisted permission also grants access.
      boolean grantedAccess =
          findVolume.state == AccessMode.RW || (forReadOnly ? findVolume.state == AccessMode.READ
                                                            : findVolume.state == AccessMode.WRITE);
      if (grantedAccess || hasPersistedPermission(absPath)) {
        listener.invoke();
      } else {
        StorageEntry volumeEntry = StorageRoots.findVolume(absPath);
        StorageVolume volume = volumeEntry != null ? volumeEntry.volume : null;
        Intent intent = null;
        // From API 29 the volume's own tree-picker intent is used, and before that the volume's
        // access intent with a null directory. If neither applies, a plain tree-picker intent is
        // used.
        if (Build.VERSION.SDK_INT >= 29) {
          if (volume != null) {
            intent = volume.createOpenDocumentTreeIntent();
          }
        } else {
          if (volume != null) {
            intent = volume.createAccessIntent(null);
          }
        }
        if (intent == null) {
          intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        }
        MainActivity.pendingPickCallback =
            new VolumeAccessCallback(activity, absPath,
                                     forReadOnly, listener);
        activity.startActivityForResult(intent, 1);
      }
    }
  }

  /**
   * Checks each path that lies on a known volume. At the first one without a persisted permission,
   * it asks for write access to that path's parent folder and returns, so each call makes at most
   * one request.
   */
  public static void requestAccessForAll(MainActivity activity, List<String> absPaths,
                                         Function0 listener) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(absPaths, "sources");
    for (String str : absPaths) {
      if (StorageRoots.findVolume(str) == null) {
        continue;
      } else if (!hasPersistedPermission(str)) {
        // The parent is the text before the last '/'. A path with no '/' is used as it is.
        requestAccess(activity, StringsKt.substringBeforeLast(str, '/', str), false,
                      new ActionAdapter(listener, 1));
        return;
      }
    }
    // Reached only when every path on a volume already has a persisted permission.
    listener.invoke();
  }
}
