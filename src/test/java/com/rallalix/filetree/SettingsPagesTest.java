/*
 * Robolectric UI tests for the history panel and the Appearance and More settings pages, reached
 * through the main menu. launch() fills a storage folder, grants file access, resets the tree and
 * starts MainActivity, keeping the controller for close(). menu() taps the first ImageButton in
 * the window and then rows by label. tap() and longPress() search only the newest OverlayStack
 * entry for a TextView with exactly that text. After each change the tests read the rebuilt rows
 * through AppHost and the static settings, re-fetching the activity where a change rebuilds the
 * screen. AppHost.DeviceEnvironment is installed as a shadow for every test.
 */
package com.rallalix.filetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;

import app.adapters.OverlayEntry;
import app.adapters.OverlayStack;
import app.adapters.PadView;
import app.filetree.ui2.FileItemView;
import app.filetree.ui2.FileTreeSettings;
import app.filetree.ui2.HistoryBuffer;
import app.filetree.ui2.StartupTimer;
import app.filetree.ui2.TagLogger;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.w1;
import com.google.android.ump.ConsentInformation;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 42-52: the history panel, the Appearance and More pages, from the main menu's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.DeviceEnvironment.class)
public class SettingsPagesTest {
    /**
     * The storage folder of the current test; the history tests use its canonical path.
     */
    private File storage;
    /**
     * Left null when a test never launches, which close() checks for.
     */
    private ActivityController<MainActivity> controller;

