package app.filetree.ui2;

import app.dialog.UiUtils;
import app.files.SafDocument;
import app.files.StorageHelper;

import android.net.Uri;

import com.rallalix.filetree.MainActivity;
import com.rallalix.filetree.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Waits in MainActivity.pendingPickCallback for the document-tree picker that StorageHelper
 * opened for a volume without direct access, and runs listener once path is covered by a grant.
 * A null uri means the picker was cancelled: nothing runs and nothing is shown.
 */
public final class VolumeAccessCallback implements Function1 {
   public final MainActivity activity;
   public final String path;
   public final boolean forReadOnly;
   public final Function0 listener;

   public VolumeAccessCallback(MainActivity activity, String path, boolean forReadOnly, Function0 listener) {
      this.activity = activity;
      this.path = path;
      this.forReadOnly = forReadOnly;
      this.listener = listener;
   }

   @Override
   public final Object invoke(Object uri) {
      if (uri != null) {
         if (takeGrant((Uri) uri) && StorageHelper.hasPersistedPermission(this.path)) {
            handGrantTo(StorageRoots.findVolume(this.path).file.getPath());
            this.listener.invoke();
         } else {
            // The user picked a folder that does not cover path, or the grant could not be kept.
            UiUtils.showToast(this.activity, this.forReadOnly ? R.string.storage_permission_denied_read
                                                             : R.string.storage_permission_denied_write, this.path);
         }
      }
      return Unit.INSTANCE;
   }

   /**
    * Keeps the picked tree's read and write grant across restarts, then reloads the grant list
    * that StorageHelper.findPersistedUri searches. False when the provider refused the grant.
    */
   public static boolean takeGrant(Uri uri) {
      try {
         UiUtils.getContentResolver().takePersistableUriPermission(uri, 3);
      } catch (SecurityException e) {
         return false;
      } finally {
         UiUtils.persistedUriPermissions = UiUtils.getContentResolver().getPersistedUriPermissions();
      }
      return true;
   }

   /**
    * The row of the granted folder was listed before the grant, so StorageFileFactory gave it a
    * document without a tree, which lists nothing: it gets the granted tree.
    */
   public static void handGrantTo(String rootPath) {
      FileTreeNode2 node = ThemeUtils.findLoadedNode(rootPath);
      if (node != null && node.file instanceof SafDocument) {
         SafDocument document = (SafDocument) node.file;
         document.treeUri = StorageHelper.findPersistedUri(rootPath);
         document.documentId = StorageHelper.getTreeDocumentId(document.treeUri);
      }
   }
}
