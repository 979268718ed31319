/*
 * Robolectric tests that launch MainActivity through AppHost and check what its screen shows and
 * how it reacts to taps, long presses, scrolls, back presses and a recreate. Each test first
 * builds files under the storage folder, grants or withholds all-files access, calls freshTree and
 * launches, then reads rows, texts, icons and backgrounds from the view hierarchy. Open overlays
 * are read from OverlayStack's static list, whose last entry is the top one. Tests that change
 * static settings or clock values restore them in finally blocks, because those statics outlive a
 * test. The controller field holds the one live screen, and close tears it down after every test.
 */
package com.rallalix.filetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.OverlayEntry;
import app.adapters.OverlayStack;
import app.adapters.PadView;
import android.text.format.DateUtils;

import androidx.core.graphics.ColorUtils;

import app.filetree.ui2.ActionPadStyle;
import app.filetree.ui2.AppSettingFlags;
import app.filetree.ui2.FileTreeNode2;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.w1;
import app.filetree.ui2.FileItemView;
import app.filetree.ui2.FileTreeSettings;
import app.filetree.ui2.OperationState;
import app.filetree.ui2.SortMode;
import app.filetree.ui2.StartupTimer;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// Libcore's file calls are answered as a device's kernel would (a symlink is seen): for the whole
// class, as the app's Os instance, with its shadow, outlives a test.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.DeviceLinux.class)
public class MainScreenTest {
    /**
     * Lifecycle controller of the screen now running, or null when none is. launch and close keep
     * at most one screen alive at a time.
     */
    private ActivityController<MainActivity> controller;

