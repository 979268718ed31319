/*
 * Runs copy, move, new, rename and delete end to end through the app's menus under Robolectric and
 * checks the results on disk. start builds files from short specs under the storage folder,
 * launches the activity and picks the vertical menu style. select, menu, tap, type and answer then
 * drive the UI. waitFor and run step the main looper in 100 ms slices with short real sleeps, so
 * background copies and deletes can make progress. startedService and stoppedService read recorded
 * service intents to check when the copy and delete services run. storage and activity are
 * per-test state set by start.
 */
package com.rallalix.filetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.adapters.OverlayEntry;
import app.adapters.OverlayStack;
import app.files.RawFile;
import app.files.StorageFileFactory;
import app.filetree.ui2.ActionPadStyle;
import app.filetree.ui2.FileCopyTask;
import app.filetree.ui2.FileTreeSettings;
import app.filetree.ui2.OperationState;
import app.filetree.ui2.ViewIds;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11, 28-35: copy, move, conflict questions, stop, new, rename, delete, from their menu rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp", shadows = AppHost.DeviceLinux.class)
public class FileOperationsTest {
    File storage;
    MainActivity activity;

    /** The screen goes as the process would, so no window of it is left for the next test. */
    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void copyTwoFilesAndAFolderIntoAnotherFolder() throws Exception {
        start("src/a.txt=alpha", "src/b.txt=beta", "src/sub/c.txt=gamma", "dest/keep.txt=k");
        // A fixed time on one source lets the test check that the copy keeps the modification
        // time.
        file("src/a.txt").setLastModified(1_600_000_000_000L);
        // The selection is made first; the menu's paste rows then act on it.
        select("a.txt", "b.txt", "sub");
        // A file's row copies into its folder.
        menu("keep.txt", "Copy here");
        assertEquals(FileCopyService.class.getName(), startedService());
        waitFor(() -> !OverlayStack.hasOverlayWithId(ViewIds.COPY_PROGRESS));
        assertEquals("alpha", read("dest/a.txt"));
        assertEquals("beta", read("dest/b.txt"));
        assertEquals("gamma", read("dest/sub/c.txt"));
        assertEquals(1_600_000_000_000L, file("dest/a.txt").lastModified());
        // Copying leaves the source as it was.
        assertEquals("alpha", read("src/a.txt"));
        // The progress panel closed: the service it started is stopped.
        assertEquals(FileCopyService.class.getName(), stoppedService());
        // The tree opened dest/sub; its crumb "dest" goes one up.
        AppHost.click(activity, "dest");
        waitFor(() -> AppHost.rowNames(activity).containsAll(List.of("sub", "c.txt", "a.txt", "b.txt", "keep.txt")));
    }

    @Test
    public void aFileThatGotShorterAfterTheCopyReadItsSizeCopiesWhatItHolds() throws Exception {
        start("src/b.txt=beta", "dest/");
        select("b.txt");
        // The RawFile is made while b.txt still holds "beta"; the file is then cut to "be" before
        // copyEntry runs.
        RawFile shrunk = new RawFile(file("src/b.txt").getPath());
        Files.writeString(file("src/b.txt").toPath(), "be");
        // Built with an empty list so copyEntry can be called directly on one entry, bypassing the
        // UI.
        FileCopyTask copy = new FileCopyTask(List.of(), StorageFileFactory.fromPath(file("dest").getPath()));
        FutureTask<Boolean> copied = new FutureTask<>(() -> copy.copyEntry(shrunk, copy.dest));
        new Thread(copied).start();
        // get waits at most 10 seconds, so a copy still waiting for the missing bytes fails the
        // test by timeout instead of hanging it.
        assertTrue(copied.get(10, TimeUnit.SECONDS));
        assertEquals("be", read("dest/b.txt"));
    }

