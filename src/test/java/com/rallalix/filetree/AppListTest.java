package com.rallalix.filetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.adapters.OverlayEntry;
import app.adapters.OverlayStack;
import app.filetree.ui2.AppListAdapter;
import app.filetree.ui2.FileItemView;
import app.filetree.ui2.PackageLabels;
import app.filetree.ui2.SortMode;
import app.filetree.ui2.SortSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 41 (the app list, from the main menu's Apps row) and 3 (the app-label preload at start). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.DeviceEnvironment.class, AppHost.DeviceLinux.class})
public class AppListTest {
    private static final List<String> TEST_APPS = List.of("Apple", "Banana", "Camera", "Gone", "notes", "Zebra");

    /** Installs a package whose APK is a file of size bytes, last changed at mtime. */
    private static void install(String pkg, String label, int flags, int size, long mtime) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[size]);
        }
        assertTrue(apk.setLastModified(mtime));
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        info.nonLocalizedLabel = label;
        info.flags = flags;
        info.sourceDir = apk.getPath();
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = info;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** Three user apps and a system app; sizes, dates and names each give another order. */
    private static void installApps() throws Exception {
        install("org.b.notes", "notes", 0, 3000, 1_500_000_000_000L);
        install("org.a.zebra", "Zebra", 0, 1000, 1_600_000_000_000L);
        install("org.d.apple", "Apple", 0, 1000, 1_550_000_000_000L);
        install("org.c.camera", "Camera", ApplicationInfo.FLAG_SYSTEM, 2000, 1_700_000_000_000L);
    }

    /** Starts the app and taps the main menu's Apps row. */
    private static MainActivity openApps() {
        // The list and its settings are static in the app: each test starts as a new process.
        AppListAdapter.items = new ArrayList<>();
        SortSettings.sortOrder = SortMode.NAME;
        SortSettings.sortAscending = true;
        SortSettings.showSystemApps = false;
        AppHost.mountVolume(AppHost.storage(), null);
        AppHost.grantAllFilesAccess();
        AppHost.freshTree();
        MainActivity activity = AppHost.launch().get();
        openApps(activity);
        return activity;
    }

    /** The nav bar's first button opens the main menu. */
    private static void openApps(MainActivity activity) {
        AppHost.find(activity.getWindow().getDecorView(), ImageButton.class).get(0).performClick();
        AppHost.settle();
        AppHost.click(activity, activity.getString(R.string.main_menu_apps));
    }

    /** The labels of the test's apps among the app rows shown, top to bottom. */
    private static List<String> apps(MainActivity activity) {
        List<String> labels = new ArrayList<>();
        for (ListView list : AppHost.find(activity.getWindow().getDecorView(), ListView.class)) {
            if (list.getAdapter() instanceof AppListAdapter) {
                for (FileItemView row : AppHost.find(list, FileItemView.class)) {
                    String label = ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getText().toString();
                    if (TEST_APPS.contains(label)) {
                        labels.add(label);
                    }
                }
            }
        }
        return labels;
    }

    /** The top overlay's toolbar button. */
    private static void tapToolbarButton() {
        View page = ((OverlayEntry) OverlayStack.overlayEntries.get(OverlayStack.overlayEntries.size() - 1)).view;
        AppHost.find(page, ImageButton.class).get(0).performClick();
        AppHost.settle();
    }

    private static void choose(MainActivity activity, String option) {
        for (RadioButton button : AppHost.find(activity.getWindow().getDecorView(), RadioButton.class)) {
            if (button.isShown() && option.contentEquals(button.getText())) {
                button.performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("No option " + option + ": " + AppHost.texts(activity));
    }

    /** The screen goes as the process would, so no window of it is left for the next test. */
    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theAppsRowListsUserAppsWithLabelSizeAndDateAndATapOpensTheirDetails() throws Exception {
        installApps();
        install("org.f.gone", "Gone", 0, 1, 1_000L);
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "org.f.gone.apk").delete());
        MainActivity activity = openApps();
        // By name, ignoring case; the system app only with the switch on.
        assertEquals(List.of("Apple", "Gone", "notes", "Zebra"), apps(activity));
        assertNotNull(((ImageView) AppHost.row(activity, "Zebra").getChildAt(0)).getDrawable());
        List<String> texts = AppHost.texts(activity);
        // An APK that can't be read: size "?", no date.
        assertEquals(List.of("Gone", "?", ""), texts.subList(texts.indexOf("Gone"), texts.indexOf("Gone") + 3));
        int zebra = texts.indexOf("Zebra");
        assertEquals(Formatter.formatFileSize(activity, 1000), texts.get(zebra + 1));
        assertEquals(DateUtils.formatDateTime(activity, 1_600_000_000_000L, DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL),
                texts.get(zebra + 2));
        AppHost.click(activity, "Zebra");
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:org.a.zebra", details.getDataString());
        // By size or by date, the app without them keeps its row and comes first.
        String[] orders = activity.getResources().getStringArray(R.array.sort_by_options);
        tapToolbarButton();
        AppHost.click(activity, activity.getString(R.string.sort_by_title));
        choose(activity, orders[1]);
        assertEquals(List.of("Gone", "Apple", "Zebra", "notes"), apps(activity));
        choose(activity, orders[2]);
        assertEquals(List.of("Gone", "notes", "Apple", "Zebra"), apps(activity));
    }

    @Test
    public void theSystemAppsSwitchAndEachSortOrderAndDirectionReorderTheList() throws Exception {
        installApps();
        MainActivity activity = openApps();
        tapToolbarButton();
        AppHost.click(activity, activity.getString(R.string.settings_enable_line_mode));
        assertEquals(List.of("Apple", "Camera", "notes", "Zebra"), apps(activity));
        String[] orders = activity.getResources().getStringArray(R.array.sort_by_options);
        String ascending = activity.getString(R.string.ascending_title);
        AppHost.click(activity, activity.getString(R.string.sort_by_title));
        choose(activity, orders[1]);
        // Equal sizes (Apple, Zebra) stay by name in both directions.
        assertEquals(List.of("Apple", "Zebra", "Camera", "notes"), apps(activity));
        AppHost.click(activity, ascending);
        assertEquals(List.of("notes", "Camera", "Apple", "Zebra"), apps(activity));
        choose(activity, orders[2]);
        assertEquals(List.of("Camera", "Zebra", "Apple", "notes"), apps(activity));
        AppHost.click(activity, ascending);
        assertEquals(List.of("notes", "Apple", "Zebra", "Camera"), apps(activity));
        choose(activity, orders[0]);
        AppHost.click(activity, ascending);
        assertEquals(List.of("Zebra", "notes", "Camera", "Apple"), apps(activity));
        // The sort page closes; the options page's row names the order chosen.
        activity.onBackPressed();
        AppHost.settle();
        List<String> texts = AppHost.texts(activity);
        assertEquals(orders[0], texts.get(texts.indexOf(activity.getString(R.string.sort_by_title)) + 1));
        AppHost.click(activity, activity.getString(R.string.settings_enable_line_mode));
        assertEquals(List.of("Zebra", "notes", "Apple"), apps(activity));
        // Closed and opened again, the page lists what was installed meanwhile, in that order.
        activity.onBackPressed();
        activity.onBackPressed();
        install("org.e.banana", "Banana", 0, 500, 1_650_000_000_000L);
        openApps(activity);
        assertEquals(List.of("Zebra", "notes", "Banana", "Apple"), apps(activity));
    }

    @Test
    public void startPreloadsTheLabelOfEveryInstalledApp() throws Exception {
        installApps();
        PackageLabels.labelCache.clear();
        // The app starts with these packages installed.
        RuntimeEnvironment.getApplication().onCreate();
        AppHost.settle();
        assertEquals(Map.of("org.a.zebra", "Zebra", "org.b.notes", "notes", "org.d.apple", "Apple",
                "org.c.camera", "Camera", "com.rallalix.filetree", RuntimeEnvironment.getApplication().getString(R.string.app_name)),
                PackageLabels.labelCache);
    }
}
