/*
 * Robolectric tests for the folder tree on the main screen: expanding folders, changes on disk
 * showing up, re-rooting with its history and breadcrumbs, per-root scroll positions, and the
 * sort, view and line modes. start builds a fixed layout (Docs with Zeta/z.txt, an empty alpha, a
 * 10-byte b.txt and a 5-byte A.txt, plus top.txt at the root), mounts it, grants access and
 * launches. Rows are found by their name label inside a FileItemView, and the row's indent, size
 * line and tap point are reached through that label's parents. Changes arriving from a watcher
 * thread are awaited with until, and tests that change the static FileTreeSettings set them back
 * in finally blocks.
 */
package com.rallalix.filetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.filetree.ui2.FileItemView;
import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.FileTreeSettings;
import app.filetree.ui2.HistoryBuffer;
import app.filetree.ui2.LineMode;
import app.filetree.ui2.SettingToggleListener;
import app.filetree.ui2.SortMode;
import app.filetree.ui2.TreeMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The folder tree under the main screen: expand, live refresh, re-root, sort and view modes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FolderTreeTest {
    private File storage;
    /**
     * Kept so close can end the activity and eachRootKeepsItsScrollPosition can recreate it.
     */
    private ActivityController<MainActivity> controller;

    /** Ends this test's app, so its screen no longer follows the tree of the next test. */
    @After
    public void close() {
        if (controller != null) {
            // Pause, stop, destroy: the order in which a resumed activity is torn down.
            controller.pause().stop().destroy();
        }
    }

    private MainActivity launch() {
        controller = AppHost.launch();
        return controller.get();
    }

    private MainActivity start() throws Exception {
        AppHost.freshTree();
        storage = AppHost.storage();
        new File(storage, "Docs/Zeta/z.txt").getParentFile().mkdirs();
        write(new File(storage, "Docs/Zeta/z.txt"), 1, 0);
        new File(storage, "Docs/alpha").mkdirs();
        // modified 0 leaves the time the write gives.
        write(new File(storage, "Docs/b.txt"), 10, 0);
        write(new File(storage, "Docs/A.txt"), 5, 0);
        write(new File(storage, "top.txt"), 1, 0);
        AppHost.mountVolume(storage, null);
        AppHost.grantAllFilesAccess();
        return launch();
    }

    @Test
    public void tappingAFolderHidesAndListsItsChildrenFoldersFirst() throws Exception {
        MainActivity activity = start();
        // Folders come before files, each group in case-blind name order (alpha before Zeta, A.txt
        // before b.txt), and Zeta is open, so z.txt follows it.
        assertEquals(List.of("Docs", "alpha", "Zeta", "z.txt", "A.txt", "b.txt", "top.txt"), from(activity, "Docs"));
        // Each row is indented one step per folder between it and the root.
        int step = indent(activity, "alpha");
        assertTrue(step > 0);
        assertEquals(List.of(0, step, 2 * step, 0), List.of(indent(activity, "Docs"), indent(activity, "b.txt"), indent(activity, "z.txt"), indent(activity, "top.txt")));
        // A short tap toggles Docs; the second tap reopens it.
        tap(activity, "Docs", false);
        assertEquals(List.of("Docs", "top.txt"), from(activity, "Docs"));
        tap(activity, "Docs", false);
        // Zeta is still open after Docs reopens.
        assertEquals(List.of("Docs", "alpha", "Zeta", "z.txt", "A.txt", "b.txt", "top.txt"), from(activity, "Docs"));
    }

    @Test
    public void filesMadeAndRemovedOnDiskComeAndGoInTheTree() throws Exception {
        MainActivity activity = start();
        // Robolectric's FileObserver (here WatchServiceFileObserver) reports real changes on disk.
        write(new File(storage, "Docs/B2.txt"), 3, 0);
        assertTrue(new File(storage, "Docs/A.txt").delete());
        // b.txt comes before B2.txt because, case aside, '.' sorts before '2'.
        until(() -> from(activity, "Docs"), List.of("Docs", "alpha", "Zeta", "z.txt", "b.txt", "B2.txt", "top.txt"));
    }

    @Test
    public void anEntryChangedOnDiskTakesItsNewPlaceUnderSortBySizeOrDate() throws Exception {
        AppHost.freshTree();
        storage = AppHost.storage();
        // t is a base time and d is one day in milliseconds.
        long t = 1_700_000_000_000L, d = 86_400_000L;
        String[] folders = {"X", "Y", "Z", "Inbox"};
        for (int i = 0; i < 4; i++) {
            // Inbox gets a.txt of 1 byte, then b, c and d of 10, 20 and 30 bytes, dated t, t+d,
            // t+2d and t+3d.
            write(new File(storage, "Inbox/" + "abcd".charAt(i) + ".txt"), i == 0 ? 1 : 10 * i, t + i * d);
            // X, Y and Z each get one f.txt; Inbox, the fourth folder, gets none.
            if (i < 3) {
                write(new File(storage, folders[i] + "/f.txt"), 1, t);
            }
            // Each folder's time is set after its files are written, since adding a file changes
            // the folder's time.
            dir(new File(storage, folders[i]), t + i * d);
        }
        AppHost.grantAllFilesAccess();
        MainActivity activity = launch();
        try {
            FileTreeSettings.setSortMode(SortMode.SIZE);
            AppHost.settle();
            // Appending 40 bytes makes a.txt 41 bytes, above d.txt's 30, so it moves last under
            // size order.
            java.nio.file.Files.write(new File(storage, "Inbox/a.txt").toPath(), new byte[40], java.nio.file.StandardOpenOption.APPEND);
            // Only the first five rows, Inbox and its files, are compared.
            until(() -> rebuilt(activity, "Inbox").subList(0, 5), List.of("Inbox", "b.txt", "c.txt", "d.txt", "a.txt"));
            FileTreeSettings.setSortMode(SortMode.DATE);
            AppHost.settle();
            // The append gives b.txt the current time, later than a.txt's earlier append, so date
            // order becomes c, d, a, b.
            java.nio.file.Files.write(new File(storage, "Inbox/b.txt").toPath(), new byte[1], java.nio.file.StandardOpenOption.APPEND);
            // Making new.txt also gives X the current time.
            write(new File(storage, "X/new.txt"), 1, 0);
            // The folder that got a file comes last, after the app's cache folder made today.
            until(() -> rebuilt(activity, "X"), List.of("X", "f.txt", "new.txt"));
            // Folders follow their times: Y (t+d), Z (t+2d), then Inbox (t+3d), whose appends left
            // its own time alone.
            until(() -> rebuilt(activity, "Y").subList(0, 9), List.of("Y", "f.txt", "Z", "f.txt", "Inbox", "c.txt", "d.txt", "a.txt", "b.txt"));
        } finally {
            // The sort mode is static, so later tests get NAME back.
            FileTreeSettings.setSortMode(SortMode.NAME);
        }
    }

    @Test
    @Config(shadows = AppHost.DeviceEnvironment.class)
    public void reRootingRecordsTheRootHistoryAndBreadcrumbs() throws Exception {
        MainActivity activity = start();
        FileTreeSettings.actionPadStyle = app.filetree.ui2.ActionPadStyle.VERTICAL_MENU;
        tap(activity, "Docs", true);
        // Open folder on the long-pressed Docs makes it the tree's root.
        AppHost.click(activity, activity.getString(R.string.action_open_folder));
        String docs = new File(storage, "Docs").getPath();
        assertEquals(docs, FileTreeNode2.root.file.getPath());
        assertEquals(List.of("alpha", "Zeta", "z.txt", "A.txt", "b.txt"), AppHost.rowNames(activity));
        // The history ends with the old root and then the new one.
        assertEquals(List.of(storage.getPath(), docs), last2(HistoryBuffer.history));
        List<String> texts = AppHost.texts(activity);
        // The first text on screen is the "/" crumb, and the storage folder's crumb sits just
        // before Docs.
        assertEquals("/", texts.get(0));
        assertEquals(storage.getName(), texts.get(texts.indexOf("Docs") - 1));
        // The crumb of the storage folder takes the tree back there.
        AppHost.click(activity, storage.getName());
        assertEquals(storage.getPath(), FileTreeNode2.root.file.getPath());
        // A root already in the history moves to its end.
        assertEquals(List.of(docs, storage.getPath()), last2(HistoryBuffer.history));
        // The storage path moved instead of being added again.
        assertEquals(1, java.util.Collections.frequency(HistoryBuffer.history, storage.getPath()));
        // Main menu, History: newest first; a tap opens the path.
        AppHost.find(activity.getWindow().getDecorView(), android.widget.ImageButton.class).get(0).performClick();
        AppHost.settle();
        AppHost.click(activity, activity.getString(R.string.history_title));
        texts = AppHost.texts(activity);
        // Newest first: storage, visited last, comes above docs.
        assertTrue(texts.toString(), texts.indexOf(storage.getPath()) < texts.indexOf(docs));
        AppHost.click(activity, docs);
        assertEquals(docs, FileTreeNode2.root.file.getPath());
    }

    @Test
    public void aCollapsedFolderCountsWhatIsAddedAndAGrownFileShowsItsSize() throws Exception {
        MainActivity activity = start();
        tap(activity, "Docs", false);
        // Docs directly holds alpha, Zeta, A.txt and b.txt: 4 items.
        assertEquals("4 items", detail(activity, "Docs"));
        // What the app's own operations announce (new folder, copy, extract) for a shut folder.
        assertTrue(new File(storage, "Docs/new").mkdir());
        // The notice names the new folder's path, taking the closed folder's count from 4 to 5.
        app.filetree.ui2.ThemeUtils.notifyFileAdded(new File(storage, "Docs/new").getPath());
        until(() -> detail(activity, "Docs"), "5 items");
        write(new File(storage, "top.txt"), 2048, 0);
        // The expected text comes from the platform formatter, so it follows the locale's size
        // format.
        until(() -> detail(activity, "top.txt"), android.text.format.Formatter.formatFileSize(activity, 2048));
    }

    @Test
    public void eachRootKeepsItsScrollPosition() throws Exception {
        AppHost.freshTree();
        storage = AppHost.storage();
        write(new File(storage, "Docs/inner.txt"), 1, 0);
        // Fifty files, f10 to f59; two-digit numbers keep name order equal to number order.
        for (int i = 10; i < 60; i++) {
            write(new File(storage, "f" + i + ".txt"), 1, 0);
        }
        AppHost.grantAllFilesAccess();
        MainActivity activity = launch();
        // Scrolls so row 30 is at the top.
        activity.getTreeAdapter().listView.setSelection(30);
        AppHost.settle();
        String top = AppHost.rowNames(activity).get(0);
        // Row 30 falls among the f files.
        assertTrue(top, top.startsWith("f"));
        app.filetree.ui2.ThemeUtils.navigateTo(activity, new File(storage, "Docs").getPath());
        AppHost.settle();
        assertEquals(List.of("inner.txt"), AppHost.rowNames(activity));
        // The storage crumb goes back to the first root, whose top row must come back too.
        AppHost.click(activity, storage.getName());
        assertEquals(top, AppHost.rowNames(activity).get(0));
        // A new screen (a theme change recreates it) shows the same place.
        // in touch mode, as a finger leaves a device (outside it ListView drops a position set before its first layout).
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // recreate builds a new activity, which controller.get() then returns.
        controller.recreate();
        AppHost.settle();
        assertEquals(top, AppHost.rowNames(controller.get()).get(0));
    }

    @Test
    public void eachSortModeOrdersAMixedFolder() throws Exception {
        AppHost.freshTree();
        storage = AppHost.storage();
        // h is one hour in milliseconds.
        long t = 1_700_000_000_000L, h = 3_600_000L;
        // Files: a.txt 300 B at t+2h, B.png 100 B at t+3h, c.jpg 200 B at t+h; folders Alpha at
        // t+2h and beta at t+h.
        write(new File(storage, "Mixed/a.txt"), 300, t + 2 * h);
        write(new File(storage, "Mixed/B.png"), 100, t + 3 * h);
        write(new File(storage, "Mixed/c.jpg"), 200, t + h);
        dir(new File(storage, "Mixed/Alpha"), t + 2 * h);
        dir(new File(storage, "Mixed/beta"), t + h);
        AppHost.grantAllFilesAccess();
        MainActivity activity = launch();
        
        // Each case is a sort mode, the ascending flag and the expected five children: folders
        // always first, so SIZE ascending gives Alpha, beta, then B.png 100, c.jpg 200, a.txt 300,
        // while DATE ascending puts beta (t+h) before Alpha (t+2h) and c, a, B by hour.
        Object[][] cases = {
            {SortMode.NAME, true, "Alpha beta a.txt B.png c.jpg"},
            {SortMode.NAME, false, "beta Alpha c.jpg B.png a.txt"},
            {SortMode.SIZE, true, "Alpha beta B.png c.jpg a.txt"},
            {SortMode.SIZE, false, "Alpha beta a.txt c.jpg B.png"},
            {SortMode.DATE, true, "beta Alpha c.jpg a.txt B.png"},
            {SortMode.DATE, false, "Alpha beta B.png a.txt c.jpg"},
            {SortMode.TYPE, true, "Alpha beta c.jpg B.png a.txt"},
            {SortMode.TYPE, false, "beta Alpha a.txt B.png c.jpg"},
        };
        try {
            for (Object[] c : cases) {
                // What the sort page's radio buttons and ascending switch do.
                FileTreeSettings.setSortMode((SortMode) c[0]);
                // The listener is called without a view, with only the checked state.
                new SettingToggleListener(8).onCheckedChanged(null, (Boolean) c[1]);
                AppHost.settle();
                // subList(1, 6) drops the Mixed row itself; the message names the failing case.
                assertEquals(c[0] + " " + c[1], c[2], String.join(" ", from(activity, "Mixed").subList(1, 6)));
            }
        } finally {
            FileTreeSettings.setSortMode(SortMode.NAME);
            // Ascending is turned back on for later tests.
            new SettingToggleListener(8).onCheckedChanged(null, true);
        }
    }

    @Test
    public void viewModeLineModeAndSubfolderContraction() throws Exception {
        MainActivity activity = start();
        try {
            // One level at a time: folders start closed.
            FileTreeSettings.setViewMode(TreeMode.SINGLE_LEVEL);
            AppHost.settle();
            // In single-level mode Docs shows none of its children.
            assertEquals(List.of("Docs", "top.txt"), from(activity, "Docs"));
            FileTreeSettings.setViewMode(TreeMode.TREE);
            AppHost.settle();
            assertEquals(List.of("Docs", "alpha", "Zeta", "z.txt", "A.txt", "b.txt", "top.txt"), from(activity, "Docs"));
        } finally {
            FileTreeSettings.setViewMode(TreeMode.TREE);
        }
        // Folder menu: collapse subfolders, then expand them again.
        FileTreeSettings.actionPadStyle = app.filetree.ui2.ActionPadStyle.VERTICAL_MENU;
        tap(activity, "Docs", true);
        AppHost.click(activity, activity.getString(R.string.action_collapse_all));
        // Collapsing shuts Zeta but leaves Docs open, so only z.txt goes.
        assertEquals(List.of("Docs", "alpha", "Zeta", "A.txt", "b.txt", "top.txt"), from(activity, "Docs"));
        // The menu closes once the action runs.
        assertTrue(app.adapters.OverlayStack.overlayEntries.isEmpty());
        tap(activity, "Docs", true);
        AppHost.click(activity, activity.getString(R.string.action_expand_all));
        assertEquals(List.of("Docs", "alpha", "Zeta", "z.txt", "A.txt", "b.txt", "top.txt"), from(activity, "Docs"));
        assertTrue(app.adapters.OverlayStack.overlayEntries.isEmpty());
        try {
            FileTreeSettings.setLineMode(LineMode.MIDDLE);
            // Rows take the mode as they are bound again.
            tap(activity, "Docs", false);
            // MIDDLE keeps the name to one line, cut in the middle.
            assertEquals(1, name(activity, "Docs").getMaxLines());
            assertEquals(TextUtils.TruncateAt.MIDDLE, name(activity, "Docs").getEllipsize());
            FileTreeSettings.setLineMode(LineMode.MULTILINE);
            tap(activity, "Docs", false);
            // MULTILINE lifts the line limit.
            assertEquals(Integer.MAX_VALUE, name(activity, "Docs").getMaxLines());
        } finally {
            // The line mode is static, so MULTILINE is set back even on failure.
            FileTreeSettings.setLineMode(LineMode.MULTILINE);
        }
    }

    private static List<Object> last2(java.util.Collection<?> history) {
        List<Object> all = new ArrayList<>(history);
        // The last two entries; the history must hold at least two.
        return all.subList(all.size() - 2, all.size());
    }

    private static List<String> from(MainActivity activity, String first) {
        List<String> rows = AppHost.rowNames(activity);
        assertTrue(rows.toString(), rows.contains(first));
        // Checks the row is there first, so a missing one fails with the row list instead of
        // subList throwing on -1.
        return rows.subList(rows.indexOf(first), rows.size());
    }

    /** The rows from first on, once the list is rebuilt from the tree (as its refresh on a scroll does). */
    private static List<String> rebuilt(MainActivity activity, String first) {
        // Rebinds the list from the tree right away instead of waiting for a scroll.
        activity.getTreeAdapter().notifyDataSetChanged();
        AppHost.settle();
        return from(activity, first);
    }

    /** Lets time pass (events come from a watcher thread) until shown() gives expected. */
    private static void until(java.util.function.Supplier<Object> shown, Object expected) throws Exception {
        // A wall-clock deadline, since the watcher thread runs in real time.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !expected.equals(shown.get())) {
            // A real sleep gives the watcher thread time to deliver.
            Thread.sleep(20);
            // The app gathers events for up to 100 ms before it applies them.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            AppHost.settle();
        }
        // On timeout this reports the last value shown.
        assertEquals(expected, shown.get());
    }

    private static int indent(MainActivity activity, String name) {
        // The label's parent is the info group and its parent the row, whose left padding is the
        // indent.
        return ((android.view.View) name(activity, name).getParent().getParent()).getPaddingLeft();
    }

    private static TextView name(MainActivity activity, String name) {
        for (FileItemView row : AppHost.find(activity.getWindow().getDecorView(), FileItemView.class)) {
            // A row's child 1 is a group whose first child is the name label.
            TextView label = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
            if (name.contentEquals(label.getText())) {
                return label;
            }
        }
        // The failure lists the rows that are present.
        throw new AssertionError("no row " + name + " in " + AppHost.rowNames(activity));
    }

    /** A tap on the row's name (left of it is the selection mark), or a long press. */
    /** The row's size line: "N items" for a folder, the size for a file. */
    private static String detail(MainActivity activity, String name) {
        ViewGroup info = (ViewGroup) name(activity, name).getParent();
        // The info group's child 1 holds the size line as its first child.
        return ((TextView) ((ViewGroup) info.getChildAt(1)).getChildAt(0)).getText().toString();
    }

    private static void tap(MainActivity activity, String name, boolean longPress) {
        FileItemView row = (FileItemView) name(activity, name).getParent().getParent();
        if (longPress) {
            AppHost.longPress(row);
            return;
        }
        // One pixel into child 1, the name area, so the tap misses the selection mark to its left.
        float x = row.getChildAt(1).getLeft() + 1;
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // UP comes 50 ms after DOWN: a short tap, not a long press.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        AppHost.settle();
    }

    private static void write(File file, int size, long modified) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // 0 keeps the time the write gave.
        if (modified != 0) {
            file.setLastModified(modified);
        }
    }

    private static void dir(File folder, long modified) {
        folder.mkdirs();
        // Set after the folder's contents exist, since adding entries changes the folder's time.
        folder.setLastModified(modified);
    }
}