    @Test
    public void aNameClashAsksAndEachAnswerDoesWhatItSays() throws Exception {
        // Every source name also exists in target: a folder clash and three file clashes.
        start("src/sub/c.txt=gamma", "src/a.txt=alpha", "src/b.txt=beta", "src/e.txt=eps",
                "target/sub/d.txt=delta", "target/a.txt=old-a", "target/b.txt=old-b", "target/e.txt=old-e");
        select("sub", "a.txt", "b.txt", "e.txt");
        // "Copy" then "Inside" pastes into target itself.
        menu("target", "Copy", "Inside");
        // The answers must come in the order the copy asks its questions.
        answer("target/sub", "Merge");
        answer("target/a.txt", "Skip");
        // Ticking this before the b.txt answer makes Replace apply to e.txt as well.
        tap("Do this for all remaining items");
        answer("target/b.txt", "Replace");
        // e.txt is replaced without a question.
        waitFor(() -> !OverlayStack.hasOverlayWithId(ViewIds.COPY_PROGRESS));
        assertEquals("gamma", read("target/sub/c.txt"));
        // Merge kept d.txt, which only the target had.
        assertEquals("delta", read("target/sub/d.txt"));
        assertEquals("old-a", read("target/a.txt"));
        assertEquals("beta", read("target/b.txt"));
        assertEquals("eps", read("target/e.txt"));
    }

    @Test
    public void theCopyServiceRunsWhileTheCopyDoesAndHoldsAWakeLock() throws Exception {
        start("src/a.txt=alpha", "target/a.txt=old");
        select("a.txt");
        menu("target", "Copy", "Inside");
        assertEquals(FileCopyService.class.getName(), startedService());
        question("target/a.txt");
        // Paused while the question waits, started again by the answer, stopped with the panel.
        assertEquals(FileCopyService.class.getName(), stoppedService());
        answer("target/a.txt", "Replace");
        assertEquals(FileCopyService.class.getName(), startedService());
        waitFor(() -> !OverlayStack.hasOverlayWithId(ViewIds.COPY_PROGRESS));
        assertEquals(FileCopyService.class.getName(), stoppedService());
        // Built directly so its wake lock can be examined apart from the copy flow.
        ServiceController<FileCopyService> service = Robolectric.buildService(FileCopyService.class).create();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // The tag is "wakelock:" followed by the service's class name.
        assertEquals("wakelock:com.rallalix.filetree.FileCopyService", shadowOf(lock).getTag());
        service.destroy();
        assertFalse(lock.isHeld());
    }

    @Test
    public void stopEndsARunningCopy() throws Exception {
        // a.bin is sparse: it takes no room, but copying it takes a while.
        start("src/a.bin~1073741824", "src/b.txt=beta", "target/");
        select("a.bin", "b.txt");
        menu("target", "Copy");
        // click rather than tap, so the looper is not run for ten steps and the copy is still
        // under way.
        click("Inside", -1);
        // The progress panel shows after 250 ms.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(shown("Source:\n" + file("src/a.bin").getPath()));
        // The first view reading "Cancel" is clicked; the test expects a confirmation showing
        // abt_cmd_bookmarks_restore before Stop is offered.
        click("Cancel", 0);
        assertTrue(shown(activity.getString(R.string.abt_cmd_bookmarks_restore)));
        click("Stop", -1);
        waitFor(() -> !OverlayStack.hasOverlayWithId(ViewIds.COPY_PROGRESS));
        // A partial copy is shorter than the 1 << 30 byte source.
        assertTrue(file("target/a.bin").length() < (1L << 30));
        // b.txt comes after a.bin and is never reached.
        assertFalse(file("target/b.txt").exists());
        file("target/a.bin").delete();
    }

    @Test
    public void moveOnOneVolumeRenamesAndTheSourcesAreGone() throws Exception {
        start("src/a.txt=alpha", "src/sub/c.txt=gamma", "target/inner/");
        select("sub", "a.txt");
        // "Next to it" pastes into inner's parent folder, target.
        menu("inner", "Move", "Next to it");
        // A move on one volume starts no service, and the files have already moved when menu
        // returns.
        assertEquals(null, startedService());
        assertFalse(file("src/a.txt").exists());
        assertFalse(file("src/sub").exists());
        assertEquals("alpha", read("target/a.txt"));
        assertEquals("gamma", read("target/sub/c.txt"));
        waitFor(() -> {
            List<String> rows = AppHost.rowNames(activity);
            // src and target are adjacent rows, with a.txt listed below target, where it now lies.
            return rows.indexOf("src") + 1 == rows.indexOf("target") && rows.indexOf("target") < rows.indexOf("a.txt");
        });
    }