    /** The screen goes as the process would: its views stop listening to the app's statics. */
    @After
    public void close() {
        // Null when the test never launched a screen, or when close already ran, because launch
        // calls it before starting a new screen.
        if (controller != null) {
            // Runs the lifecycle back down in order, and clearing the field makes a second call do
            // nothing.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /**
     * Closes any earlier screen first, so only the new one reacts to the shared statics, then
     * starts a screen through AppHost.
     */
    private MainActivity launch() {
        close();
        controller = AppHost.launch();
        return controller.get();
    }
    @Test
    public void startShowsTheRowsOfTheStorageFolder() throws Exception {
        File storage = AppHost.storage();
        new File(storage, "Music").mkdirs();
        new File(storage, "Pictures/Trips").mkdirs();
        assertTrue(new File(storage, "readme.txt").createNewFile());
        // Granted before launch, so the main screen is built instead of the permission page.
        AppHost.grantAllFilesAccess();
        // Called after the files are made and before launch.
        AppHost.freshTree();
        MainActivity activity = launch();
        List<String> rows = AppHost.rowNames(activity);
        // containsAll checks only that the rows are there, not their order or the full list. On
        // failure the message shows the actual rows.
        assertTrue(rows.toString(), rows.containsAll(List.of("Music", "Pictures", "readme.txt")));
        // Folders first.
        assertTrue(rows.indexOf("Pictures") < rows.indexOf("readme.txt"));
        // The start's usage events (kept on the device): the folder view and file-menu settings.
        String events = app.filetree.ui2.AnalyticsHolder.getFirebaseAnalytics().events.toString();
        // The "[^,]*" keeps the match inside one comma-separated event, so the parameter must
        // follow this event's name and come before the next comma.
        assertTrue(events, events.matches(".*storage_folder_view [^,]*folder_view=" + FileTreeSettings.viewMode.name() + ".*"));
        assertTrue(events, events.matches(".*storage_file_context_menu [^,]*file_menu=" + FileTreeSettings.actionPadStyle.name() + ".*"));
    }

    @Test
    public void withoutAllFilesAccessThePermissionPageShows() {
        // Storage exists but access is never granted.
        AppHost.storage();
        AppHost.freshTree();
        MainActivity activity = launch();
        assertTrue(AppHost.rowNames(activity).isEmpty());
        List<String> texts = AppHost.texts(activity);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.debug_confirm_title)));
        // The single overlay is the permission page.
        assertEquals(1, app.adapters.OverlayStack.overlayEntries.size());
    }

    @Test
    public void grantingAccessOnThePermissionPageBuildsTheMainScreen() {
        File storage = AppHost.storage();
        new File(storage, "Music").mkdirs();
        AppHost.freshTree();
        MainActivity activity = launch();
        // The page can't be tapped away.
        touchDown(topOverlay(), 1, 1);
        assertEquals(1, OverlayStack.overlayEntries.size());
        // Tapping the page's button starts the system settings screen for a result, and
        // getNextStartedActivityForResult takes that request.
        AppHost.click(activity, activity.getString(R.string.debug_confirm_exit));
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.getAction());
        // Back from the settings screen without access: the page stays.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        assertEquals(1, OverlayStack.overlayEntries.size());
        assertTrue(AppHost.rowNames(controller.get()).isEmpty());
        AppHost.click(activity, activity.getString(R.string.debug_confirm_exit));
        asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Access is granted while the settings screen is open, as a user would do there.
        AppHost.grantAllFilesAccess();
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        // The screen is read again from the controller before its rows are checked.
        activity = controller.get();
        assertTrue(OverlayStack.overlayEntries.isEmpty());
        assertTrue(AppHost.rowNames(activity).toString(), AppHost.rowNames(activity).contains("Music"));
    }

    @Test
    public void backClosesTheOverlayThenTheSelectionThenTheScreen() {
        MainActivity activity = launchWith("Music");
        // Selecting a row makes the nav bar's selection button, index 1 in buttons, usable.
        tapIcon(AppHost.row(activity, "Music"));
        buttons(activity).get(1).performClick();
        AppHost.settle();
        assertEquals(1, OverlayStack.overlayEntries.size());
        // Each back press undoes one step in turn: first the panel, then the selection, then the
        // screen itself.
        activity.onBackPressed();
        assertTrue(OverlayStack.overlayEntries.isEmpty());
        assertTrue(OperationState.isVisible());
        activity.onBackPressed();
        assertFalse(OperationState.isVisible());
        // The button shrinks for 300 ms, then hides.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, buttons(activity).get(1).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = AppHost.DeviceEnvironment.class)
    public void theMainMenuListsTheVolumes() {
        File storage = AppHost.storage();
        // The storage folder is mounted with a null second argument, while the USB folder next to
        // it gets an id string.
        AppHost.mountVolume(storage, null);
        File usb = new File(storage.getParentFile(), "usb");
        new File(usb, "Photos").mkdirs();
        AppHost.mountVolume(usb, "1234-ABCD");
        MainActivity activity = launchWith("Music");
        buttons(activity).get(0).performClick();
        AppHost.settle();
        List<String> texts = textsIn(topOverlay());
        // The internal volume comes first, shown as its label followed by its path.
        assertEquals(texts.toString(), List.of("Internal storage", storage.getPath()), texts.subList(0, 2));
        // The USB entry is found by its label and checked together with the path text that follows
        // it.
        assertEquals(texts.toString(), List.of("USB drive", usb.getPath()), texts.subList(texts.indexOf("USB drive"), texts.indexOf("USB drive") + 2));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.storage_root)));
        // A volume's row opens it, and the menu closes.
        AppHost.click(activity, "USB drive");
        // Opening the volume makes its folder the tree's root, so Photos is its only row.
        assertEquals(usb.getPath(), FileTreeNode2.root.file.getPath());
        assertEquals(List.of("Photos"), AppHost.rowNames(activity));
        assertTrue(OverlayStack.overlayEntries.isEmpty());
    }

    @Test
    public void aLongPressOpensTheContextMenuInTheChosenStyle() {
        MainActivity activity = launchWith("Music");
        // Saved here and restored in finally, because actionPadStyle is a static that later tests
        // read.
        ActionPadStyle style = FileTreeSettings.actionPadStyle;
        try {
            FileTreeSettings.actionPadStyle = ActionPadStyle.CIRCULAR_ACTION_PAD;
            AppHost.longPress(AppHost.row(activity, "Music"));
            // The circular style shows its menu as a PadView overlay, and the back press closes
            // it.
            assertTrue(topOverlay() instanceof PadView);
            activity.onBackPressed();
            FileTreeSettings.actionPadStyle = ActionPadStyle.VERTICAL_MENU;
            AppHost.longPress(AppHost.row(activity, "Music"));
            assertFalse(topOverlay() instanceof PadView);
            List<String> texts = textsIn(topOverlay());
            // The menu must contain the string looked up by this raw resource id.
            assertTrue(texts.toString(), texts.contains(activity.getString(2131755094)));
        } finally {
            FileTreeSettings.actionPadStyle = style;
        }
    }

    @Test
    public void tappingARowsIconSelectsItAndTheSelectionPanelListsIt() {
        MainActivity activity = launchWith("Music", "Pictures");
        // Hidden until a row is selected.
        ImageButton selectionButton = buttons(activity).get(1);
        assertEquals(View.GONE, selectionButton.getVisibility());
        tapIcon(AppHost.row(activity, "Music"));
        assertEquals(View.VISIBLE, selectionButton.getVisibility());
        selectionButton.performClick();
        AppHost.settle();
        List<String> listed = textsIn(topOverlay());
        assertTrue(listed.toString(), listed.contains("Music"));
        assertFalse(listed.toString(), listed.contains("Pictures"));
    }

    @Test
    public void theBannerIsBuiltOutsideItsWindowOnly() throws Exception {
        long now = System.currentTimeMillis();
        // Milliseconds in one day. 3_600_000 below is one hour.
        long day = 86_400_000L;
        // The start time and the two window values are statics, so all three are saved here and
        // put back in finally.
        long[] saved = {StartupTimer.startTimeMillis, com.bumptech.glide.c.a, com.bumptech.glide.c.b};
        try {
            // Inside the window [c.a - c.b days, c.a).
            assertNull(banner(now - 3 * 3_600_000L, now + day, 2));
            // Within two hours of the first start.
            assertNull(banner(now - 3_600_000L, 0, 0));
            // No banner at all.
            assertNull(banner(now - 3 * 3_600_000L, Long.MAX_VALUE, 0));
            // Past the window.
            MainActivity activity = launchBanner(now - 3 * 3_600_000L, now - day, 2);
            // With window end a day ago and width 2 days, the window ran from three days ago to a
            // day ago. Now is past it and the start was three hours ago, so the prompt is set and
            // an AdView is in the view tree.
            assertNotNull(activity.reviewPrompt);
            assertFalse(AppHost.find(activity.getWindow().getDecorView(), com.google.android.gms.ads.AdView.class).isEmpty());
            // Long.MIN_VALUE has no window; a start in the future (the clock moved back) counts
            // as long ago.
            assertNotNull(banner(now - 3 * 3_600_000L, Long.MIN_VALUE, 2));
            // The start lies a day in the future, yet the banner is still built.
            assertNotNull(banner(now + day, now - day, 2));
        } finally {
            StartupTimer.startTimeMillis = saved[0];
            com.bumptech.glide.c.a = saved[1];
            com.bumptech.glide.c.b = saved[2];
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void rowsShowTheIconAndDetailsOfTheirType() throws Exception {
        File storage = AppHost.storage();
        // Making the parent of a.mp3 creates the Music folder that holds both tracks.
        new File(storage, "Music/a.mp3").getParentFile().mkdirs();
        write(new File(storage, "Music/a.mp3"), 1);
        write(new File(storage, "Music/b.mp3"), 1);
        write(new File(storage, "notes.txt"), 5);
        // A fixed time in epoch milliseconds, so the expected date text can be worked out with the
        // same flags.
        long mtime = 1_600_000_000_000L;
        assertTrue(new File(storage, "notes.txt").setLastModified(mtime));
        write(new File(storage, "doc.pdf"), 1);
        write(new File(storage, "song.ogg"), 1);
        // link points at notes.txt. Its row is named "link -> " followed by the target path, as
        // the lookup below expects.
        java.nio.file.Files.createSymbolicLink(new File(storage, "link").toPath(), new File(storage, "notes.txt").toPath());
        // The date line is shown only while this flag is on, so finally turns it off again.
        AppSettingFlags.showDate = true;
        try {
            MainActivity activity = launchWith();
            FileItemView music = AppHost.row(activity, "Music");
            // The folder's size line gives its count of entries: a.mp3 and b.mp3 make "2 items".
            assertEquals("2 items", detail(music, 0).getText().toString());
            // Which folder drawable is expected depends on the node's loaded flag. assertSame
            // compares identity, so the row must hold that exact drawable object.
            assertSame(((FileTreeNode2) music.getTag()).loaded ? C1_2.q : C1_2.p, icon(music));
            FileItemView notes = AppHost.row(activity, "notes.txt");
            assertSame(C1_2.r, icon(notes));
            // The expected size text comes from the platform formatter for 5 bytes, so it matches
            // the device's locale.
            assertEquals(android.text.format.Formatter.formatFileSize(activity, 5), detail(notes, 0).getText().toString());
            int flags = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY;
            // The expected date is built from mtime with abbreviated names, the date and the
            // weekday.
            assertEquals(DateUtils.formatDateTime(activity, mtime, flags), detail(notes, 1).getText().toString());
            assertEquals(View.VISIBLE, detail(notes, 1).getVisibility());
            assertSame(C1_2.t, icon(AppHost.row(activity, "doc.pdf")));
            assertSame(C1_2.u, icon(AppHost.row(activity, "song.ogg")));
            FileItemView link = AppHost.row(activity, "link -> " + new File(storage, "notes.txt").getPath());
            assertSame(C1_2.D, icon(link));
        } finally {
            AppSettingFlags.showDate = false;
        }
    }

    @Test
    public void sortedBySizeOrDateAnEntryWithoutThemKeepsItsRow() throws Exception {
        File storage = AppHost.storage();
        // a.txt is larger (3 bytes) and newer, and b.txt is smaller (1 byte) and older, so both
        // sorts put b.txt before a.txt.
        write(new File(storage, "a.txt"), 3);
        write(new File(storage, "b.txt"), 1);
        assertTrue(new File(storage, "a.txt").setLastModified(1_700_000_000_000L));
        assertTrue(new File(storage, "b.txt").setLastModified(1_600_000_000_000L));
        // Links whose target is gone: no size, no date.
        File gone = new File(storage, "gone");
        // old points at a path that does not exist, so it has neither a size nor a date.
        java.nio.file.Files.createSymbolicLink(new File(storage, "old").toPath(), gone.toPath());
        MainActivity activity = launchWith();
        try {
            // Listed again by size, the link comes first.
            FileTreeSettings.setSortMode(SortMode.SIZE);
            AppHost.settle();
            List<String> rows = AppHost.rowNames(activity);
            // By size: the link with no size comes first, then b.txt at 1 byte, then a.txt at 3
            // bytes. Only rows from the link onward are compared, so any rows before it do not
            // matter.
            assertEquals(List.of("old -> " + gone, "b.txt", "a.txt"), rows.subList(rows.indexOf("old -> " + gone), rows.size()));
            // One made while the folder is shown comes in by date the same way.
            FileTreeSettings.setSortMode(SortMode.DATE);
            AppHost.settle();
            // The link is created only after the date sort is shown, so its row must be placed
            // when it is added.
            java.nio.file.Files.createSymbolicLink(new File(storage, "new").toPath(), gone.toPath());
            // Tells the app about the new path, and waitFor polls until its row appears.
            app.filetree.ui2.ThemeUtils.notifyFileAdded(new File(storage, "new").getPath());
            AppHost.waitFor(() -> AppHost.rowNames(activity).contains("new -> " + gone));
            rows = AppHost.rowNames(activity);
            // The new dateless link sits before the old one, and the dated files follow oldest
            // first: b.txt (1.6e12) then a.txt (1.7e12).
            assertEquals(List.of("new -> " + gone, "old -> " + gone, "b.txt", "a.txt"), rows.subList(rows.indexOf("new -> " + gone), rows.size()));
        } finally {
            FileTreeSettings.setSortMode(SortMode.NAME);
        }
    }

    @Test
    public void theBreadcrumbsNameTheRootsFoldersAndTheirMenuCollapsesOrExpandsSubfolders() {
        File storage = AppHost.storage();
        new File(storage, "Docs/Inner").mkdirs();
        MainActivity activity = launchWith();
        List<TextView> crumbs = crumbs(activity);
        List<String> names = new java.util.ArrayList<>();
        for (TextView crumb : crumbs) {
            names.add(crumb.getText().toString());
        }
        // The root crumb "/" comes first, then one crumb per path segment. substring(1) drops the
        // leading slash, so split gives no empty first part: "/a/b" gives "/", "a", "b".
        List<String> expected = new java.util.ArrayList<>(List.of("/"));
        expected.addAll(List.of(storage.getPath().substring(1).split("/")));
        assertEquals(expected, names);
        // The last crumb, the folder shown, is bold.
        assertEquals(android.graphics.Typeface.DEFAULT_BOLD, crumbs.get(crumbs.size() - 1).getTypeface());
        assertTrue(AppHost.rowNames(activity).contains("Inner"));
        // A long press on a crumb opens its menu of four actions, checked in order.
        crumbs.get(crumbs.size() - 1).performLongClick();
        AppHost.settle();
        assertEquals(List.of(activity.getString(R.string.action_new), activity.getString(R.string.action_collapse_all),
                activity.getString(R.string.action_expand_all), activity.getString(R.string.action_properties)), textsIn(topOverlay()));
        AppHost.click(activity, activity.getString(R.string.action_collapse_all));
        assertTrue(OverlayStack.overlayEntries.isEmpty());
        // After collapsing, nothing is listed below Docs, so Inner is hidden.
        assertEquals(List.of("Docs"), AppHost.rowNames(activity).subList(AppHost.rowNames(activity).indexOf("Docs"), AppHost.rowNames(activity).size()));
        // The strip is read again after the collapse. The earlier list's size is reused to pick
        // the last crumb.
        crumbs(activity).get(crumbs.size() - 1).performLongClick();
        AppHost.settle();
        AppHost.click(activity, activity.getString(R.string.action_expand_all));
        assertTrue(AppHost.rowNames(activity).toString(), AppHost.rowNames(activity).contains("Inner"));
        // The parent's crumb: the tree goes up to it.
        crumbs(activity).get(crumbs.size() - 2).performLongClick();
        AppHost.settle();
        AppHost.click(activity, activity.getString(R.string.action_collapse_all));
        assertFalse(AppHost.rowNames(activity).toString(), AppHost.rowNames(activity).contains("Docs"));
        assertEquals(storage.getParent(), FileTreeNode2.root.file.getPath());
    }

    @Test
    public void scrollingShowsTheCornerButtonsAndTheFolderTrailsForASecond() throws Exception {
        File storage = AppHost.storage();
        for (String folder : List.of("A", "B")) {
            new File(storage, folder).mkdirs();
            // Thirty files in each folder give a list long enough to scroll past A into B.
            for (int i = 0; i < 30; i++) {
                write(new File(storage, folder + "/f" + i + ".txt"), 1);
            }
        }
        MainActivity activity = launchWith();
        View decor = activity.getWindow().getDecorView();
        // Indexes 2 and 3 in buttons are the list's top and bottom corner buttons.
        List<ImageButton> corners = buttons(activity).subList(2, 4);
        // Index 0 is the breadcrumb strip, as crumbs uses, so the next two scroll views are the
        // folder trails.
        List<android.widget.HorizontalScrollView> trails = AppHost.find(decor, android.widget.HorizontalScrollView.class).subList(1, 3);
        assertEquals(View.GONE, corners.get(0).getVisibility());
        android.widget.ListView list = AppHost.find(decor, android.widget.ListView.class).get(0);
        // Frames come only as the clock moves, so the fade-out can be watched.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Scrolls to row 10. The 100 ms idle lets the scroll handling show the aids.
        list.setSelection(10);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, corners.get(0).getVisibility());
        assertEquals(View.VISIBLE, corners.get(1).getVisibility());
        // Each trail names the folder of the rows at its edge, A at the top and B at the bottom.
        assertEquals(List.of("A"), textsIn(trails.get(0)));
        assertEquals(List.of("B"), textsIn(trails.get(1)));
        // The top button goes up to the folder of the first row.
        corners.get(0).performClick();
        // Thirty 100 ms steps give the paused choreographer three seconds of frames, so the scroll
        // up can run.
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(AppHost.rowNames(activity).toString(), AppHost.rowNames(activity).contains("A"));
        // A second after the last scroll the aids fade out, and are gone a second later.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, corners.get(0).getVisibility());
        assertEquals(View.GONE, trails.get(0).getVisibility());
    }

    /** The breadcrumb strip's crumbs, "/" first. */
    private static List<TextView> crumbs(MainActivity activity) {
        // The first HorizontalScrollView in the window is the breadcrumb strip, and every TextView
        // inside it is a crumb.
        android.widget.HorizontalScrollView bar = AppHost.find(activity.getWindow().getDecorView(), android.widget.HorizontalScrollView.class).get(0);
        return AppHost.find(bar, TextView.class);
    }

    @Test
    public void openOverlaysOutliveARecreateAndATouchBesideThemClosesTheTopOne() {
        MainActivity activity = launchWith("Music");
        tapIcon(AppHost.row(activity, "Music"));
        buttons(activity).get(1).performClick();
        AppHost.settle();
        // recreate builds a new activity. OverlayStack's static list survives it, so the panel
        // must be shown again.
        controller.recreate();
        AppHost.settle();
        activity = controller.get();
        assertEquals(1, OverlayStack.overlayEntries.size());
        assertTrue(textsIn(topOverlay()).contains("Music"));
        // Every TextView of the top overlay is also found in the new activity's window, so the
        // overlay view is attached there.
        assertTrue(AppHost.find(activity.getWindow().getDecorView(), TextView.class).containsAll(
                AppHost.find(topOverlay(), TextView.class)));
        // A down event at the overlay view's bottom-left pixel, in that view's own coordinates.
        touchDown(topOverlay(), 1, topOverlay().getHeight() - 1);
        assertTrue(OverlayStack.overlayEntries.isEmpty());
    }

    @Test
    public void theSelectedRowAndItsFoldersAreMarkedAndASecondTapDeselects() {
        MainActivity activity = launchWith("Music/Live", "Pictures");
        tapIcon(AppHost.row(activity, "Live"));
        // A selected row has alpha 64 and its ancestor folders alpha 24. An unmarked row has no
        // ColorDrawable, so background reads it as 0.
        int selected = ColorUtils.setAlphaComponent(w1.f, 64);
        int ancestor = ColorUtils.setAlphaComponent(w1.f, 24);
        assertEquals(selected, background(AppHost.row(activity, "Live")));
        assertEquals(ancestor, background(AppHost.row(activity, "Music")));
        assertEquals(0, background(AppHost.row(activity, "Pictures")));
        // A second tap on the same icon clears the selection and hides the selection state.
        tapIcon(AppHost.row(activity, "Live"));
        assertFalse(OperationState.isVisible());
        assertEquals(0, background(AppHost.row(activity, "Live")));
        assertEquals(0, background(AppHost.row(activity, "Music")));
    }

    @Test
    public void theSelectionPanelsPropertiesCountTheEntriesAndAddUpTheirSize() throws Exception {
        File storage = AppHost.storage();
        new File(storage, "Docs").mkdirs();
        // The sizes add up to 3 + 4 + 5 = 12 bytes. Docs counts as one folder and c.txt as one
        // file, and Docs' total includes the two files inside it.
        write(new File(storage, "Docs/a.txt"), 3);
        write(new File(storage, "Docs/b.txt"), 4);
        write(new File(storage, "c.txt"), 5);
        MainActivity activity = launchWith();
        tapIcon(AppHost.row(activity, "Docs"));
        tapIcon(AppHost.row(activity, "c.txt"));
        buttons(activity).get(1).performClick();
        AppHost.settle();
        // The panel's second button: properties of the whole selection.
        List<ImageButton> panelButtons = AppHost.find(topOverlay(), ImageButton.class);
        // The panel's last ImageButton opens the properties for the whole selection.
        panelButtons.get(panelButtons.size() - 1).performClick();
        // Polled until the total "12 B" appears, and only then are the counts read.
        AppHost.waitFor(() -> textsIn(topOverlay()).toString().contains("12 B"));
        List<String> texts = textsIn(topOverlay());
        assertTrue(texts.toString(), texts.contains("1 folder, 1 file"));
    }

    @Test
    public void theLongPressedRowIsMarkedUntilItsMenuClosesAndNoSecondMenuOpens() {
        MainActivity activity = launchWith("Music", "Pictures");
        ActionPadStyle style = FileTreeSettings.actionPadStyle;
        FileTreeSettings.actionPadStyle = ActionPadStyle.VERTICAL_MENU;
        try {
            AppHost.longPress(AppHost.row(activity, "Music"));
            // The long-pressed row is marked with alpha 96 while its menu is open.
            assertEquals(ColorUtils.setAlphaComponent(w1.f, 96), background(AppHost.row(activity, "Music")));
            AppHost.longPress(AppHost.row(activity, "Pictures"));
            // The second long press opens no second menu and leaves Pictures unmarked.
            assertEquals(1, OverlayStack.overlayEntries.size());
            assertEquals(0, background(AppHost.row(activity, "Pictures")));
            activity.onBackPressed();
            assertEquals(0, background(AppHost.row(activity, "Music")));
        } finally {
            FileTreeSettings.actionPadStyle = style;
        }
    }

    private static int background(View view) {
        // Returns a ColorDrawable background's color, and 0 for no background or any other
        // drawable, so unmarked rows compare equal to 0.
        return view.getBackground() instanceof android.graphics.drawable.ColorDrawable
                ? ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor() : 0;
    }

    private static void touchDown(View view, float x, float y) {
        // A lone ACTION_DOWN whose down and event times are the same, with no matching up. The
        // event is recycled once dispatch returns.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        AppHost.settle();
    }

    private static void write(File file, int size) throws Exception {
        // Writes size zero bytes, replacing any earlier content of the file.
        java.nio.file.Files.write(file.toPath(), new byte[size]);
    }

    private static Object icon(FileItemView row) {
        // The drawable of the row's first child, the icon, returned as Object so tests compare it
        // by identity.
        return ((ImageView) row.getChildAt(0)).getDrawable();
    }

    /** The row's size (0) or date (1) line. */
    private static TextView detail(FileItemView row, int index) {
        // Walks the row's second child, then its second child, and returns the line at index.
        return (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) row.getChildAt(1)).getChildAt(1)).getChildAt(index);
    }

    private Object banner(long start, long windowEnd, long windowDays) throws Exception {
        // Null when launching with these values builds no review prompt.
        return launchBanner(start, windowEnd, windowDays).reviewPrompt;
    }

    private MainActivity launchBanner(long start, long windowEnd, long windowDays) throws Exception {
        AppHost.storage();
        AppHost.grantAllFilesAccess();
        // Waits for any pending settings load to finish before the three statics are set, so they
        // are written after it.
        if (FileTreeSettings.loadFuture != null) {
            FileTreeSettings.loadFuture.get();
        }
        StartupTimer.startTimeMillis = start;
        com.bumptech.glide.c.a = windowEnd;
        com.bumptech.glide.c.b = windowDays;
        AppHost.freshTree();
        return launch();
    }

    /**
     * Each argument is a path relative to storage, and mkdirs also makes parents, so "Music/Live"
     * yields Music and Live. With no arguments, no folders are made.
     */
    private MainActivity launchWith(String... folders) {
        File storage = AppHost.storage();
        for (String folder : folders) {
            new File(storage, folder).mkdirs();
        }
        AppHost.grantAllFilesAccess();
        AppHost.freshTree();
        return launch();
    }

    /** The nav bar's menu and selection buttons, then the list's two corner buttons. */
    private static List<ImageButton> buttons(MainActivity activity) {
        // Every ImageButton under the decor view. Tests rely on the index order given above.
        return AppHost.find(activity.getWindow().getDecorView(), ImageButton.class);
    }

    private static List<String> textsIn(View view) {
        List<String> texts = new java.util.ArrayList<>();
        // Texts of every TextView that AppHost.find returns under view, kept in that order.
        for (TextView text : AppHost.find(view, TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    private static View topOverlay() {
        // The last entry is the top overlay. Callers use this only while at least one overlay is
        // open.
        return ((OverlayEntry) OverlayStack.overlayEntries.get(OverlayStack.overlayEntries.size() - 1)).view;
    }

    private static void touch(View view, int action, float x, long downTime) {
        // The event sits at half the view's height. Down and up share downTime, so together they
        // form one gesture.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap on the row's icon, left of its name column. */
    private static void tapIcon(FileItemView row) {
        long down = SystemClock.uptimeMillis();
        // x is the middle of the icon, the row's first child, so the touch lands on the icon and
        // not on the name.
        float x = row.getChildAt(0).getWidth() / 2f;
        touch(row, MotionEvent.ACTION_DOWN, x, down);
        touch(row, MotionEvent.ACTION_UP, x, down);
        AppHost.settle();
    }

}
