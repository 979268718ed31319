/*
 * A base service that holds a wake lock for as long as the service exists. onCreate makes a lock
 * tagged with the subclass's tag and acquires it, and onDestroy releases it. Binding returns null.
 * onStartCommand returns 2, START_NOT_STICKY, so the system does not recreate the service after
 * killing it.
 */
package app.filetree.ui2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class WakeLockService extends Service {
    public PowerManager.WakeLock wakeLock;
    public final String tag;

    public WakeLockService(String str) {
        this.tag = str;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        // Level 1 is PARTIAL_WAKE_LOCK, which keeps the CPU running while allowing the screen to
        // turn off.
        PowerManager.WakeLock wakeLockNewWakeLock = ((PowerManager) getSystemService(PowerManager.class)).newWakeLock(1, "wakelock:com.rallalix.filetree." + tag);
        this.wakeLock = wakeLockNewWakeLock;
        if (wakeLockNewWakeLock == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wakeLock");
            throw null;
        }
        // Without reference counting, the single release in onDestroy frees the lock however often
        // acquire ran.
        wakeLockNewWakeLock.setReferenceCounted(false);
        PowerManager.WakeLock wakeLock = this.wakeLock;
        if (wakeLock != null) {
            wakeLock.acquire();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("wakeLock");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        // onDestroy assumes onCreate has run. Otherwise the field is null and the
        // uninitialized-property exception is thrown.
        PowerManager.WakeLock wakeLock = this.wakeLock;
        if (wakeLock != null) {
            wakeLock.release();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("wakeLock");
            throw null;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        return 2;
    }
}