    @Test
    public void newFolderAndNewFileAppearAndAnExistingNameIsRefused() throws Exception {
        start("docs/old.txt=x");
        // "Folder inside" creates the folder in docs, the row's own folder.
        menu("docs", "New", "Folder inside");
        type("notes");
        tap("New");
        assertTrue(file("docs/notes").isDirectory());
        // A file next to old.txt, in docs.
        menu("old.txt", "New", "File");
        type("list.txt");
        tap("New");
        assertTrue(file("docs/list.txt").isFile());
        waitFor(() -> AppHost.rowNames(activity).containsAll(List.of("notes", "list.txt", "old.txt")));
        menu("old.txt", "New", "File");
        type("old.txt");
        tap("New");
        assertToast(R.string.msg_already_exists, "old.txt");
        // The refused name leaves the existing file's content as it was.
        assertEquals("x", read("docs/old.txt"));
    }

    @Test
    public void renameGivesTheEntryItsNewName() throws Exception {
        start("docs/old.txt=x");
        menu("old.txt", "Rename");
        type("new.txt");
        tap("Rename");
        assertFalse(file("docs/old.txt").exists());
        assertEquals("x", read("docs/new.txt"));
        waitFor(() -> AppHost.rowNames(activity).contains("new.txt"));
        // Once the new name is listed, the old one must be gone from the rows.
        assertFalse(AppHost.rowNames(activity).contains("old.txt"));
    }

    @Test
    public void deleteRemovesAFolderTree() throws Exception {
        start("docs/sub/deep/x.txt=x", "docs/y.txt=y", "keep/");
        menu("docs", "Delete");
        // The delete confirmation names the folder before anything is removed.
        assertTrue(shown("docs"));
        tap("Delete");
        assertEquals(FileDeleteService.class.getName(), startedService());
        // Both the disk and the listing must have lost docs.
        waitFor(() -> !file("docs").exists() && !AppHost.rowNames(activity).contains("docs"));
        waitFor(() -> !OverlayStack.hasOverlayWithId(ViewIds.loadingDialog));
        assertEquals(FileDeleteService.class.getName(), stoppedService());
        assertTrue(file("keep").isDirectory());
    }

    @Test
    public void deletingTheSelectionKeepsWhatItLeavesOutAndEndsIt() throws Exception {
        start("Pics/p1.png=1", "Pics/p2.png=2", "Pics/old/p3.png=3", "keep.txt=k");
        // Pics selected by its icon, then p2.png in it left out.
        select("Pics", "p2.png");
        // The test takes the second ImageButton in the window as the selection button.
        View selectionButton = AppHost.find(activity.getWindow().getDecorView(), ImageButton.class).get(1);
        selectionButton.performClick();
        run(1);
        // The selection panel's first button deletes; the question's Delete confirms.
        AppHost.find(((OverlayEntry) OverlayStack.overlayEntries.get(OverlayStack.overlayEntries.size() - 1)).view, ImageButton.class).get(0).performClick();
        run(1);
        tap("Delete");
        waitFor(() -> !OverlayStack.hasOverlayWithId(ViewIds.loadingDialog));
        // Only the left-out p2.png survives; the subfolder old went with its contents.
        assertEquals(List.of("p2.png"), Arrays.asList(file("Pics").list()));
        assertTrue(file("keep.txt").exists());
        // Nothing deleted stays selected.
        assertFalse(OperationState.isActive());
        waitFor(() -> selectionButton.getVisibility() == View.GONE);
    }

    // ---------------------------------------------------------------- the rules these rest on

