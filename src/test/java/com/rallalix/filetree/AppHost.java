package com.rallalix.filetree;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapters.OverlayStack;
import app.filetree.ui2.AnalyticsHolder;
import app.filetree.ui2.FileItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run under Robolectric: storage, the user's answer on the all-files access
 * page, and waiting for the app's work. What is shown comes from the app's own classes.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Makes folder the primary external storage and returns it. */
    public static File storageAt(File folder) {
        folder.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(folder.toPath());
        // Environment.isExternalStorageManager() reads the first external dir.
        ShadowEnvironment.addExternalDir(folder.getAbsolutePath());
        // As on a fresh install, the all-files access op is at its default, which the (not
        // granted) permission decides.
        setAllFilesAccessMode(AppOpsManager.MODE_DEFAULT);
        return folder;
    }

    /** Robolectric's own external storage folder, set up as the primary volume. */
    public static File storage() {
        return storageAt(Environment.getExternalStorageDirectory());
    }

    /** What switching on "Allow access to manage all files" in system settings does. */
    public static void grantAllFilesAccess() {
        setAllFilesAccessMode(AppOpsManager.MODE_ALLOWED);
    }

    private static void setAllFilesAccessMode(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                app.getPackageName(), mode);
    }

    public static ActivityController<MainActivity> launch() {
        reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    /** Runs the main looper until the app's executor and the looper are both idle. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AnalyticsHolder.executor;
        int quiet = 0;
        for (int i = 0; i < 500 && quiet < 3; i++) {
            ShadowLooper.idleMainLooper();
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                    && shadowOf(android.os.Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(idle ? 5 : 10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** The name line of each tree row on screen, top to bottom. */
    public static List<String> rowNames(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (FileItemView row : find(activity.getWindow().getDecorView(), FileItemView.class)) {
            TextView name = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
            names.add(name.getText().toString());
        }
        return names;
    }

    /** Every text on screen, in view order. */
    public static List<String> texts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class)) {
            if (view.isShown()) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the shown view whose text is label. */
    public static void click(MainActivity activity, String label) {
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class)) {
            if (view.isShown() && label.contentEquals(view.getText())) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("No view shows \"" + label + "\"; shown: " + texts(activity));
    }

    /** Open overlays are static in the app; a test that launches again starts from none. */
    public static void reset() {
        OverlayStack.overlayEntries.clear();
        MainActivity.initialized = false;
        MainActivity.pendingPickCallback = null;
    }
}
