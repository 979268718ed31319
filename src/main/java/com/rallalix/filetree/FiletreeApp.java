/*
 * Sets up process-wide state when the application is created. It queues two StartupTask runs on
 * the shared AnalyticsHolder executor and keeps the Future of the first in
 * FileTreeSettings.loadFuture, so other code can wait for it. It then registers receivers for
 * media mount, media loss and USB attach and detach broadcasts, and watches the external storage
 * documents provider's roots. When memory runs low, it clears the cached APK icons.
 */
package com.rallalix.filetree;

import receiver.CallbackReceiver;

import app.filetree.ui2.AnalyticsHolder;
import app.filetree.ui2.AppContentObserver;
import app.filetree.ui2.FileTreeSettings;
import core.MediaStateReceiver;
import app.filetree.ui2.IconCache;
import app.filetree.ui2.StartupTask;

import android.app.Application;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;

import com.google.android.gms.internal.measurement.C1_2;

import androidx.core.content.ContextCompat;

public final class FiletreeApp extends Application {
    public static final int NONE;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        NONE = 0;
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // submit(Runnable, result) returns a Future that yields Boolean.TRUE once the task has
        // finished, so a caller blocking on loadFuture gets TRUE after that startup step
        // completes.
        FileTreeSettings.loadFuture = AnalyticsHolder.executor.submit(new StartupTask(this, 1), Boolean.TRUE);
        AnalyticsHolder.executor.submit(new StartupTask(this, 0));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addDataScheme("file");
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        // Media broadcasts carry a file: URI, so without the file data scheme these filters would
        // not match. Mount events get their own receiver (mode 0), separate from the removal and
        // unavailable group below.
        ContextCompat.registerReceiver(this, new MediaStateReceiver(0), intentFilter, ContextCompat.RECEIVER_EXPORTED);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addDataScheme("file");
        intentFilter2.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        intentFilter2.addAction("android.intent.action.MEDIA_CHECKING");
        intentFilter2.addAction("android.intent.action.MEDIA_NOFS");
        intentFilter2.addAction("android.intent.action.MEDIA_REMOVED");
        intentFilter2.addAction("android.intent.action.MEDIA_SHARED");
        intentFilter2.addAction("android.intent.action.MEDIA_UNMOUNTABLE");
        intentFilter2.addAction("android.intent.action.MEDIA_UNMOUNTED");
        ContextCompat.registerReceiver(this, new MediaStateReceiver(1), intentFilter2, ContextCompat.RECEIVER_EXPORTED);
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        ContextCompat.registerReceiver(this, new CallbackReceiver(1, this, false), intentFilter3, ContextCompat.RECEIVER_EXPORTED);
        IntentFilter intentFilter4 = new IntentFilter();
        intentFilter4.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        ContextCompat.registerReceiver(this, new MediaStateReceiver(2), intentFilter4, ContextCompat.RECEIVER_EXPORTED);
        Uri rootsUri = DocumentsContract.buildRootsUri("com.android.externalstorage.documents");
        try {
            // Observer callbacks are posted through mainHandler, so they run on the main thread.
            // If registration throws, the error is passed to C1_2.j and startup continues without
            // the observer.
            getContentResolver().registerContentObserver(rootsUri, false, new AppContentObserver(this, this.mainHandler));
        } catch (Throwable e) {
            C1_2.j(e);
        }
    }

    @Override // android.app.Application, android.content.ComponentCallbacks2
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 15 is TRIM_MEMORY_RUNNING_CRITICAL, and 60 or more covers MODERATE (60) and COMPLETE
        // (80). Levels such as 20 (UI_HIDDEN) or 40 (BACKGROUND) keep the icons cached.
        if (level >= 60 || level == 15) {
            IconCache.apkIcons.clear();
        }
    }
}
