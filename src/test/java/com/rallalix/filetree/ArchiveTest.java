/*
 * Drives zipping and extracting through the app's own menus under Robolectric, then checks the
 * results on disk. Each test first builds a tree of files under the storage folder with make or
 * start, launches the app listing those entries, opens a row's menu, fills the last text field and
 * confirms. service() reads the start and stop intents the app sent, to check when
 * FileArchiveService and FileExtractService run. storage and activity are per-test state that
 * start or make must set before file, read or field are used. The last test builds each service
 * directly to check its wake lock.
 */
package com.rallalix.filetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import app.adapters.OverlayStack;
import app.filetree.ui2.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 36 and 37 (extract, zip) with job 11's wake-lock services around them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = {AppHost.DeviceLinux.class, WatchServiceFileObserver.class})
public class ArchiveTest {
    // Passed to AppHost.make for every entry; the extract test expects an extracted file to carry
    // exactly this modification time.
    static final long TIME = 1_600_000_000_000L;

    File storage;
    MainActivity activity;
    // Accumulates what AppHost.make creates across make calls and is then handed to
    // AppHost.launchListing.
    final List<String> made = new ArrayList<>();

    /** The screen goes as the process would, so no window of it is left for the next test. */
    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void aZippedFolderExtractsToTheSameFiles() throws Exception {
        // A file, a subfolder holding a file, and an empty folder, so the archive must keep folder
        // entries as well as file entries.
        start("docs/a.txt=alpha", "docs/sub/b.txt=beta", "docs/empty/");
        AppHost.menu(activity, "docs", "More", "Compress");
        // The compress dialog proposes the folder's name with ".zip" appended.
        assertEquals("docs.zip", field().getText().toString());
        AppHost.clickLast(activity, "Compress");
        // service(true) consumes the recorded start intent, so the later service(false) check
        // looks only at stop intents.
        assertEquals(FileArchiveService.class.getName(), service(true));
        AppHost.waitFor(() -> !OverlayStack.hasOverlayWithId(ViewIds.archive));
        assertEquals(FileArchiveService.class.getName(), service(false));
        AppHost.waitFor(() -> AppHost.rowNames(activity).contains("docs.zip"));
        try (ZipFile zip = new ZipFile(file("docs.zip"))) {
            List<String> names = new ArrayList<>();
            // Entries come back in archive order; sorting makes the comparison independent of that
            // order.
            Collections.list(zip.entries()).forEach(entry -> names.add(entry.getName()));
            Collections.sort(names);
            // Every folder, the empty one included, has its own entry ending in "/", and every
            // path begins with "docs/".
            assertEquals(List.of("docs/", "docs/a.txt", "docs/empty/", "docs/sub/", "docs/sub/b.txt"), names);
        }
        // Extracted into a new folder "out", the archive gives back the files and their times.
        AppHost.menu(activity, "docs.zip", "More", "Extract");
        // Extract proposes the archive's name without ".zip"; it is replaced by a new folder name.
        assertEquals("docs", field().getText().toString());
        field().setText("out");
        AppHost.clickLast(activity, "Extract");
        assertEquals(FileExtractService.class.getName(), service(true));
        AppHost.waitFor(() -> !OverlayStack.hasOverlayWithId(ViewIds.extract));
        assertEquals(FileExtractService.class.getName(), service(false));
        assertEquals("alpha", read("out/docs/a.txt"));
        assertEquals("beta", read("out/docs/sub/b.txt"));
        assertTrue(file("out/docs/empty").isDirectory());
        assertEquals(TIME, file("out/docs/a.txt").lastModified());
        AppHost.waitFor(() -> AppHost.rowNames(activity).contains("out"));
        // No toast at all means neither the zip nor the extract step reported a failure.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anEntryThatEscapesTheTargetIsRefused() throws Exception {
        // Creates the in folder and an empty bad.zip, which the stream below then overwrites with
        // a hand-built archive.
        make("in/bad.zip=");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file("in/bad.zip")))) {
            // No folder entries: the extractor makes the folders an entry's path names.
            for (String name : new String[] {"deep/er/ok.txt", "../evil.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                // Each entry holds its own name as content, so read can tell which entry landed
                // where.
                zip.write(name.getBytes());
                zip.closeEntry();
            }
        }
        activity = AppHost.launchListing(made);
        // A tap on a zip asks where to extract it.
        AppHost.tap(AppHost.row(activity, "bad.zip"));
        AppHost.clickLast(activity, "Extract");
        AppHost.waitFor(() -> !OverlayStack.hasOverlayWithId(ViewIds.extract));
        // The escaping entry makes the extraction report failure, yet the entry before it was
        // already written under in/bad, named after the archive.
        assertEquals(activity.getString(R.string.extracting_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("deep/er/ok.txt", read("in/bad/deep/er/ok.txt"));
        // This is where "../evil.txt" would land, resolved against in/bad; it must not exist.
        assertFalse(file("in/evil.txt").exists());
    }

    @Test
    public void aNameThatIsTakenIsRefusedForZipAndExtract() throws Exception {
        // docs.zip and box already exist, so the default names both dialogs propose are taken.
        start("docs/a.txt=alpha", "docs.zip=old", "box.zip=zip", "box/");
        AppHost.menu(activity, "docs", "More", "Compress");
        AppHost.clickLast(activity, "Compress");
        assertEquals(activity.getString(R.string.msg_already_exists, "docs.zip"), ShadowToast.getTextOfLatestToast());
        // The dialog stays for another name; nothing was started or written.
        assertTrue(OverlayStack.hasOverlayWithId(ViewIds.zipDialog));
        assertNull(service(true));
        assertEquals("old", read("docs.zip"));
        // Back closes the compress dialog before the extract menu is opened.
        activity.onBackPressed();
        AppHost.menu(activity, "box.zip", "More", "Extract");
        AppHost.clickLast(activity, "Extract");
        assertEquals(activity.getString(R.string.msg_already_exists, "box"), ShadowToast.getTextOfLatestToast());
        assertTrue(OverlayStack.hasOverlayWithId(ViewIds.extractDialog));
        assertNull(service(true));
    }

    @Test
    public void theZipAndExtractServicesHoldAWakeLockWhileTheyRun() {
        // For each service, the test expects create to leave the most recently made wake lock held
        // and destroy to release it.
        for (Class<? extends android.app.Service> type : List.of(FileArchiveService.class, FileExtractService.class)) {
            ServiceController<? extends android.app.Service> controller = Robolectric.buildService(type).create();
            assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
            controller.destroy();
            assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Makes the entries under the storage folder ("path=text" a file, "path/" a folder), starts the app. */
    void start(String... entries) throws Exception {
        make(entries);
        activity = AppHost.launchListing(made);
    }

    void make(String... entries) throws Exception {
        storage = AppHost.make(made, TIME, entries);
        // Every test gets an "in" folder; mkdirs changes nothing when "in/bad.zip=" has made it
        // already.
        file("in").mkdirs();
    }

    EditText field() {
        List<EditText> fields = AppHost.find(activity.getWindow().getDecorView(), EditText.class);
        // The last EditText in the view tree is taken as the field of the dialog opened last.
        return fields.get(fields.size() - 1);
    }

    File file(String path) {
        // Relative to the storage folder set by the last make, so only valid after make has run.
        return new File(storage, path);
    }

    String read(String path) throws Exception {
        return Files.readString(file(path).toPath());
    }

    /** The service the app started (or stopped) next, or null. */
    static String service(boolean started) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call consumes one recorded intent, so repeated calls walk through the starts or
        // stops in turn; null when none is left.
        Intent intent = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
