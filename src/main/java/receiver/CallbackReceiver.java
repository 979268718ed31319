package receiver;

import core.MediaStateReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver that hands the broadcast to its target. Kind 1 (target: the application, registered
 * for USB_DEVICE_ATTACHED) rebuilds the storage volumes, as MediaStateReceiver does for the other
 * media broadcasts.
 */
public final class CallbackReceiver extends BroadcastReceiver {
   public final int kind;
   public final Object target;
   /**
    * FiletreeApp passes false; no kind reads it.
    */
   public final boolean flag;

   public CallbackReceiver(int kind, Object target, boolean flag) {
      this.kind = kind;
      this.target = target;
      this.flag = flag;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      switch (this.kind) {
         case 1:
            MediaStateReceiver.refreshVolumes((Context) this.target);
            return;
         default:
            return;
      }
   }
}