    @Test
    public void pasteRefusesWhatItCannotDo() throws Exception {
        // gone/ exists only so that it can be deleted while its menu is open.
        start("src/a.txt=alpha", "src/sub/c.txt=gamma", "src/sub/d.txt=delta", "target/a.txt=old", "gone/");
        menu("target", "Copy");
        // Copy with nothing selected is refused before any paste row is offered; Back then closes
        // the menu.
        assertToast(R.string.nothing_selected);
        activity.onBackPressed();
        // A name the destination already has.
        select("a.txt");
        menu("target", "Move", "Inside");
        // file_exists is formatted with the clashing name only.
        assertToast(R.string.file_exists, "a.txt");
        assertEquals("old", read("target/a.txt"));
        assertEquals("alpha", read("src/a.txt"));
        // A folder only partly selected can't be moved whole.
        select("a.txt", "sub", "c.txt");
        menu("target", "Move", "Inside");
        assertToast(R.string.cannot_move, file("src/sub").getPath());
        assertTrue(file("src/sub/d.txt").exists());
        // Into itself.
        menu("sub", "Copy", "Inside");
        // paste_into_itself is formatted with the source and destination paths, here the same.
        assertToast(R.string.paste_into_itself, file("src/sub").getPath(), file("src/sub").getPath());
        // The destination went away while the menu was open.
        menu("gone", "Copy");
        assertTrue(file("gone").delete());
        // The listing must drop gone before Inside is tapped, so the paste meets a folder that no
        // longer exists.
        waitFor(() -> !AppHost.rowNames(activity).contains("gone"));
        tap("Inside");
        assertToast(R.string.folder_not_found, file("gone").getPath());
        assertFalse(file("gone").exists());
    }

    @Test
    public void aCopyTakesOnlyTheSelectedPartsAndNoSymlinks() throws Exception {
        start("src/sub/c.txt=gamma", "src/sub/d.txt=delta", "target/");
        // A symlink inside the selected folder that points at a file also selected.
        Files.createSymbolicLink(file("src/sub/link").toPath(), file("src/sub/c.txt").toPath());
        select("sub", "d.txt");
        menu("target", "Copy", "Inside");
        waitFor(() -> !OverlayStack.hasOverlayWithId(ViewIds.COPY_PROGRESS));
        // Only c.txt arrives: d.txt was left out and the link is not copied.
        assertEquals(List.of("c.txt"), Arrays.asList(file("target/sub").list()));
    }

    @Test
    public void aFolderMeetingAFileCanOnlyBeSkippedAndCancelStopsTheCopy() throws Exception {
        // src/x is a folder while target/x is a file with the same name.
        start("src/x/c.txt=gamma", "src/y.txt=yes", "target/x=a file");
        select("x", "y.txt");
        menu("target", "Copy", "Inside");
        question("target/x");
        assertTrue(shown("Skip"));
        assertFalse(shown("Merge") || shown("Replace"));
        tap("Cancel");
        waitFor(() -> !OverlayStack.hasOverlayWithId(ViewIds.COPY_PROGRESS));
        assertEquals("a file", read("target/x"));
        // Cancel ended the copy at x, so y.txt, which comes after it, was never copied.
        assertFalse(file("target/y.txt").exists());
    }

    @Test
    public void namesThatCantBeMadeOrAreTakenAreRefused() throws Exception {
        start("docs/a.txt=a", "docs/b.txt=b");
        menu("a.txt", "New", "File");
        // The name reaches into a folder that does not exist.
        type("no/such.txt");
        tap("New");
        assertToast(R.string.msg_create_failed, "no/such.txt");
        menu("a.txt", "Rename");
        type("b.txt");
        tap("Rename");
        assertToast(R.string.file_exists, "b.txt");
        // No menu is reopened: the rename dialog stays after a refusal, and the new name goes into
        // the same field.
        type("no/such.txt");
        tap("Rename");
        assertToast(R.string.create_error);
        // Sorted, since File.list gives no order guarantee; nothing was created or renamed.
        assertEquals(List.of("a.txt", "b.txt"), Arrays.stream(file("docs").list()).sorted().toList());
    }

    // ---------------------------------------------------------------- helpers

