package core;

import app.filetree.ui2.StorageRoots;
import app.filetree.ui2.ThemeUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by FiletreeApp for kind 0 MEDIA_MOUNTED, kind 1 the removal and unmount actions and
 * kind 2 USB_DEVICE_DETACHED. Every kind rebuilds the storage volumes, as the volume list and the
 * synthetic folder listings depend on which media are present.
 */
public final class MediaStateReceiver extends BroadcastReceiver {
   public final int kind;

   public MediaStateReceiver(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      refreshVolumes(context);
   }

   /**
    * Receivers registered without a handler run on the main thread, where the tree may be
    * touched. The current path is opened again so a removed volume's folders drop out of view.
    */
   public static void refreshVolumes(Context context) {
      StorageRoots.loadStorageVolumes(context.getApplicationContext());
      ThemeUtils.refreshTree();
   }
}
