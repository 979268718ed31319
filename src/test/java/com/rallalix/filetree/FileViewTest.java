/*
 * Robolectric tests that drive the main listing through AppHost helpers and check what a tap or a
 * row's menu does with a file: which intent starts, with what type, content URI and grant flags,
 * or which of the app's own overlays opens. Each test first lays out entries under a storage
 * folder with start, which records their paths in made and launches the listing on them, and close
 * ends the app afterwards. Overlays are read from the static OverlayStack: top returns the newest,
 * and slots turns a carousel's five slots into names. The icon test reads Glide's pending request
 * off a row's view tag and the static IconCache.
 */
package com.rallalix.filetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ScrollView;

import app.adapters.OverlayEntry;
import app.adapters.OverlayStack;
import app.filetree.ui2.CarouselView;
import app.filetree.ui2.IconSpec;
import app.filetree.ui2.IconCache;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.internal.measurement.C1_2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 23-26 and 38-40: open, open with / as, text viewer, image carousel, share, properties, icons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = {AppHost.DeviceLinux.class, WatchServiceFileObserver.class})
public class FileViewTest {
    // Authority that every content URI handed out must carry; assertContentUri checks it.
    static final String AUTHORITY = "com.rallalix.filetree.fileprovider";
    // Modification time that AppHost.make gives each made entry; the thumbnail signature and the
    // cached APK icon are expected to carry it.
    static final long TIME = 1_600_000_000_000L;

    File storage;
    MainActivity activity;
    // Paths made so far, handed to AppHost.launchListing so the listing shows them.
    final List<String> made = new ArrayList<>();

