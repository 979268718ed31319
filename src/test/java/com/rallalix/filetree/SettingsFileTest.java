/*
 * Robolectric tests for saving and loading settings.ft. The save runs when the activity pauses,
 * and onStop waits for it to finish. The load is a StartupTask submitted to
 * AnalyticsHolder.executor and published through FileTreeSettings.loadFuture. Each test launches
 * MainActivity through AppHost, writes the settings statics directly with setAll, and ends the
 * activity so the file is saved. It then resets the statics to other values and loads, so each
 * assertion can only pass on a value read back from the file. The statics and the controller field
 * are shared across tests, so close() ends the last screen and puts the scales back to 1.
 */
package com.rallalix.filetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.filetree.ui2.ActionPadStyle;
import app.filetree.ui2.AnalyticsHolder;
import app.filetree.ui2.AppSettingFlags;
import app.filetree.ui2.FileTreeSettings;
import app.filetree.ui2.FlagSettings;
import app.filetree.ui2.HistoryBuffer;
import app.filetree.ui2.LineMode;
import app.filetree.ui2.ScaleSettings;
import app.filetree.ui2.SortMode;
import app.filetree.ui2.SortSettings;
import app.filetree.ui2.StartupTask;
import app.filetree.ui2.StartupTimer;
import app.filetree.ui2.ThemeColors;
import app.filetree.ui2.TreeMode;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** settings.ft: written when the app pauses, read when it starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsFileTest {
    /**
     * Robolectric's application for this test, cast so its files folder and StartupTask can use
     * it.
     */
    private final FiletreeApp app = (FiletreeApp) RuntimeEnvironment.getApplication();
    /**
     * The file the save writes and the load reads; the save also uses a sibling path ending in
     * ".temp", which the tests check and block.
     */
    private final File settings = new File(app.getFilesDir(), "settings.ft");
    /**
     * Set by launch() so close() can end whichever screen was opened last, even where a test keeps
     * its own local copy.
     */
    private ActivityController<MainActivity> controller;

    /** Ends this test's app, so its screen no longer follows the tree of the next test. */
    @After
    public void close() {
        // Tests that already destroyed their screen are skipped here; only a screen left running
        // is paused, stopped and destroyed.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // setAll writes the scales straight into static fields, so without this the next test
        // would start at 1.25 or 1.5.
        ScaleSettings.uiScale = ScaleSettings.textScale = ScaleSettings.iconScale = 1f;
    }

    @Test
    public void aSaveOnPauseThenALoadAtStartGiveBackSettingsCachesAndHistory() throws Exception {
        ActivityController<MainActivity> controller = launch();
        // With flags true, setAll also sets alpha 200, sortAscending false, and SortSettings to
        // system apps shown, TYPE, descending.
        setAll(1.25f, 0xFF102030, ActionPadStyle.VERTICAL_MENU, true, LineMode.MARQUEE, 123456789L, SortMode.DATE, TreeMode.SINGLE_LEVEL);
        FileTreeSettings.sizeCache.clear();
        // More than the 250 the file keeps: the best scores stay.
        for (int i = 0; i < 260; i++) {
            // Keys /size/0 to /size/259 score 0 to 259. Keeping the 250 best drops /size/0 to
            // /size/9.
            FileTreeSettings.sizeCache.put("/size/" + i, (long) i);
        }
        fill(FileTreeSettings.dateCache, "/date/a", 1L, "/date/b", 2L);
        fill(FileTreeSettings.countCache, "/count/a", 7L);
        fill(FileTreeSettings.lastModifiedCache, "/modified/a", 3L, "/modified/b", 9L, "/modified/c", 5L);
        // Limit 5 with three entries, so nothing is trimmed, and the loaded limit can be told
        // apart from the 20 set below.
        HistoryBuffer.setMaxSize(5);
        HistoryBuffer.history.clear();
        HistoryBuffer.history.addAll(List.of("/one", "/two", "/three"));
        // onPause starts the save, onStop waits for it.
        controller.pause().stop().destroy();
        assertTrue(settings.exists());
        // No ".temp" file remains once the save has finished.
        assertFalse(new File(settings.getPath() + ".temp").exists());

        // Every value is set to something other than what was saved, so the checks after load()
        // prove the file was read.
        setAll(1f, -1, ActionPadStyle.CIRCULAR_ACTION_PAD, false, LineMode.MULTILINE, 0L, SortMode.NAME, TreeMode.TREE);
        for (Map<?, ?> map : List.of(FileTreeSettings.sizeCache, FileTreeSettings.dateCache, FileTreeSettings.countCache, FileTreeSettings.lastModifiedCache)) {
            map.clear();
        }
        HistoryBuffer.setMaxSize(20);
        HistoryBuffer.history.clear();
        load();

        assertEquals(1.25f, ScaleSettings.uiScale, 0f);
        // setAll stored the seed times 2 and times 3: 2.5 and 3.75.
        assertEquals(1.25f * 2, ScaleSettings.textScale, 0f);
        assertEquals(1.25f * 3, ScaleSettings.iconScale, 0f);
        assertEquals(0xFF102030, ThemeColors.primaryColor);
        // Accent is the primary colour plus one, and alpha is 200 because flags was true.
        assertEquals(0xFF102031, ThemeColors.accentColor);
        assertEquals(200, ThemeColors.alpha);
        assertEquals(ActionPadStyle.VERTICAL_MENU, FileTreeSettings.actionPadStyle);
        // With flags true, setAll gives the alternating pattern true, false, true, false, true,
        // false across these six fields.
        assertEquals(List.of(true, false, true, false, true, false), List.of(AppSettingFlags.showSize, AppSettingFlags.showDate, AppSettingFlags.showTime,
                FlagSettings.showApkIcons, FlagSettings.showImageThumbnails, FlagSettings.showVideoThumbnails));
        assertEquals(LineMode.MARQUEE, FileTreeSettings.lineMode);
        // Seeded by setAll as the time and the time plus one.
        assertEquals(123456789L, com.bumptech.glide.c.a);
        assertEquals(123456790L, com.bumptech.glide.c.b);
        assertEquals(123456789L, StartupTimer.startTimeMillis);
        // Each start counts one more.
        assertEquals(123456791L + 1, StartupTimer.elapsedMillis);
        assertEquals(SortMode.DATE, FileTreeSettings.sortMode);
        // Saved as !flags, that is false.
        assertFalse(FileTreeSettings.sortAscending);
        assertEquals(TreeMode.SINGLE_LEVEL, FileTreeSettings.viewMode);
        assertEquals(250, FileTreeSettings.sizeCache.size());
        // The boundary of the 250 kept: the lowest kept score is 10, so /size/10 stays and /size/9
        // is gone.
        assertTrue(FileTreeSettings.sizeCache.containsKey("/size/10") && !FileTreeSettings.sizeCache.containsKey("/size/9"));
        // best() orders by score, highest first: /date/b (2) before /date/a (1).
        assertEquals(List.of("/date/b", "/date/a"), best(FileTreeSettings.dateCache, "/date/"));
        assertEquals(List.of("/count/a"), best(FileTreeSettings.countCache, "/count/"));
        // Scores 9, 5, 3 give b, c, a.
        assertEquals(List.of("/modified/b", "/modified/c", "/modified/a"), best(FileTreeSettings.lastModifiedCache, "/modified/"));
        assertEquals(5, HistoryBuffer.maxSize);
        // Appended in order (the re-listed tree may have put its root first).
        List<Object> history = new ArrayList<>(HistoryBuffer.history);
        // Only the last three entries are compared, because the listing may add roots ahead of
        // them.
        assertEquals(List.of("/one", "/two", "/three"), history.subList(history.size() - 3, history.size()));
        // The SortSettings values setAll derived from flags true.
        assertTrue(SortSettings.showSystemApps);
        assertEquals(SortMode.TYPE, SortSettings.sortOrder);
        assertFalse(SortSettings.sortAscending);
    }

    @Test
    public void aSettingsFileCutShortKeepsWhatWasReadAndTheAppStillStarts() throws Exception {
        // Saves a file with scale 1.5, line mode MIDDLE and time 42 through the normal pause and
        // stop path.
        ActivityController<MainActivity> controller = launch();
        setAll(1.5f, 0xFF112233, ActionPadStyle.VERTICAL_MENU, true, LineMode.MIDDLE, 42L, SortMode.SIZE, TreeMode.TREE);
        controller.pause().stop().destroy();
        // Cut inside the first long, after the line mode byte (byte 26).
        try (RandomAccessFile file = new RandomAccessFile(settings, "rw")) {
            // Keeps 30 bytes, so fields up to the line mode load and everything from the first
            // long on is missing.
            file.setLength(30);
        }
        // The time 7 and sort NAME set here lie past the cut, so they must still be in memory
        // after the load.
        setAll(1f, -1, ActionPadStyle.CIRCULAR_ACTION_PAD, false, LineMode.MULTILINE, 7L, SortMode.NAME, TreeMode.TREE);
        // As FiletreeApp starts the load; the activity waits for it.
        FileTreeSettings.loadFuture = AnalyticsHolder.executor.submit(new StartupTask(app, 1), Boolean.TRUE);
        // The activity is launched while the load of the short file is pending; seeing the Music
        // row afterwards shows the start was not blocked.
        MainActivity activity = launch().get();
        assertEquals(1.5f, ScaleSettings.uiScale, 0f);
        assertEquals(0xFF112233, ThemeColors.primaryColor);
        assertEquals(LineMode.MIDDLE, FileTreeSettings.lineMode);
        // 7, not the saved 42: the long was cut, so its field kept the in-memory value.
        assertEquals(7L, com.bumptech.glide.c.a);
        assertEquals(SortMode.NAME, FileTreeSettings.sortMode);
        assertTrue(AppHost.rowNames(activity).toString(), AppHost.rowNames(activity).contains("Music"));
    }

    @Test
    public void anOlderFileWithoutRowFlagsAndAFailedSaveKeepWhatWasThere() throws Exception {
        ActivityController<MainActivity> controller = launch();
        setAll(1.5f, 0xFF112233, ActionPadStyle.VERTICAL_MENU, true, LineMode.MIDDLE, 42L, SortMode.SIZE, TreeMode.TREE);
        controller.pause().stop().destroy();
        // Bytes of a current-format save, reused to build an older-format file.
        byte[] saved = java.nio.file.Files.readAllBytes(settings.toPath());
        // Version 0 had no byte for the row flags (the one after the pad style, byte 23).
        java.io.ByteArrayOutputStream older = new java.io.ByteArrayOutputStream();
        // The first byte marks the format version; 0 selects the layout without the row flags
        // byte.
        older.write(0);
        // Copies bytes 1 to 22 unchanged.
        older.write(saved, 1, 22);
        // Skips byte 23, the row flags, and copies the rest, so each later field sits one byte
        // earlier.
        older.write(saved, 24, saved.length - 24);
        java.nio.file.Files.write(settings.toPath(), older.toByteArray());
        // flags false makes the in-memory row flags false, true, false, the opposite of the saved
        // true, false, true.
        setAll(1f, -1, ActionPadStyle.CIRCULAR_ACTION_PAD, false, LineMode.MULTILINE, 7L, SortMode.SIZE, TreeMode.TREE);
        load();
        // The row flags stay as set in memory, since the older file has no byte for them.
        assertEquals(List.of(false, true, false), List.of(AppSettingFlags.showSize, AppSettingFlags.showDate, AppSettingFlags.showTime));
        // These come from the file (saved with flags true as false, true, false), so the fields
        // after the removed byte still line up.
        assertEquals(List.of(false, true, false), List.of(FlagSettings.showApkIcons, FlagSettings.showImageThumbnails, FlagSettings.showVideoThumbnails));
        assertEquals(LineMode.MIDDLE, FileTreeSettings.lineMode);
        assertEquals(42L, com.bumptech.glide.c.a);
        // TYPE was saved; NAME was set in memory, so this too was read from the shifted data.
        assertEquals(SortMode.TYPE, SortSettings.sortOrder);
        // A save that can't open its temp file leaves settings.ft as it was.
        File temp = new File(settings.getPath() + ".temp");
        // A folder with a child now sits at the temp path, so the save cannot create its temp file
        // there.
        assertTrue(new File(temp, "in-the-way").mkdirs());
        controller = launch();
        // Changed so a save that did succeed would write different bytes.
        FileTreeSettings.lineMode = LineMode.MARQUEE;
        controller.pause().stop().destroy();
        // The file is still byte for byte the older file written above.
        assertTrue(java.util.Arrays.equals(older.toByteArray(), java.nio.file.Files.readAllBytes(settings.toPath())));
    }

    @Test
    @Config(qualifiers = "+night")
    public void theFirstStartFollowsNightModeAndKeepsAndroidDataShut() throws Exception {
        // FiletreeApp started the load for this run and found no settings.ft.
        assertFalse(settings.exists());
        // Starts this test's listing from an empty tree before building the storage folders.
        AppHost.freshTree();
        File storage = AppHost.storage();
        // Android/data gets a child so there is a folder that could be listed under it.
        new File(storage, "Android/data/org.example").mkdirs();
        new File(storage, "Music/Live").mkdirs();
        AppHost.grantAllFilesAccess();
        controller = AppHost.launch();
        MainActivity activity = controller.get();
        // With the +night qualifier and no saved colour, the primary colour is opaque black.
        assertEquals(0xFF000000, ThemeColors.primaryColor);
        List<String> rows = AppHost.rowNames(activity);
        assertTrue(rows.toString(), rows.containsAll(List.of("Android", "Music", "Live")));
        // Music/Live shows that subfolders open, yet nothing under Android is listed.
        assertFalse(rows.toString(), rows.contains("data"));
    }

    /**
     * Every file test starts this way: a fresh tree, a Music folder in storage, file access
     * granted, then the launch.
     */
    private ActivityController<MainActivity> launch() {
        AppHost.freshTree();
        File storage = AppHost.storage();
        new File(storage, "Music").mkdirs();
        AppHost.grantAllFilesAccess();
        controller = AppHost.launch();
        return controller;
    }

    /**
     * Runs the startup load and blocks until it ends, so every assertion after it sees the loaded
     * values.
     */
    private void load() throws Exception {
        // As FiletreeApp.onCreate starts it.
        FileTreeSettings.loadFuture = AnalyticsHolder.executor.submit(new StartupTask(app, 1), Boolean.TRUE);
        FileTreeSettings.loadFuture.get();
    }

    /** Sets every saved value from one seed (direct fields: no listener runs). */
    private static void setAll(float scale, int colour, ActionPadStyle pad, boolean flags, LineMode line, long time, SortMode sort, TreeMode view) {
        ScaleSettings.uiScale = scale;
        ScaleSettings.textScale = scale * 2;
        ScaleSettings.iconScale = scale * 3;
        // The accent is one more than the primary colour; alpha is 200 with flags, otherwise 224.
        ThemeColors.setColors(colour, colour + 1, flags ? 200 : 224);
        FileTreeSettings.actionPadStyle = pad;
        AppSettingFlags.showSize = flags;
        AppSettingFlags.showDate = !flags;
        AppSettingFlags.showTime = flags;
        FlagSettings.showApkIcons = !flags;
        FlagSettings.showImageThumbnails = flags;
        FlagSettings.showVideoThumbnails = !flags;
        FileTreeSettings.lineMode = line;
        // Each time-like field is derived from the one seed, so a test can predict its exact
        // loaded value.
        com.bumptech.glide.c.a = time;
        com.bumptech.glide.c.b = time + 1;
        StartupTimer.startTimeMillis = time;
        StartupTimer.elapsedMillis = time + 2;
        FileTreeSettings.sortMode = sort;
        // Direction is the opposite of flags, so one boolean fixes both sort directions.
        FileTreeSettings.sortAscending = !flags;
        FileTreeSettings.viewMode = view;
        SortSettings.showSystemApps = flags;
        SortSettings.sortOrder = flags ? SortMode.TYPE : SortMode.NAME;
        SortSettings.sortAscending = !flags;
    }

    /**
     * Raw map type, so any key and value objects can go in. pairs alternates key and value; an odd
     * count throws on pairs[i + 1].
     */
    private static void fill(ConcurrentHashMap map, Object... pairs) {
        // Cleared first, so only the given pairs remain.
        map.clear();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * The map's keys under prefix, best score first (the tree, re-listed for the loaded view mode,
     * adds its own).
     */
    private static List<String> best(ConcurrentHashMap<?, ?> map, String prefix) {
        List<String> keys = new ArrayList<>();
        // Keeps the keys starting with prefix and orders them by their Long value, highest first.
        // The casts require String keys and Long values.
        map.entrySet().stream().filter(e -> ((String) e.getKey()).startsWith(prefix)).sorted((a, b) -> Long.compare((Long) b.getValue(), (Long) a.getValue()))
                .forEach(e -> keys.add((String) e.getKey()));
        return keys;
    }
}
