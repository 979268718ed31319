package com.rallalix.filetree;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapters.OverlayStack;
import app.filetree.ui2.AnalyticsHolder;
import app.filetree.ui2.FileItemView;
import app.filetree.ui2.FileTreeNode2;
import app.files.RawFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;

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
        launched = controller;
        settle();
        return controller;
    }

    private static ActivityController<MainActivity> launched;

    /** Ends the screen launch() started last, as the process would: for a test's @After. */
    public static void close() {
        if (launched != null && !launched.get().isDestroyed()) {
            launched.pause().stop().destroy();
        }
        launched = null;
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

    /**
     * Lists folder in StorageManager as a mounted volume, as the device does for its primary
     * storage (uuid null) and for a card or USB drive (its uuid).
     */
    public static StorageVolume mountVolume(File folder, String uuid) {
        StorageVolume volume = new StorageVolumeBuilder(uuid == null ? "primary" : uuid, folder,
                uuid == null ? "Internal storage" : "USB drive", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(uuid == null).setIsRemovable(uuid != null).setFsUuid(uuid).build();
        StorageManager storageManager = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storageManager).addStorageVolume(volume);
        return volume;
    }

    /**
     * The app's external cache folder where a device has it, <storage>/Android/data/<package>/cache
     * (Robolectric puts it beside the storage folder). Use with @Config(shadows = ...).
     */
    @Implements(Environment.class)
    public static class DeviceEnvironment extends ShadowEnvironment {
        @Implementation
        protected static File[] buildExternalStorageAppCacheDirs(String packageName) {
            File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache");
            cache.mkdirs();
            return new File[] {cache};
        }
    }

    /**
     * The host's file calls as a device's kernel answers them. Robolectric's own libcore shadow
     * reports a missing path as an empty file (stat never fails), sees no symlink, and opens
     * without O_CREAT/O_EXCL/O_TRUNC (it reads the permission bits as the access mode). Use with
     * @Config(shadows = ...).
     */
    @Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
    public static class DeviceLinux extends org.robolectric.shadows.ShadowLinux {
        @Override
        @Implementation
        public android.system.StructStat stat(String path) throws android.system.ErrnoException {
            if (path == null || !new File(path).exists()) {
                throw new android.system.ErrnoException("stat", android.system.OsConstants.ENOENT);
            }
            return super.stat(path);
        }

        @Override
        @Implementation
        protected android.system.StructStat lstat(String path) throws android.system.ErrnoException {
            if (path != null && java.nio.file.Files.isSymbolicLink(new File(path).toPath())) {
                return new android.system.StructStat(0, 0, android.system.OsConstants.S_IFLNK | 0777, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            }
            return stat(path);
        }

        @Override
        @Implementation
        protected java.io.FileDescriptor open(String path, int flags, int mode) throws android.system.ErrnoException {
            File file = new File(path);
            boolean create = (flags & android.system.OsConstants.O_CREAT) != 0;
            if (file.exists() ? create && (flags & android.system.OsConstants.O_EXCL) != 0 : !create) {
                throw new android.system.ErrnoException("open", file.exists() ? android.system.OsConstants.EEXIST : android.system.OsConstants.ENOENT);
            }
            try {
                java.io.RandomAccessFile opened = new java.io.RandomAccessFile(file,
                        (flags & android.system.OsConstants.O_ACCMODE) == android.system.OsConstants.O_RDONLY ? "r" : "rw");
                if ((flags & android.system.OsConstants.O_TRUNC) != 0) {
                    opened.setLength(0);
                }
                return opened.getFD();
            } catch (java.io.IOException e) {
                throw new android.system.ErrnoException("open", android.system.OsConstants.EACCES);
            }
        }

        /** Robolectric leaves readlink native: the link's target as stored. */
        @Implementation
        protected String readlink(String path) throws android.system.ErrnoException {
            try {
                return java.nio.file.Files.readSymbolicLink(new File(path).toPath()).toString();
            } catch (java.io.IOException | UnsupportedOperationException e) {
                throw new android.system.ErrnoException("readlink", android.system.OsConstants.EINVAL);
            }
        }

        /** Robolectric leaves read native (always 0, end of file): reads from the fd's position. */
        @Implementation
        protected int read(java.io.FileDescriptor fd, byte[] bytes, int offset, int count) throws android.system.ErrnoException {
            try {
                // Not closed: the descriptor stays the app's.
                return Math.max(new java.io.FileInputStream(fd).read(bytes, offset, count), 0);
            } catch (java.io.IOException e) {
                throw new android.system.ErrnoException("read", android.system.OsConstants.EIO);
            }
        }
    }

    /**
     * The folder tree is static in the app: a test that launches after another in the same JVM
     * starts, as a new process does, from a tree not listed yet and nothing selected.
     */
    public static void freshTree() {
        FileTreeNode2.root = new FileTreeNode2(null, new RawFile("/"));
        app.filetree.ui2.OperationState.tree.pruneEmpty();
    }

    /**
     * Makes entries in the storage folder, "path/" a folder and "path=text" a file dated time, adds
     * each one's name to made (the rows to wait for) and returns the storage folder.
     */
    public static File make(List<String> made, long time, String... entries) throws IOException {
        File storage = storage();
        for (String entry : entries) {
            String[] parts = entry.split("=", 2);
            File file = new File(storage, parts[0]);
            made.add(file.getName());
            file.getParentFile().mkdirs();
            if (parts.length == 1) {
                file.mkdirs();
            } else {
                java.nio.file.Files.writeString(file.toPath(), parts[1]);
                file.setLastModified(time);
            }
        }
        return storage;
    }

    /**
     * Launches with all-files access on a fresh tree and the vertical file menu (the user's choice
     * on its page, job 49), and waits until the tree, listed on the app's executor, shows names.
     */
    public static MainActivity launchListing(java.util.Collection<String> names) {
        grantAllFilesAccess();
        freshTree();
        MainActivity activity = launch().get();
        app.filetree.ui2.FileTreeSettings.actionPadStyle = app.filetree.ui2.ActionPadStyle.VERTICAL_MENU;
        waitFor(() -> rowNames(activity).containsAll(names));
        return activity;
    }

    /** Long-presses the row, which opens its menu, then taps each label in turn. */
    public static void menu(MainActivity activity, String row, String... labels) {
        longPress(row(activity, row));
        for (String label : labels) {
            clickLast(activity, label);
        }
    }

    /** A finger held on the middle of view for a second, then lifted. */
    public static void longPress(View view) {
        long down = android.os.SystemClock.uptimeMillis();
        touch(view, android.view.MotionEvent.ACTION_DOWN, down);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        touch(view, android.view.MotionEvent.ACTION_UP, down);
        settle();
    }

    /** The tree row on screen whose name line is name. */
    public static FileItemView row(MainActivity activity, String name) {
        for (FileItemView row : find(activity.getWindow().getDecorView(), FileItemView.class)) {
            if (name.contentEquals(((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getText())) {
                return row;
            }
        }
        throw new AssertionError("No row " + name + " in " + rowNames(activity));
    }

    /** A short tap on the middle of view (on a row: its name part, which opens the entry). */
    public static void tap(View view) {
        long down = android.os.SystemClock.uptimeMillis();
        touch(view, android.view.MotionEvent.ACTION_DOWN, down);
        touch(view, android.view.MotionEvent.ACTION_UP, down);
        settle();
    }

    /** Clicks the last shown view whose text is label: the top overlay's (a dialog's button, not its title). */
    public static void clickLast(MainActivity activity, String label) {
        View target = null;
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class)) {
            if (view.isShown() && label.contentEquals(view.getText())) {
                target = view;
            }
        }
        if (target == null) {
            throw new AssertionError("No view shows \"" + label + "\"; shown: " + texts(activity));
        }
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        settle();
    }

    /** Lets the main looper's clock (100 ms steps) and the app's threads run until done holds. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            settle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("Still waiting after 30 s of the app's clock");
        }
    }

    private static void touch(View view, int action, long downTime) {
        android.view.MotionEvent event = android.view.MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(),
                action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The device's external storage documents provider, which the document-tree picker's grants
     * point at: document id "primary:<path>" or "<uuid>:<path>" names that path on the volume
     * StorageManager lists, and the documents are the real folders and files there.
     */
    public static void installStorageDocuments() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.android.externalstorage.documents";
        info.exported = true;
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(StorageDocuments.class).create(info);
    }

    /**
     * Robolectric hands ContentResolver.query to the provider's query(uri, projection, selection,
     * args, order), which DocumentsProvider refuses, so this answers DocumentsContract's URIs and
     * calls itself.
     */
    public static class StorageDocuments extends ContentProvider {
        /** Every cursor handed out, so a test can see that each was closed. */
        public static final List<Cursor> cursors = java.util.Collections.synchronizedList(new ArrayList<>());
        private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
                Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_MIME_TYPE};

        @Override
        public boolean onCreate() {
            return true;
        }

        private File file(String id) {
            String label = id.substring(0, id.indexOf(':'));
            for (StorageVolume volume : getContext().getSystemService(StorageManager.class).getStorageVolumes()) {
                if (label.equals(volume.isPrimary() ? "primary" : volume.getUuid())) {
                    return new File(volume.getDirectory(), id.substring(id.indexOf(':') + 1));
                }
            }
            throw new IllegalArgumentException("No volume for " + id);
        }

        private static String child(String parentId, String name) {
            return parentId.endsWith(":") ? parentId + name : parentId + "/" + name;
        }

        private void addRow(MatrixCursor cursor, String id) {
            File file = file(id);
            cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, file.getName())
                    .add(Document.COLUMN_SIZE, file.length()).add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                    .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String id = DocumentsContract.getDocumentId(uri);
            if (!file(id).exists()) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
            cursors.add(cursor);
            if ("children".equals(uri.getLastPathSegment())) {
                for (String name : file(id).list()) {
                    addRow(cursor, child(id, name));
                }
            } else {
                addRow(cursor, id);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Bundle call(String method, String arg, Bundle in) {
            Uri uri = in.getParcelable(DocumentsContract.EXTRA_URI, Uri.class);
            String id = DocumentsContract.getDocumentId(uri);
            File file = file(id);
            String result;
            boolean done;
            if (DocumentsContract.METHOD_CREATE_DOCUMENT.equals(method)) {
                result = child(id, in.getString(Document.COLUMN_DISPLAY_NAME));
                try {
                    done = Document.MIME_TYPE_DIR.equals(in.getString(Document.COLUMN_MIME_TYPE))
                            ? file(result).mkdir() : file(result).createNewFile();
                } catch (IOException e) {
                    done = false;
                }
            } else if (DocumentsContract.METHOD_RENAME_DOCUMENT.equals(method)) {
                int slash = id.lastIndexOf('/');
                result = child(slash > 0 ? id.substring(0, slash) : id.substring(0, id.indexOf(':') + 1),
                        in.getString(Document.COLUMN_DISPLAY_NAME));
                done = file.renameTo(file(result));
            } else if (DocumentsContract.METHOD_MOVE_DOCUMENT.equals(method)) {
                Uri target = in.getParcelable(DocumentsContract.EXTRA_TARGET_URI, Uri.class);
                result = child(DocumentsContract.getDocumentId(target), file.getName());
                done = file.renameTo(file(result));
            } else if (DocumentsContract.METHOD_DELETE_DOCUMENT.equals(method)) {
                result = null;
                done = kotlin.io.FilesKt.deleteRecursively(file);
            } else {
                throw new UnsupportedOperationException(method);
            }
            if (!done) {
                throw new IllegalStateException(method + " failed for " + id);
            }
            Bundle out = new Bundle();
            if (result != null) {
                out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.isTreeUri(uri)
                        ? DocumentsContract.buildDocumentUriUsingTree(uri, result)
                        : DocumentsContract.buildDocumentUri(uri.getAuthority(), result));
            }
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }
}
