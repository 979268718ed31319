/*
 * Runs one of two startup jobs for a FiletreeApp, picked by taskId. Task 0 asks PackageLabels for
 * the label of every installed application. Any other id creates the FirebaseAnalytics instance
 * and sends it device details. It then either picks first-launch defaults and logs them, or
 * restores settings from settings.ft in the app's files directory. The restore reads fields from a
 * DataInputStream in one fixed sequence, so that order is the file format, and every boolean
 * setting restored here notifies its listeners only when the stored value differs from the current
 * one.
 */
package app.filetree.ui2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.rallalix.filetree.FiletreeApp;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.l0_2;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;

public final class StartupTask implements Runnable {
    public final int taskId;
    public final FiletreeApp app;

    public StartupTask(FiletreeApp filetreeApp, int i) {
        this.taskId = i;
        this.app = filetreeApp;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                Context context = this.app;
                // Flags 0 requests the default ApplicationInfo set. Each label lookup's result is
                // discarded, so the loop's effect comes only from what getAppLabel does itself.
                List<ApplicationInfo> installedApplications = context.getPackageManager().getInstalledApplications(0);
                for (ApplicationInfo info : installedApplications) {
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = info.packageName;
                    PackageLabels.getAppLabel(packageManager, packageName);
                }
                return;
            default:
                Context applicationContext2 = this.app;
                // The instance is stored in AnalyticsHolder before the getter calls below, which
                // read it back from there.
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(applicationContext2);
                AnalyticsHolder.firebaseAnalytics = instance;
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.getFirebaseAnalytics();
                Boolean valueOf = Boolean.valueOf(true);
                l0_2 measurement = firebaseAnalytics.a;
                measurement.b(new Z_2(measurement, valueOf, 0));
                Bundle bundle = new Bundle();
                // Device details go into a fresh bundle; a copy of it, not the bundle itself, is
                // handed to the analytics instance below.
                bundle.putString("Version", "25.3.0");
                bundle.putString("SDK", String.valueOf(Build.VERSION.SDK_INT));
                bundle.putString("Brand", Build.BRAND);
                bundle.putString("Model", Build.MODEL);
                FirebaseAnalytics deviceAnalytics = AnalyticsHolder.getFirebaseAnalytics();
                Bundle deviceBundle = new Bundle(bundle);
                l0_2 deviceMeasurement = deviceAnalytics.a;
                deviceMeasurement.b(new Y_2(deviceMeasurement, deviceBundle, 1));
                File file = new File(this.app.getFilesDir(), "settings.ft");
                int i3 = 0;
                // Whether settings.ft exists decides between first launch and restore; nothing in
                // this method writes the file.
                if (!file.exists()) {
                    Resources resources = this.app.getResources();
                    // Default theme follows the system night mode
                    boolean z = (resources.getConfiguration().uiMode & 48) == 32;
                    if (z) {
                        // Both branches pass 224 as the third value; only the first two differ
                        // between dark and light. The restore path reads the same triple as two
                        // ints and an unsigned byte, so the third value lies in 0 to 255.
                        ThemeColors.setColors(-16777216, -13917375, 224);
                    } else {
                        ThemeColors.setColors(-1, -14854453, 224);
                    }
                    FirebaseAnalytics themeAnalytics = AnalyticsHolder.getFirebaseAnalytics();
                    Bundle themeBundle = new Bundle();
                    themeBundle.putString("theme", z ? "dark" : "light");
                    // The chosen theme is logged only here, so a restore never logs it again.
                    themeAnalytics.logEvent("first_open_theme", themeBundle);
                    // File context menu style is picked at random on first launch
                    FileTreeSettings.actionPadStyle = (System.currentTimeMillis() / ((long) 100)) % ((long) 4) == ((long) 0) ? ActionPadStyle.CIRCULAR_ACTION_PAD : ActionPadStyle.VERTICAL_MENU;
                    FirebaseAnalytics menuAnalytics = AnalyticsHolder.getFirebaseAnalytics();
                    Bundle menuBundle = new Bundle();
                    menuBundle.putString("file_menu", FileTreeSettings.actionPadStyle.name());
                    menuAnalytics.logEvent("first_open_file_context_menu", menuBundle);
                    StringBuilder sb = new StringBuilder();
                    // sb2 becomes the external storage path plus /Android, the base for four of
                    // the seeded keys below.
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    sb.append(externalStorageDirectory.getPath());
                    sb.append("/Android");
                    String sb2 = sb.toString();
                    // Seeds dateCache with seven paths, each with its own negative value from -1
                    // to -7. When settings.ft exists these entries are not written here, and
                    // dateCache is loaded through readCounts instead.
                    ConcurrentHashMap concurrentHashMap = FileTreeSettings.dateCache;
                    concurrentHashMap.put(sb2, Long.valueOf(-1));
                    concurrentHashMap.put(sb2 + "/data", Long.valueOf(-2));
                    concurrentHashMap.put(sb2 + "/media", Long.valueOf(-3));
                    concurrentHashMap.put(sb2 + "/obb", Long.valueOf(-4));
                    concurrentHashMap.put("/dev", Long.valueOf(-5));
                    concurrentHashMap.put("/proc", Long.valueOf(-6));
                    concurrentHashMap.put("/sys", Long.valueOf(-7));
                } else {
                    Object result;
                    try {
                        // The whole file is read into memory first, so the DataInputStream parses
                        // a byte array and never holds the file open.
                        result = new DataInputStream(new ByteArrayInputStream(FilesKt.readBytes(file)));
                    } catch (Throwable th) {
                        // A read failure goes through C1_2.j; if that yields a
                        // kotlin.Result.Failure, result is cleared to null below and the whole
                        // restore is skipped, leaving every setting as it is.
                        result = C1_2.j(th);
                    }
                    if (result instanceof kotlin.Result.Failure) {
                        result = null;
                    }
                    DataInputStream dataInputStream = (DataInputStream) result;
                    if (dataInputStream != null) {
                        DataInputStream dataInputStream2 = dataInputStream;
                        try {
                            try {
                                // The leading byte gates optional fields. Only when it is 1 or
                                // more does the file carry the show size/date/time byte, so a file
                                // whose first byte is 0 goes straight from the action pad byte to
                                // the thumbnail byte.
                                byte readByte = dataInputStream2.readByte();
                                ScaleSettings.setUiScale(dataInputStream2.readFloat());
                                ScaleSettings.setTextScale(dataInputStream2.readFloat());
                                ScaleSettings.setIconScale(dataInputStream2.readFloat());
                                int readInt = dataInputStream2.readInt();
                                int readInt2 = dataInputStream2.readInt();
                                int readUnsignedByte = dataInputStream2.readUnsignedByte();
                                ThemeColors.setColors(readInt, readInt2, readUnsignedByte);
                                // The byte read here is the key looked up in
                                // ActionPadStyle.lookup; LineMode, SortMode and TreeMode are
                                // restored the same way below.
                                FileTreeSettings.actionPadStyle = (ActionPadStyle) ActionPadStyle.lookup.get(dataInputStream2.readByte());
                                if (readByte >= 1) {
                                    // Bits 0, 1 and 2 hold showSize, showDate and showTime. Listeners run
                                    // once for each flag whose value changed, so there are at most
                                    // three passes.
                                    byte readByte2 = dataInputStream2.readByte();
                                    // Example: a stored byte of 5 (binary 101) gives showSize
                                    // true, showDate false and showTime true; bits above bit 2 are
                                    // ignored.
                                    boolean z2 = (readByte2 & 1) != 0;
                                    if (AppSettingFlags.showSize != z2) {
                                        AppSettingFlags.showSize = z2;
                                        Iterator it = AppSettingFlags.listeners.iterator();
                                        while (it.hasNext()) {
                                            ((Function0) it.next()).invoke();
                                        }
                                    }
                                    boolean z3 = (readByte2 & 2) != 0;
                                    if (AppSettingFlags.showDate != z3) {
                                        AppSettingFlags.showDate = z3;
                                        Iterator it2 = AppSettingFlags.listeners.iterator();
                                        while (it2.hasNext()) {
                                            ((Function0) it2.next()).invoke();
                                        }
                                    }
                                    boolean z4 = (readByte2 & 4) != 0;
                                    if (AppSettingFlags.showTime != z4) {
                                        AppSettingFlags.showTime = z4;
                                        Iterator it3 = AppSettingFlags.listeners.iterator();
                                        while (it3.hasNext()) {
                                            ((Function0) it3.next()).invoke();
                                        }
                                    }
                                }
                                // Same bit layout: bit 0 is showApkIcons, bit 1 showImageThumbnails,
                                // bit 2 showVideoThumbnails, each notifying listeners only on change.
                                byte readByte3 = dataInputStream2.readByte();
                                // This byte is read whatever the leading byte is, unlike the
                                // previous flag byte.
                                boolean z5 = (readByte3 & 1) != 0;
                                if (FlagSettings.showApkIcons != z5) {
                                    FlagSettings.showApkIcons = z5;
                                    Iterator it4 = FlagSettings.listeners.iterator();
                                    while (it4.hasNext()) {
                                        ((Function0) it4.next()).invoke();
                                    }
                                }
                                boolean z6 = (readByte3 & 2) != 0;
                                if (FlagSettings.showImageThumbnails != z6) {
                                    FlagSettings.showImageThumbnails = z6;
                                    Iterator it5 = FlagSettings.listeners.iterator();
                                    while (it5.hasNext()) {
                                        ((Function0) it5.next()).invoke();
                                    }
                                }
                                boolean z7 = (readByte3 & 4) != 0;
                                if (FlagSettings.showVideoThumbnails != z7) {
                                    FlagSettings.showVideoThumbnails = z7;
                                    Iterator it6 = FlagSettings.listeners.iterator();
                                    while (it6.hasNext()) {
                                        ((Function0) it6.next()).invoke();
                                    }
                                }
                                FileTreeSettings.setLineMode((LineMode) LineMode.lookup.get(dataInputStream2.readByte()));
                                // These two longs must be consumed at this point so every later
                                // field stays aligned with the file.
                                com.bumptech.glide.c.a = dataInputStream2.readLong();
                                com.bumptech.glide.c.b = dataInputStream2.readLong();
                                int status = StartupTimer.status;
                                StartupTimer.startTimeMillis = dataInputStream2.readLong();
                                // The stored value gains one on each restore, so a file holding 41
                                // leaves elapsedMillis at 42. This is the only field changed as it
                                // is loaded.
                                StartupTimer.elapsedMillis = dataInputStream2.readLong() + 1;
                                FileTreeSettings.setSortMode((SortMode) SortMode.lookup.get(dataInputStream2.readByte()));
                                boolean readBoolean = dataInputStream2.readBoolean();
                                // This is the tree sort direction, and it notifies
                                // sortModeListeners rather than a general listener list.
                                if (FileTreeSettings.sortAscending != readBoolean) {
                                    FileTreeSettings.sortAscending = readBoolean;
                                    Iterator it7 = FileTreeSettings.sortModeListeners.iterator();
                                    while (it7.hasNext()) {
                                        ((Function0) it7.next()).invoke();
                                    }
                                }
                                FileTreeSettings.setViewMode((TreeMode) TreeMode.lookup.get(dataInputStream2.readByte()));
                                // The four caches are filled in this fixed order; swapping two
                                // calls would load one cache's entries into another.
                                FileTreeSettings.readCounts(dataInputStream2, FileTreeSettings.sizeCache);
                                FileTreeSettings.readCounts(dataInputStream2, FileTreeSettings.dateCache);
                                FileTreeSettings.readCounts(dataInputStream2, FileTreeSettings.countCache);
                                FileTreeSettings.readCounts(dataInputStream2, FileTreeSettings.lastModifiedCache);
                                // The history size comes first, then a signed count byte and that
                                // many UTF strings. Each string is appended to the tail, so file
                                // order becomes deque order. A count of zero or below adds
                                // nothing, and entries already in history are kept.
                                HistoryBuffer.setMaxSize(dataInputStream2.readByte());
                                byte readByte4 = dataInputStream2.readByte();
                                while (i3 < readByte4) {
                                    LinkedBlockingDeque linkedBlockingDeque = HistoryBuffer.history;
                                    String readUTF = dataInputStream2.readUTF();
                                    linkedBlockingDeque.offerLast(readUTF);
                                    i3++;
                                }
                                boolean readBoolean2 = dataInputStream2.readBoolean();
                                // showSystemApps and the SortSettings mode and direction are
                                // separate from the FileTreeSettings sort fields read earlier, and
                                // each has its own listener list.
                                if (SortSettings.showSystemApps != readBoolean2) {
                                    SortSettings.showSystemApps = readBoolean2;
                                    Iterator it8 = SortSettings.listeners.iterator();
                                    while (it8.hasNext()) {
                                        ((Function0) it8.next()).invoke();
                                    }
                                }
                                SortSettings.setSortOrder((SortMode) SortMode.lookup.get(dataInputStream2.readByte()));
                                boolean readBoolean3 = dataInputStream2.readBoolean();
                                if (SortSettings.sortAscending != readBoolean3) {
                                    SortSettings.sortAscending = readBoolean3;
                                    Iterator it9 = SortSettings.sortListeners.iterator();
                                    while (it9.hasNext()) {
                                        ((Function0) it9.next()).invoke();
                                    }
                                }
                            } catch (Throwable th4) {
                                // Close the stream, keeping the original failure as the cause
                                CloseableKt.closeFinally(dataInputStream2, th4);
                                // Rethrowing hands the failure to the outer catch, which skips the
                                // plain close below because the stream is already closed.
                                throw th4;
                            }
                            // Reached only after every field was read.
                            dataInputStream2.close();
                        } catch (Throwable th2) {
                            // Settings assigned before the failing read keep their new values;
                            // nothing here rolls them back.
                            C1_2.j(th2);
                        }
                    }
                }
                return;
        }
    }
}