    /** The screen goes as the process would, so no window of it is left for the next test. */
    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void tappingAFileOpensItByItsCategory() throws Exception {
        // In "path=text" the part after '=' is the file's content, so report.pdf begins with the
        // PDF header and data.xyz holds a single byte.
        start("docs/report.pdf=%PDF", "docs/data.xyz=?");
        AppHost.tap(AppHost.row(activity, "report.pdf"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertContentUri(view.getData(), "docs/report.pdf");
        // An open grants both read and write, unlike share further down, which grants read only.
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // Masking with grants ignores whatever other flags the intent carries.
        assertEquals(grants, view.getFlags() & grants);
        // A type the app does not know asks what to open it as.
        AppHost.tap(AppHost.row(activity, "data.xyz"));
        assertTrue(AppHost.texts(activity).containsAll(List.of("Open as", "Text", "Image", "Video", "Audio", "Other")));
    }

    @Test
    public void openWithOffersTheAppsAndOpenAsSendsTheChosenType() throws Exception {
        start("docs/clip.xyz=?");
        AppHost.menu(activity, "clip.xyz", "Open with");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real VIEW intent as its EXTRA_INTENT; this is the typed
        // two-argument form of getParcelableExtra.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertContentUri(view.getData(), "docs/clip.xyz");
        // The labels are followed one menu level at a time: More, then Open as, then the Audio
        // choice.
        AppHost.menu(activity, "clip.xyz", "More", "Open as", "Audio");
        view = shadowOf(activity).getNextStartedActivity();
        // Open as sends the wildcard type of the chosen category, not a type taken from the
        // extension.
        assertEquals("audio/*", view.getType());
        assertContentUri(view.getData(), "docs/clip.xyz");
    }

    @Test
    public void openAsTextOrImageUsesTheAppsOwnViewers() throws Exception {
        start("docs/clip.xyz=plain words");
        AppHost.menu(activity, "clip.xyz", "More", "Open as", "Text");
        // The text appears later than the tap, so the test polls until it shows.
        AppHost.waitFor(() -> AppHost.texts(activity).contains("plain words"));
        // Back closes the text viewer, so the next menu acts on the listing again.
        activity.onBackPressed();
        AppHost.menu(activity, "clip.xyz", "More", "Open as", "Image");
        // With a single image, the carousel holds it in the middle of its five slots and leaves
        // the other four empty.
        assertEquals(List.of("-", "-", "clip.xyz", "-", "-"), slots((CarouselView) top()));
        // Neither choice starts another activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTextFileUnder50000BytesShowsInTheTextViewer() throws Exception {
        // The content is 22 bytes, well under the 50000-byte limit.
        start("docs/notes.txt=first line\nsecond line");
        // Frames come as the clock moves, so a spinner turns as long as on a device.
        ShadowChoreographer.setPaused(true);
        AppHost.tap(AppHost.row(activity, "notes.txt"));
        AppHost.waitFor(() -> AppHost.texts(activity).contains("first line\nsecond line"));
        // The file name is shown as well as the text.
        assertTrue(AppHost.texts(activity).contains("notes.txt"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Once the text is shown, its spinner doesn't turn, nor start later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The spinner is the ScrollView's foreground drawable; the cast requires it to be an
        // Animatable.
        assertFalse(((Animatable) AppHost.find(top(), ScrollView.class).get(0).getForeground()).isRunning());
    }

    @Test
    public void aTextFileOf50000BytesGoesToAnotherApp() throws Exception {
        // Exactly 50000 bytes, the smallest size that goes out instead of being shown.
        start("docs/big.txt=" + "x".repeat(50000));
        AppHost.tap(AppHost.row(activity, "big.txt"));
        // No overlay opened for it.
        assertTrue(OverlayStack.overlayEntries.isEmpty());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/*", view.getType());
        assertContentUri(view.getData(), "docs/big.txt");
    }

    @Test
    public void tappingAnImageShowsItsFolderImagesAndASwipeMovesOn() throws Exception {
        // c.txt is no image and is left out, so the carousel holds a, b and d.
        start("pics/a.png=1", "pics/b.png=2", "pics/c.txt=3", "pics/d.png=4");
        AppHost.tap(AppHost.row(activity, "b.png"));
        CarouselView carousel = (CarouselView) top();
        // The tapped image sits in the middle slot with its neighbours in name order on either
        // side, and "-" where the folder runs out.
        assertEquals(List.of("-", "a.png", "b.png", "d.png", "-"), slots(carousel));
        // A swipe to the left past a quarter of the width slides to the next image.
        long down = SystemClock.uptimeMillis();
        float width = carousel.getWidth();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at 90% of the width, then move and up at 30%: a leftward drag of 60%, above the
            // quarter-width threshold.
            float x = action == MotionEvent.ACTION_DOWN ? width * 0.9f : width * 0.3f;
            // All three events share down as their down time, so they form one gesture at y 100
            // with no meta state.
            carousel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 100, 0));
        }
        // busy holds while the slide runs; the slots are read once it ends.
        AppHost.waitFor(() -> !carousel.busy);
        // Every slot moves left by one, so d.png is now in the middle, with no image after it.
        assertEquals(List.of("a.png", "b.png", "d.png", "-", "-"), slots(carousel));
    }

    @Test
    public void shareSendsAFileOrTheFilesOfAFolder() throws Exception {
        start("docs/a.txt=alpha", "docs/b.txt=beta", "docs/sub/c.txt=gamma");
        AppHost.menu(activity, "a.txt", "More", "Share");
        // Share also goes through a chooser, so the SEND intent is its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertContentUri(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class), "docs/a.txt");
        // Others may read it, not write it.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // A folder's files go out together in one intent.
        AppHost.menu(activity, "docs", "More", "Share");
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The folder's own files only: not those of its subfolders.
        List<String> shared = new ArrayList<>();
        for (Uri uri : send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class)) {
            // Only the last path segment, the file name, is compared.
            shared.add(uri.getLastPathSegment());
        }
        // sort(null) uses natural order, so the intent's own order of streams is not asserted.
        shared.sort(null);
        assertEquals(List.of("a.txt", "b.txt"), shared);
    }

    @Test
    public void aFolderWithoutFilesOfItsOwnIsNotShared() throws Exception {
        // docs holds only a subfolder, so it has no files of its own.
        start("docs/sub/c.txt=gamma");
        AppHost.menu(activity, "docs", "More", "Share");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Instead of an intent, a toast says the folder has nothing to share.
        assertEquals(activity.getString(R.string.share_folder_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePropertiesPanelShowsTheFolderSizeAndCounts() throws Exception {
        // alpha is 5 bytes and beta 4, giving 9 B; docs, sub and deep make the three folders and
        // a.txt and b.txt the two files.
        start("docs/a.txt=alpha", "docs/sub/b.txt=beta", "docs/sub/deep/");
        AppHost.menu(activity, "docs", "Properties");
        // Size and counts come in one text joined by a newline, and only once the count is done,
        // hence the wait.
        AppHost.waitFor(() -> AppHost.texts(activity).contains("9 B\n3 folders, 2 files"));
        List<String> texts = AppHost.texts(activity);
        // The panel shows the folder's full path; on failure the message lists every text on
        // screen.
        assertTrue(texts.toString(), texts.contains(new File(storage, "docs").getPath()));
        assertTrue(texts.contains(activity.getString(R.string.info_size)));
    }

    @Test
    public void aThumbnailIsAskedBySizeAndTimeAndAnApkWithoutIconShowsTheErrorIconUntilMemoryRunsLow() throws Exception {
        // a.png holds 5 bytes and broken.apk 13, the sizes the asserts below expect.
        make("pics/a.png=12345", "pics/broken.apk=not a package");
        activity = AppHost.launchListing(made);
        // A row's first child is its icon view.
        ImageView icon = (ImageView) AppHost.row(activity, "a.png").getChildAt(0);
        // Glide keeps the request as a tag on the target view under its own id.
        Object request = icon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // requestOptions is not public, so it is read by reflection.
        Field options = request.getClass().getDeclaredField("requestOptions");
        options.setAccessible(true);
        // The signature is the size followed by the time: "5" for the five bytes of "12345", then
        // 1600000000000, so a changed file gets a new key.
        assertEquals(new ObjectKey("5" + TIME), ((BaseRequestOptions<?>) options.get(request)).getSignature());
        // The APK's icon is read on the executor; a file that is no package gets the error icon,
        // remembered with its size and time.
        String apk = new File(storage, "pics/broken.apk").getPath();
        // The cache is keyed by the file's full path.
        AppHost.waitFor(() -> IconCache.apkIcons.containsKey(apk));
        IconSpec cached = IconCache.apkIcons.get(apk);
        // 13 is the length of "not a package".
        assertEquals(Long.valueOf(13), cached.size);
        assertEquals(Long.valueOf(TIME), cached.lastModified);
        // assertSame: the row holds that very drawable instance, not merely an equal one.
        assertSame(C1_2.x, ((ImageView) AppHost.row(activity, "broken.apk").getChildAt(0)).getDrawable());
        // The system asks for memory: a light trim keeps the icons, a moderate one drops them.
        activity.getApplication().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertTrue(IconCache.apkIcons.containsKey(apk));
        activity.getApplication().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        assertTrue(IconCache.apkIcons.isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    /** Makes the entries under the storage folder ("path=text" a file, "path/" a folder), starts the app. */
    void start(String... entries) throws Exception {
        // make writes the entries and sets storage; the listing then opens on made.
        make(entries);
        activity = AppHost.launchListing(made);
    }

    void make(String... entries) throws Exception {
        // AppHost.make returns the storage folder and adds each created entry to made.
        storage = AppHost.make(made, TIME, entries);
    }

    void assertContentUri(Uri uri, String path) {
        assertEquals("content", uri.getScheme());
        assertEquals(AUTHORITY, uri.getAuthority());
        // endsWith allows a prefix in the URI path before the file's path; the message shows the
        // actual path.
        assertTrue(uri.getPath(), uri.getPath().endsWith(new File(storage, path).getPath()));
    }

    static android.view.View top() {
        // The last entry is the topmost overlay; with none open this throws.
        return ((OverlayEntry) OverlayStack.overlayEntries.get(OverlayStack.overlayEntries.size() - 1)).view;
    }

    static List<String> slots(CarouselView carousel) {
        List<String> names = new ArrayList<>();
        for (app.filetree.ui2.FileTreeNode2 node : carousel.slots) {
            // An empty slot is null and shows as "-".
            names.add(node == null ? "-" : node.file.getName());
        }
        return names;
    }
}
