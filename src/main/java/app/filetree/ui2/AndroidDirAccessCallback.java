package app.filetree.ui2;

import app.dialog.UiUtils;
import app.files.StorageHelper;

import android.net.Uri;

import com.rallalix.filetree.MainActivity;
import com.rallalix.filetree.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Waits in MainActivity.pendingPickCallback for the document-tree picker that StorageHelper
 * opened at an Android folder (tree document id treeDocumentId = "volume label:relativePath"),
 * and runs listener once path is covered by a grant. A null uri means the picker was cancelled:
 * nothing runs and nothing is shown.
 */
public final class AndroidDirAccessCallback implements Function1 {
   public final String treeDocumentId;
   public final MainActivity activity;
   public final String path;
   public final StorageEntry volume;
   public final Function0 listener;
   public final String relativePath;

   public AndroidDirAccessCallback(String treeDocumentId, MainActivity activity, String path, StorageEntry volume,
                                   Function0 listener, String relativePath) {
      this.treeDocumentId = treeDocumentId;
      this.activity = activity;
      this.path = path;
      this.volume = volume;
      this.listener = listener;
      this.relativePath = relativePath;
   }

   @Override
   public final Object invoke(Object uri) {
      if (uri != null) {
         if (VolumeAccessCallback.takeGrant((Uri) uri) && StorageHelper.hasPersistedPermission(this.path)) {
            // The Android folder the grant is for: "<volume>/" + relativePath.
            VolumeAccessCallback.handGrantTo(this.volume.file.getPath() + "/" + this.relativePath);
            this.listener.invoke();
         } else {
            // Only a grant on exactly treeDocumentId opens an Android folder; another pick does
            // not.
            UiUtils.showToast(this.activity, R.string.storage_permission_denied_read, this.path);
         }
      }
      return Unit.INSTANCE;
   }
}