    /** The screen goes as the process would: its pages stop listening to the static settings. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The storage folder holds the given files (name, size in bytes; a name ending in / is a folder). */
    private ActivityController<MainActivity> launch(Object... entries) throws Exception {
        // Each launch mounts the storage folder as a volume before filling it.
        storage = AppHost.storage();
        AppHost.mountVolume(storage, null);
        // entries alternates a name and a byte count; folder names still need a value in the count
        // slot, which is ignored.
        for (int i = 0; i < entries.length; i += 2) {
            File file = new File(storage, (String) entries[i]);
            if (((String) entries[i]).endsWith("/")) {
                file.mkdirs();
            } else {
                // Makes the parent folders for a nested name; for a top-level name this is storage
                // itself.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Writes that many zero bytes, so sizes such as 1, 20 and 300 are exact.
                    out.write(new byte[(Integer) entries[i + 1]]);
                }
            }
        }
        // Access is granted and the tree reset before launching, so the first listing sees the new
        // files.
        AppHost.grantAllFilesAccess();
        AppHost.freshTree();
        controller = AppHost.launch();
        return controller;
    }

    /** Opens the main menu and taps the rows labelled by the string ids, one page after another. */
    private static void menu(MainActivity activity, int... labels) {
        // The first ImageButton in the window is taken as the menu button; settle() runs the
        // pending work so the menu is on top.
        AppHost.find(activity.getWindow().getDecorView(), ImageButton.class).get(0).performClick();
        AppHost.settle();
        // Each label is searched on whatever page the previous tap opened.
        for (int label : labels) {
            tap(activity.getString(label));
        }
    }

    /** Taps the view showing label on the top overlay. */
    private static void tap(String label) {
        for (TextView view : AppHost.find(top(), TextView.class)) {
            // contentEquals needs the whole text to match; the first match is the one tapped.
            if (label.contentEquals(view.getText())) {
                View target = view;
                // Climbs to the nearest clickable ancestor, since a label usually sits inside a
                // clickable row; with none, the label view itself is clicked.
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                AppHost.settle();
                return;
            }
        }
        // The message lists every text on top, so a failed tap shows what was there.
        throw new AssertionError("No \"" + label + "\" on top: " + texts(top()));
    }

    private static void longPress(String label) {
        // Unlike tap(), this long-presses every matching view and fails silently if none match.
        for (TextView view : AppHost.find(top(), TextView.class)) {
            if (label.contentEquals(view.getText())) {
                view.performLongClick();
                AppHost.settle();
            }
        }
    }

    private static View top() {
        // The top page is the last overlay entry; an empty stack throws here.
        return ((OverlayEntry) OverlayStack.overlayEntries.get(OverlayStack.overlayEntries.size() - 1)).view;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : AppHost.find(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static TextView nameView(FileItemView row) {
        // A row holds its icon at child 0 and a group at child 1, whose first child is the name.
        return (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
    }

    private static TextView detail(FileItemView row, int index) {
        // The group's second child holds the detail views; the details test shows that index 0
        // follows Size and index 1 follows Date.
        return (TextView) ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(1)).getChildAt(index);
    }

    private static WindowInsetsControllerCompat bars(MainActivity activity) {
        // Built fresh each call, so it reports the window's current bar appearance.
        return new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
    }

    /** A finger put down and lifted at x on view (a tap, or a drag's end on a slider). */
    private static void touch(View view, float x) {
        // The up event shares the down time, making one short gesture at the vertical middle of
        // the view.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            // Events from obtain() go back to the pool once dispatched.
            event.recycle();
        }
        AppHost.settle();
    }

    @Test
    public void aPaletteColourRecolorsTheScreenAndPicksTheThemeByItsLightness() throws Exception {
        // One folder and one 3-byte file, so folder and file name colours can be checked
        // separately.
        ActivityController<MainActivity> controller = launch("Music/", 0, "notes.txt", 3);
        MainActivity activity = controller.get();
        // Appearance, then the row that opens the colour palette grid.
        menu(activity, R.string.main_menu_appearance, R.string.settings_enable_lines_title);
        GridView palette = AppHost.find(top(), GridView.class).get(0);
        // Swatch 1 is a near-black grey.
        palette.getChildAt(1).performClick();
        AppHost.settle();
        // Read again because the colour change rebuilds the screen, which the later asserts must
        // look at.
        activity = controller.get();
        assertEquals(-0xdededf, d_2.a);
        assertEquals(2131820895, activity.getThemeResId());
        // A dark swatch gives the dark theme and light status bar icons; the light swatch below
        // gives the other theme and dark icons.
        assertFalse(bars(activity).isAppearanceLightStatusBars());
        // The bar holding the menu button is that button's parent.
        View navBar = (View) AppHost.find(activity.getWindow().getDecorView(), ImageButton.class).get(0).getParent();
        assertEquals(d_2.c, ((ColorDrawable) navBar.getBackground()).getColor());
        assertEquals(w1.c_2, nameView(AppHost.row(activity, "Music")).getCurrentTextColor());
        assertEquals(w1.d, nameView(AppHost.row(activity, "notes.txt")).getCurrentTextColor());
        assertEquals(w1.e, detail(AppHost.row(activity, "notes.txt"), 0).getCurrentTextColor());
        // Kept to show that the light swatch changes the folder colour.
        int darkFolderColour = w1.c_2;
        // The Appearance page is open again over the rebuilt screen; swatch 2 is a light grey.
        tap(activity.getString(R.string.settings_enable_lines_title));
        AppHost.find(top(), GridView.class).get(0).getChildAt(2).performClick();
        AppHost.settle();
        activity = controller.get();
        assertEquals(-0x242425, d_2.a);
        assertEquals(2131820896, activity.getThemeResId());
        assertTrue(bars(activity).isAppearanceLightStatusBars());
        assertNotEquals(darkFolderColour, w1.c_2);
        assertEquals(w1.c_2, nameView(AppHost.row(activity, "Music")).getCurrentTextColor());
    }

    @Test
    public void aDisplayScalePresetRebuildsTheScreenAtTheNewSize() throws Exception {
        ActivityController<MainActivity> controller = launch("notes.txt", 3);
        MainActivity activity = controller.get();
        float before = nameView(AppHost.row(activity, "notes.txt")).getTextSize();
        menu(activity, R.string.main_menu_appearance, R.string.settings_layouts_title);
        // The first of the three option rows is the interface size.
        tap("100%");
        // The first tap opens the size choices and the second picks 120%.
        tap("120%");
        activity = controller.get();
        // Text size grows by 1.2, within half a pixel for rounding.
        assertEquals(before * 1.2f, nameView(AppHost.row(activity, "notes.txt")).getTextSize(), 0.5f);
    }

    @Test
    public void theSortPageOrdersTheRowsBySizeEitherWay() throws Exception {
        // Sizes 1, 20 and 300 bytes give an order that differs from the names.
        MainActivity activity = launch("b.txt", 1, "c.txt", 300, "a.txt", 20, "Music/", 0).get();
        menu(activity, R.string.main_menu_appearance, R.string.sort_by_title);
        tap("Size");
        List<String> rows = AppHost.rowNames(activity);
        // Folders first, then the files, smallest first.
        assertEquals(List.of("Music", "b.txt", "a.txt", "c.txt"), rows.subList(rows.indexOf("Music"), rows.size()));
        // The ascending row toggles the direction, reversing the files but keeping the folder
        // first.
        tap(activity.getString(R.string.ascending_title));
        rows = AppHost.rowNames(activity);
        assertEquals(List.of("Music", "c.txt", "a.txt", "b.txt"), rows.subList(rows.indexOf("Music"), rows.size()));
        // The Appearance page's row shows the choice.
        activity.onBackPressed();
        // Back on the Appearance page, the sort row shows "Size".
        assertTrue(texts(top()).toString(), texts(top()).contains("Size"));
    }

    @Test
    public void theLineModePageChangesHowLongNamesShow() throws Exception {
        // A name too long for one line, so truncation is visible.
        MainActivity activity = launch("a_name_much_too_long_to_be_shown_on_one_line_of_the_list.txt", 1).get();
        menu(activity, R.string.main_menu_appearance, R.string.settings_line_mode_title);
        tap("Shorten in the middle");
        TextView name = nameView(AppHost.row(activity, "a_name_much_too_long_to_be_shown_on_one_line_of_the_list.txt"));
        // Middle truncation keeps one line with an ellipsis in the middle.
        assertEquals(TextUtils.TruncateAt.MIDDLE, name.getEllipsize());
        assertEquals(1, name.getMaxLines());
        tap("Wrap onto more lines");
        // Wrapping lifts the one-line limit.
        assertNotEquals(1, name.getMaxLines());
    }

    @Test
    public void theFolderViewPageOpensSubfoldersOrNot() throws Exception {
        // Pictures holds a subfolder, so a nested row exists only when subfolders open.
        MainActivity activity = launch("Pictures/Trips/", 0, "Music/", 0).get();
        menu(activity, R.string.main_menu_appearance, R.string.settings_view_mode_title);
        tap("Open subfolders too");
        assertTrue(AppHost.rowNames(activity).toString(), AppHost.rowNames(activity).contains("Trips"));
        // One level at a time hides Trips but keeps Pictures.
        tap("Open one level at a time");
        assertTrue(AppHost.rowNames(activity).toString(), AppHost.rowNames(activity).contains("Pictures"));
        assertFalse(AppHost.rowNames(activity).contains("Trips"));
        tap("Open subfolders too");
        assertTrue(AppHost.rowNames(activity).toString(), AppHost.rowNames(activity).contains("Trips"));
    }

    @Test
    public void theFileMenuPagePicksThePadOrTheVerticalMenu() throws Exception {
        MainActivity activity = launch("Music/", 0).get();
        menu(activity, R.string.main_menu_appearance, R.string.settings_action_pad_title);
        tap("Action pad around the finger");
        AppHost.longPress(AppHost.row(activity, "Music"));
        // With the pad style, a long press puts a PadView on top.
        assertTrue(top() instanceof PadView);
        // Back closes the pad, leaving the file menu page on top for the next tap.
        activity.onBackPressed();
        tap("Vertical menu");
        AppHost.longPress(AppHost.row(activity, "Music"));
        assertFalse(top() instanceof PadView);
    }

    @Test
    public void theRowDetailsPageShowsSizeDateAndTime() throws Exception {
        // A 2048-byte file, so the size detail has a value to show.
        MainActivity activity = launch("notes.txt", 2048).get();
        FileItemView row = AppHost.row(activity, "notes.txt");
        // By default the size is shown and the date is hidden.
        assertEquals(View.VISIBLE, detail(row, 0).getVisibility());
        assertEquals(View.GONE, detail(row, 1).getVisibility());
        menu(activity, R.string.main_menu_appearance, R.string.settings_headers_title);
        // Each tap toggles its detail: Size off, Date on.
        tap("Size");
        tap("Date");
        // The row is fetched again after the change.
        row = AppHost.row(activity, "notes.txt");
        assertEquals(View.GONE, detail(row, 0).getVisibility());
        assertEquals(View.VISIBLE, detail(row, 1).getVisibility());
        // The date now has text as well as being visible.
        assertFalse(detail(row, 1).getText().toString().isEmpty());
    }

    @Test
    public void theThumbnailsPageTurnsImageThumbnailsOff() throws Exception {
        MainActivity activity = launch("photo.png", 64).get();
        // Before, a PNG row's icon is a different drawable from the one it shows once image
        // thumbnails are off.
        assertNotEquals(C1_2.y, ((ImageView) AppHost.row(activity, "photo.png").getChildAt(0)).getDrawable());
        menu(activity, R.string.main_menu_appearance, R.string.settings_files_title);
        tap("Image thumbnails");
        assertEquals(C1_2.y, ((ImageView) AppHost.row(activity, "photo.png").getChildAt(0)).getDrawable());
    }

    @Test
    public void theMorePageListsItsRowsTheVersionAndTheLicences() throws Exception {
        // No files are needed for the More page.
        MainActivity activity = launch().get();
        menu(activity, R.string.main_menu_more);
        List<String> more = texts(top());
        // The page lists the history and settings rows, the licences row and the version text.
        assertTrue(more.toString(), more.containsAll(List.of(activity.getString(R.string.settings_history_title),
                activity.getString(R.string.settings_settings_title), activity.getString(R.string.licenses_title), "25.3.0")));
        tap(activity.getString(R.string.licenses_title));
        assertTrue(texts(top()).toString(), texts(top()).containsAll(List.of("Glide", "Apache Commons Compress")));
        tap("Apache Commons Compress");
        // Tapping a licence starts a VIEW intent, read through Robolectric's shadow of the
        // activity.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", opened.getDataString());
        // Settings on the More page opens the Appearance page.
        activity.onBackPressed();
        tap(activity.getString(R.string.settings_settings_title));
        // Its Settings row opens the Appearance page, shown by that page's title.
        assertTrue(texts(top()).contains(activity.getString(R.string.appearance_title)));
    }

    @Test
    public void thePrivacyOptionsRowShowsWhenTheConsentSdkAsksAndOpensItsForm() throws Exception {
        // The casts expect these holders to yield the consent information and the object whose
        // privacyOptionsListener is checked.
        ConsentInformation consent = (ConsentInformation) ((N1.O_2) N1.b_2.a(null).u).b();
        N1.k_2 forms = (N1.k_2) ((N1.O_2) N1.b_2.a(null).s).b();
        // Saved here and restored in finally, so later tests see the same times.
        long[] saved = {StartupTimer.startTimeMillis, com.bumptech.glide.c.a};
        try {
            // Set to 3 for this test and put back to 2 in finally.
            consent.privacyOptionsRequirement = 3;
            // Waits for the startup load first; otherwise it could overwrite the times set just
            // after.
            FileTreeSettings.loadFuture.get();
            // Past the first two hours and with no ad window, the banner asks for consent.
            StartupTimer.startTimeMillis = System.currentTimeMillis() - 3 * 3_600_000L;
            com.bumptech.glide.c.a = Long.MIN_VALUE;
            MainActivity activity = launch().get();
            menu(activity, R.string.main_menu_more, R.string.settings_feedback_title);
            // Opening the feedback row registered a TagLogger as the privacy options listener.
            assertTrue(forms.privacyOptionsListener instanceof TagLogger);
        } finally {
            consent.privacyOptionsRequirement = 2;
            StartupTimer.startTimeMillis = saved[0];
            com.bumptech.glide.c.a = saved[1];
        }
    }

    @Test
    public void theHistoryPanelListsVisitedRootsNewestFirstAndATapReopensOne() throws Exception {
        MainActivity activity = launch("Music/", 0).get();
        // The canonical path is the form the history lists.
        String storagePath = storage.getCanonicalPath();
        List<String> storageRows = AppHost.rowNames(activity);
        // The storage root row switches the listing away from storage.
        menu(activity, R.string.storage_root);
        assertNotEquals(storageRows, AppHost.rowNames(activity));
        menu(activity, R.string.history_title);
        List<String> listed = texts(top());
        // "/" was visited last, so it is listed before the storage path.
        assertTrue(listed.toString(), listed.indexOf("/") >= 0 && listed.indexOf("/") < listed.indexOf(storagePath));
        tap(storagePath);
        // The tap closes every overlay and lists storage again.
        assertTrue(OverlayStack.overlayEntries.isEmpty());
        assertEquals(storageRows, AppHost.rowNames(activity));
    }

    @Test
    public void theHistoryLimitTrimsAndZeroTurnsHistoryOff() throws Exception {
        MainActivity activity = launch("Music/", 0).get();
        menu(activity, R.string.storage_root);
        // Both roots are in the history before the limit is set.
        assertTrue(HistoryBuffer.history.size() >= 2);
        menu(activity, R.string.main_menu_more, R.string.settings_history_title);
        tap(activity.getString(R.string.history_limit_title));
        EditText field = AppHost.find(top(), EditText.class).get(0);
        // A limit of 1 keeps only the newest root, "/".
        field.setText("1");
        tap(activity.getString(android.R.string.ok));
        assertEquals(List.of("/"), new ArrayList<>(HistoryBuffer.history));
        // The history page shows the new limit.
        assertTrue(texts(top()).toString(), texts(top()).contains("1"));
        // Turning history off empties it.
        tap(activity.getString(R.string.settings_history_enable_title));
        assertTrue(HistoryBuffer.history.isEmpty());
        menu(activity, R.string.history_title);
        // The panel shows its off text instead of entries.
        assertTrue(texts(top()).contains(activity.getString(R.string.history_off)));
        activity.onBackPressed();
        // On again, at the default limit.
        tap(activity.getString(R.string.settings_history_enable_title));
        // Turning it back on restores the default limit of 20.
        assertEquals(20, HistoryBuffer.maxSize);
    }

    @Test
    public void theScaleSlidersFollowTheDisplayAndTheirCurve() throws Exception {
        ActivityController<MainActivity> controller = launch("notes.txt", 3);
        MainActivity activity = controller.get();
        // Icon width before scaling, for the 1.5 check below.
        int iconBefore = AppHost.row(activity, "notes.txt").getChildAt(0).getLayoutParams().width;
        menu(activity, R.string.main_menu_appearance, R.string.settings_layouts_title);
        android.util.DisplayMetrics display = activity.getResources().getDisplayMetrics();
        // Longer screen side over 720; a 1280-pixel side gives about 1.78, and a slider width of
        // round(200 × 1.78) = 356.
        float screenScale = Math.max(display.widthPixels, display.heightPixels) / 720f;
        List<SeekBar> sliders = AppHost.find(top(), SeekBar.class);
        // Sliders are sized by the screen, icons in dp (their density-free size) times the scale.
        assertEquals(Math.round(200 * screenScale), sliders.get(0).getLayoutParams().width);
        Drawable icon = null;
        // Keeps the first non-null left drawable among the options.
        for (TextView option : AppHost.find(top(), TextView.class)) {
            icon = icon == null ? option.getCompoundDrawables()[0] : icon;
        }
        // The icon's drawn width is its intrinsic width in pixels over the density, times the
        // scale, truncated; 48 px at density 2 and scale 1.5 gives 36.
        assertEquals((int) (icon.getIntrinsicWidth() / display.density * app.filetree.ui2.Dimens.scale), icon.getBounds().width());
        // The icon slider dragged to its end: 75 % times 2.
        touch(sliders.get(2), sliders.get(2).getWidth());
        activity = controller.get();
        assertTrue(texts(top()).toString(), texts(top()).contains("150%"));
        // The row icon grows by 1.5, within a pixel for rounding.
        assertEquals(Math.round(iconBefore * 1.5f), AppHost.row(activity, "notes.txt").getChildAt(0).getLayoutParams().width, 1);
    }

    @Test
    public void aRevisitedRootMovesToTheTopOfTheHistoryAndCanBeRemoved() throws Exception {
        MainActivity activity = launch("Music/", 0).get();
        String storagePath = storage.getCanonicalPath();
        menu(activity, R.string.storage_root);
        menu(activity, R.string.history_title);
        // Tapping storage in the history makes it the newest visit.
        tap(storagePath);
        menu(activity, R.string.history_title);
        List<String> listed = texts(top());
        // Storage now comes before "/".
        assertTrue(listed.toString(), listed.indexOf(storagePath) < listed.indexOf("/"));
        // It appears only once, so the revisit moved the entry rather than adding a second one.
        assertEquals(listed.indexOf(storagePath), listed.lastIndexOf(storagePath));
        // A long press offers the entry's properties and its removal.
        longPress(storagePath);
        tap(activity.getString(R.string.action_properties));
        // The properties page shows its title and the entry's path.
        assertTrue(texts(top()).containsAll(List.of(activity.getString(R.string.action_properties), storagePath)));
        activity.onBackPressed();
        menu(activity, R.string.history_title);
        // Long-pressing "/" offers its removal, which is tapped next.
        longPress("/");
        tap(activity.getString(R.string.history_remove));
        assertFalse(texts(top()).contains("/"));
        assertTrue(texts(top()).contains(storagePath));
        // Removal drops it from the stored history as well as from the panel.
        assertFalse(HistoryBuffer.history.contains("/"));
    }
}