    void start(String... entries) throws Exception {
        storage = AppHost.storage();
        // "path/" a folder, "path=text" a file, "path~size" a sparse file of that size.
        for (String entry : entries) {
            // The limit of 2 splits only at the first "=" or "~": "dest/" gives one part,
            // "src/a.bin~1073741824" gives the path and the size.
            String[] parts = entry.split("[=~]", 2);
            File f = new File(storage, parts[0]);
            // Parent folders are made first, so specs may name files in folders never listed on
            // their own.
            f.getParentFile().mkdirs();
            if (parts[0].endsWith("/")) {
                f.mkdirs();
            } else if (entry.contains("~")) {
                try (RandomAccessFile sparse = new RandomAccessFile(f, "rw")) {
                    sparse.setLength(Long.parseLong(parts[1]));
                }
            } else {
                Files.writeString(f.toPath(), parts[1]);
            }
        }
        AppHost.grantAllFilesAccess();
        AppHost.freshTree();
        // Robolectric's clock starts again with each test, the app's statics remember the
        // earlier test's times (FileTreeNode2.lastFlushTime): move on past them.
        ShadowSystemClock.advanceBy(1, TimeUnit.HOURS);
        activity = AppHost.launch().get();
        // The user's choice on the file-menu style page (job 49): the vertical menu.
        FileTreeSettings.actionPadStyle = ActionPadStyle.VERTICAL_MENU;
    }

    void assertToast(int message, Object... args) {
        // Formats the expected message with the same resource and arguments the app is expected to
        // use.
        assertEquals(activity.getString(message, args), ShadowToast.getTextOfLatestToast());
    }

    File file(String path) {
        return new File(storage, path);
    }

    String read(String path) throws Exception {
        return Files.readString(file(path).toPath());
    }

    /** Taps each row on its icon, which selects (or leaves out) the entry. */
    void select(String... names) {
        for (String name : names) {
            View row = AppHost.row(activity, name);
            long down = SystemClock.uptimeMillis();
            // A down and an up at the same time and at x=1, y=5, near the row's left edge, make a
            // tap on the icon.
            row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 5, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 1, 5, 0));
            // Settling after each row lets a selection take effect before the next tap, which
            // matters when the next row lies inside a selected folder.
            AppHost.settle();
        }
    }

    /** Long-presses the row, which opens its menu, then taps each label in turn. */
    void menu(String row, String... labels) {
        AppHost.longPress(AppHost.row(activity, row));
        for (String label : labels) {
            tap(label);
        }
    }

    /** Waits for the copy question about path (under storage). */
    void question(String path) {
        // The question's text is file_exists formatted with the full path of the clashing entry.
        String text = activity.getString(R.string.file_exists, file(path).getPath());
        waitFor(() -> shown(text));
    }

    void answer(String path, String button) {
        question(path);
        tap(button);
    }

    /** Clicks the last shown view with this text (the top overlay's), then lets the app run. */
    void tap(String label) {
        click(label, -1);
        // Ten steps give the app about a second of looper time to react.
        run(10);
    }

    /** Clicks the index-th shown view with this text (-1: the last one, the top overlay's). */
    void click(String label, int index) {
        List<TextView> matches = new ArrayList<>();
        for (TextView view : AppHost.find(activity.getWindow().getDecorView(), TextView.class)) {
            if (view.isShown() && label.contentEquals(view.getText())) {
                matches.add(view);
            }
        }
        // A positive index beyond the matches throws IndexOutOfBoundsException rather than this
        // assertion.
        TextView found = matches.isEmpty() ? null : matches.get(index < 0 ? matches.size() - 1 : index);
        if (found == null) {
            throw new AssertionError("No view shows \"" + label + "\"; shown: " + AppHost.texts(activity));
        }
        View target = found;
        // Climbs to the nearest ancestor with a click listener, since a label is often a child of
        // the clickable row; with none, the root gets the click.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    void type(String text) {
        List<EditText> fields = AppHost.find(activity.getWindow().getDecorView(), EditText.class);
        // The last EditText is taken as the open dialog's field, as in ArchiveTest.field.
        fields.get(fields.size() - 1).setText(text);
    }

    boolean shown(String text) {
        return AppHost.texts(activity).contains(text);
    }

    /** Lets the main looper's clock and the executor run, by 100 ms steps, until done holds. */
    void waitFor(BooleanSupplier done) {
        // At most 300 steps, about 30 seconds of looper time, before the assertion fails with the
        // screen's texts.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            run(1);
        }
        assertTrue("Still waiting; shown: " + AppHost.texts(activity), done.getAsBoolean());
    }

    static void run(int steps) {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                // The real 10 ms sleep gives background threads time to run between looper slices.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs whatever is due at the current time.
        ShadowLooper.idleMainLooper();
    }

    static String startedService() {
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String stoppedService() {
        // Like startedService, each call consumes one recorded stop intent.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
