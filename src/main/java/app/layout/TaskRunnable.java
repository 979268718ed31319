/*
 * Runs one of ten unrelated jobs chosen by kind, with payload cast to whatever that job needs, so
 * a single Runnable type can carry many tasks. The jobs are: showing the keyboard, reporting a
 * node's child count through a handler, persisting settings atomically, rescrolling a file list,
 * refreshing a menu, running a pending callback once, loading emoji font metadata, dispatching
 * lifecycle pause and stop, and recreating an activity. Any other kind only checks that payload is
 * non-null.
 */
package app.layout;

import app.filetree.compat.ActivityCallbacks;
import app.filetree.ui2.DispatchTask;
import app.filetree.ui2.FileListAdapter;
import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.FileTreeSettings;
import app.filetree.ui2.AppSettingFlags;
import app.filetree.ui2.FlagSettings;
import app.filetree.ui2.HistoryBuffer;
import app.filetree.ui2.LevelNotifier;
import app.filetree.ui2.ScaleSettings;
import app.filetree.ui2.SortSettings;
import app.filetree.ui2.StartupTimer;
import app.filetree.ui2.ThemeColors;
import app.util.CommonUtils;

import app.sort.KeyExtractor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;

import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.u1;
import kotlin.io.CloseableKt;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.concurrent.LinkedBlockingDeque;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run. The payload cast happens inside each case, so a kind paired with
     * the wrong payload type fails there with a ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                View view = (View) this.payload;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 1: {
                FileTreeNode2 fileTreeNode2 = (FileTreeNode2) this.payload;
                // The child count is read on whichever thread runs this task, and only the
                // resulting number is posted, so LevelNotifier runs on mainHandler's thread.
                int level = fileTreeNode2.file.getChildCount();
                FileTreeNode2.mainHandler.post(new LevelNotifier(fileTreeNode2, level));
                return;
            }
            case 2: {
                // Writes the settings to a temporary file, then renames it over settings.ft.
                File file = (File) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNull(file);
                String settingsPath = file.getPath() + "/settings.ft";
                String tempPath = settingsPath + ".temp";
                File tempFile = new File(tempPath);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                // If opening the file stream or wrapping it fails, the temp file is deleted and
                // settings.ft is left exactly as it was.
                Object openResult;
                try {
                    openResult = new FileOutputStream(tempFile);
                } catch (Throwable th) {
                    openResult = C1_2.j(th);
                }
                if (openResult instanceof kotlin.Result.Failure) {
                    openResult = null;
                }
                FileOutputStream fileOutputStream = (FileOutputStream) openResult;
                if (fileOutputStream == null) {
                    tempFile.delete();
                    return;
                }
                Object wrapResult;
                try {
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 32768);
                    wrapResult = new DataOutputStream(bufferedOutputStream);
                } catch (Throwable th) {
                    wrapResult = C1_2.j(th);
                }
                if (wrapResult instanceof kotlin.Result.Failure) {
                    wrapResult = null;
                }
                DataOutputStream dataOutputStream = (DataOutputStream) wrapResult;
                if (dataOutputStream == null) {
                    tempFile.delete();
                    return;
                }
                Object writeResult;
                try {
                    try {
                        // The constant first byte 1 precedes every field. From here to the last
                        // boolean, the order of writes is the file layout, so a reader must
                        // consume the same types in the same sequence. Inserting or reordering a
                        // write shifts every later field.
                        dataOutputStream.writeByte(1);
                        dataOutputStream.writeFloat(ScaleSettings.uiScale);
                        dataOutputStream.writeFloat(ScaleSettings.textScale);
                        dataOutputStream.writeFloat(ScaleSettings.iconScale);
                        dataOutputStream.writeInt(ThemeColors.primaryColor);
                        dataOutputStream.writeInt(ThemeColors.accentColor);
                        dataOutputStream.writeByte(ThemeColors.alpha);
                        dataOutputStream.writeByte(FileTreeSettings.actionPadStyle.ordinal());
                        // Three booleans are packed as bits 0, 1 and 2. For example, showSize plus
                        // showTime gives 1 | 4 = 5.
                        int appFlags = AppSettingFlags.showSize ? 1 : 0;
                        if (AppSettingFlags.showDate) {
                            appFlags |= 2;
                        }
                        if (AppSettingFlags.showTime) {
                            appFlags |= 4;
                        }
                        dataOutputStream.writeByte(appFlags);
                        // This uses the same packing: showApkIcons is bit 0, showImageThumbnails bit
                        // 1 and showVideoThumbnails bit 2.
                        int displayFlags = FlagSettings.showApkIcons ? 1 : 0;
                        if (FlagSettings.showImageThumbnails) {
                            displayFlags |= 2;
                        }
                        if (FlagSettings.showVideoThumbnails) {
                            displayFlags |= 4;
                        }
                        dataOutputStream.writeByte(displayFlags);
                        dataOutputStream.writeByte(FileTreeSettings.lineMode.ordinal());
                        dataOutputStream.writeLong(com.bumptech.glide.c.a);
                        dataOutputStream.writeLong(com.bumptech.glide.c.b);
                        int timerMode = StartupTimer.NONE;
                        dataOutputStream.writeLong(StartupTimer.startTimeMillis);
                        dataOutputStream.writeLong(StartupTimer.elapsedMillis);
                        dataOutputStream.writeByte(FileTreeSettings.sortMode.ordinal());
                        dataOutputStream.writeBoolean(FileTreeSettings.sortAscending);
                        dataOutputStream.writeByte(FileTreeSettings.viewMode.ordinal());
                        // One queue, ordered by KeyExtractor(14) descending with KeyExtractor(15)
                        // breaking ties, is shared by all four writeTopEntries calls. Each call
                        // gets its own cache and a limit of 250 or 500.
                        Comparator comparator = Comparator.comparing(new KeyExtractor(14)).reversed().thenComparing(new KeyExtractor(15));
                        PriorityQueue priorityQueue = new PriorityQueue(comparator);
                        FileTreeSettings.writeTopEntries(priorityQueue, dataOutputStream, FileTreeSettings.sizeCache, 250);
                        FileTreeSettings.writeTopEntries(priorityQueue, dataOutputStream, FileTreeSettings.dateCache, 500);
                        FileTreeSettings.writeTopEntries(priorityQueue, dataOutputStream, FileTreeSettings.countCache, 250);
                        FileTreeSettings.writeTopEntries(priorityQueue, dataOutputStream, FileTreeSettings.lastModifiedCache, 500);
                        // Both the limit and the history count go through writeByte, which stores
                        // only the low 8 bits. The entries follow as modified-UTF-8 strings in
                        // deque iteration order.
                        dataOutputStream.writeByte(HistoryBuffer.maxSize);
                        LinkedBlockingDeque<String> history = HistoryBuffer.history;
                        dataOutputStream.writeByte(history.size());
                        for (String entry : history) {
                            dataOutputStream.writeUTF(entry);
                        }
                        dataOutputStream.writeBoolean(SortSettings.showSystemApps);
                        dataOutputStream.writeByte(SortSettings.sortOrder.ordinal());
                        dataOutputStream.writeBoolean(SortSettings.sortAscending);
                        // flush pushes the buffered bytes into the file stream, and sync forces
                        // them to storage, so the data is on disk before the rename turns it into
                        // settings.ft.
                        dataOutputStream.flush();
                        fileOutputStream.getFD().sync();
                    } catch (Throwable writeError) {
                        CloseableKt.closeFinally(dataOutputStream, writeError);
                        throw writeError;
                    }
                    // This is reached only when every write succeeded. On a failure the stream is
                    // passed to closeFinally with the error, which is rethrown into the outer
                    // catch.
                    dataOutputStream.close();
                    writeResult = kotlin.Unit.INSTANCE;
                } catch (Throwable th) {
                    writeResult = C1_2.j(th);
                }
                // A failed write and a failed rename both delete the temp file. Only a successful
                // rename replaces settings.ft, so an error partway through leaves the previous
                // settings intact.
                if (writeResult instanceof kotlin.Result.Failure || !tempFile.renameTo(new File(settingsPath))) {
                    tempFile.delete();
                }
                return;
            }
            case 3: {
                FileListAdapter fileListAdapter = (FileListAdapter) this.payload;
                // Re-scrolls the adapter to its own current first visible file, passing null as
                // the second argument.
                fileListAdapter.scrollToFile(fileListAdapter.getFirstVisibleFile(), null);
                return;
            }
            case 4:
                ((Activity) this.payload).invalidateOptionsMenu();
                return;
            case 5: {
                androidx.activity.g_2 reporter = (androidx.activity.g_2) this.payload;
                // The stored runnable runs at most once per assignment because it is cleared right
                // after running, so a later execution of this task does nothing. If the runnable
                // throws, the field is not cleared.
                Runnable runnable = reporter.p;
                if (runnable != null) {
                    runnable.run();
                    reporter.p = null;
                    return;
                }
                return;
            }
            case 6:
                androidx.activity.i_2.b((androidx.activity.i_2) this.payload);
                return;
            case 7: {
                // Loads the emoji font and hands the metadata or the failure to the callback.
                androidx.emoji2.text.o_2 loader = (androidx.emoji2.text.o_2) this.payload;
                // If the callback field is already null under lock r, the whole load is skipped,
                // and loader.a() is not called on this path.
                synchronized (loader.r) {
                    if (loader.v == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontsContractCompat.FontInfo fontInfo = loader.c();
                    int resultCode = fontInfo.getResultCode();
                    if (resultCode == 2) {
                        synchronized (loader.r) {
                        }
                    }
                    // Any nonzero result code, including 2, is turned into a RuntimeException that
                    // ends in the failure report below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    kd metadataRepo;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        R1.B_2 fontHelper = loader.q;
                        Context context = loader.o;
                        FontsContractCompat.FontInfo[] fonts = {fontInfo};
                        fontHelper.getClass();
                        com.bumptech.glide.c typefaceHolder = u.e_2.a;
                        CommonUtils.beginTrace("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = typefaceHolder.c(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = (MappedByteBuffer) TypefaceCompatUtil.mmap(loader.o, null, fontInfo.getUri());
                        // Both the memory-mapped font file and the typeface are required. Either
                        // one being null counts as a failure, so partial metadata is never
                        // reported.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new kd(typeface, u1.o(buffer));
                        } catch (Throwable repoError) {
                            Trace.endSection();
                            throw repoError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The callback is re-read under lock r instead of reusing the earlier check,
                    // so a null here skips the report. On success k receives the metadata, on
                    // failure j receives the caught error, and loader.a() runs after either.
                    synchronized (loader.r) {
                        com.bumptech.glide.c callback = loader.v;
                        if (callback != null) {
                            callback.k(metadataRepo);
                        }
                    }
                    loader.a();
                    return;
                } catch (Throwable th) {
                    failure = th;
                }
                synchronized (loader.r) {
                    com.bumptech.glide.c callback = loader.v;
                    if (callback != null) {
                        callback.j(failure);
                    }
                }
                loader.a();
                return;
            }
            case 8: {
                androidx.lifecycle.C_2 owner = (androidx.lifecycle.C_2) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                int resumedCount = owner.p;
                androidx.lifecycle.LifecycleRegistry registry = owner.t;
                // Worked cases: with p and o both 0, ON_PAUSE and then ON_STOP are dispatched and
                // r becomes true. With p 0 and o 1, only ON_PAUSE is sent. With p 1, ON_STOP still
                // follows if q was already true and o is 0.
                if (resumedCount == 0) {
                    owner.q = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (owner.o == 0 && owner.q) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.r = true;
                    return;
                }
                return;
            }
            case 9: {
                Activity activity = (Activity) this.payload;
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 the platform recreate is used directly. The reflective path below
                // applies only to older versions, and it falls back to recreate when a member it
                // needs is null.
                if (sdkInt >= 28) {
                    Class threadClass = r.c.a;
                    activity.recreate();
                    return;
                }
                Class threadClass = r.c.a;
                int relaunchFlag = 0;
                // On API 26 and 27 the reflective method f is required; without it, the activity
                // is recreated normally.
                boolean isOreo = sdkInt == 26 || sdkInt == 27;
                Method method = r.c.f;
                if (isOreo && method == null) {
                    activity.recreate();
                    return;
                }
                if (r.c.e == null && r.c.d == null) {
                    activity.recreate();
                    return;
                }
                // Any missing field or failure below falls back to a plain recreate.
                fallback:
                {
                    try {
                        Object token = r.c.c.get(activity);
                        if (token == null) {
                            break fallback;
                        }
                        Object activityThread = r.c.b.get(activity);
                        if (activityThread == null) {
                            break fallback;
                        }
                        Application application = activity.getApplication();
                        // The callbacks are registered before the relaunch. The kind-18
                        // DispatchTask is posted on both the success path and the throwing path,
                        // so registration is always followed by that task.
                        ActivityCallbacks callbacks = new ActivityCallbacks(activity);
                        application.registerActivityLifecycleCallbacks(callbacks);
                        Handler handler = r.c.g;
                        handler.post(new DispatchTask(callbacks, 17, token));
                        try {
                            // relaunchFlag becomes 1 only on API 26 or 27. On older versions the
                            // invoke is skipped and recreate is called after the callbacks are set
                            // up.
                            if (sdkInt == 26 || sdkInt == 27) {
                                relaunchFlag = 1;
                            }
                            if (relaunchFlag != 0) {
                                method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                            } else {
                                activity.recreate();
                            }
                        } catch (Throwable relaunchError) {
                            handler.post(new DispatchTask(application, 18, callbacks));
                            throw relaunchError;
                        }
                        handler.post(new DispatchTask(application, 18, callbacks));
                        return;
                    } catch (Throwable unused) {
                    }
                }
                // A failed relaunch is rethrown only after the kind-18 task is posted, then
                // swallowed by the empty catch. Control ends here, so the activity is still
                // recreated through the plain call.
                activity.recreate();
                return;
            }
            default:
                // getClass is called only for its null check: a null payload throws
                // NullPointerException, and anything else returns with no effect.
                this.payload.getClass();
                return;
        }
    }
}
