package com.rallalix.filetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import app.files.EntryType;
import app.files.StorageFile;
import app.files.StorageFileFactory;
import app.files.StorageHelper;
import app.filetree.ui2.AccessMode;
import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.StorageEntry;
import app.filetree.ui2.StorageRoots;
import app.filetree.ui2.ThemeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Storage volumes, media broadcasts, folder grants and the document-tree picker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.DeviceEnvironment.class, AppHost.DeviceLinux.class})
public class StorageTest {
    private static final String PROVIDER = "com.android.externalstorage.documents";
    private static final int RW = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

    /** Primary storage listed by StorageManager, all-files access granted. */
    private static File primary() {
        AppHost.freshTree();
        File storage = AppHost.storage();
        AppHost.mountVolume(storage, null);
        AppHost.installStorageDocuments();
        AppHost.grantAllFilesAccess();
        return storage;
    }

    /** The app's own Android/data folder, which only a document-tree grant opens, with a file in it. */
    private static String appDataDir(File storage) throws Exception {
        File dir = new File(storage, "Android/data/" + RuntimeEnvironment.getApplication().getPackageName());
        dir.mkdirs();
        new File(dir, "notes.txt").createNewFile();
        return dir.getPath();
    }

    private static Uri tree(String documentId) {
        return DocumentsContract.buildTreeDocumentUri(PROVIDER, documentId);
    }

    private static String rootPath() {
        return FileTreeNode2.root.file.getPath();
    }

    /** The screen goes as the process would, so no window of it is left for the next test. */
    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void primaryVolumeIsFoundWithItsAccessMode() {
        File storage = primary();
        AppHost.launch();
        StorageEntry entry = StorageRoots.findVolume(new File(storage, "Music/a.mp3").getPath());
        assertNotNull(StorageRoots.volumes.toString(), entry);
        assertEquals(storage.getPath(), entry.file.getPath());
        assertEquals("primary", entry.label);
        assertEquals(AccessMode.RW, entry.state);
    }

    @Test
    public void mediaMountedBroadcastRefreshesTheVolumes() {
        primary();
        AppHost.launch();
        File usb = new File(RuntimeEnvironment.getTempDirectory().create("usb").toFile(), "1234-ABCD");
        usb.mkdirs();
        AppHost.mountVolume(usb, "1234-ABCD");
        assertNull(StorageRoots.findVolume(usb.getPath()));
        // As the system sends it: a file: URI naming the mount point.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(usb)));
        AppHost.settle();
        StorageEntry entry = StorageRoots.findVolume(new File(usb, "DCIM").getPath());
        assertNotNull(StorageRoots.volumes.toString(), entry);
        assertEquals("1234-ABCD", entry.label);
        assertEquals(AccessMode.RW, entry.state);
    }

    @Test
    public void revokedGrantCollapsesItsFolderOnResume() throws Exception {
        File storage = primary();
        String dataDir = appDataDir(storage);
        Uri grant = tree("primary:Android/data/" + RuntimeEnvironment.getApplication().getPackageName());
        // Granted on an earlier run.
        RuntimeEnvironment.getApplication().getContentResolver().takePersistableUriPermission(grant, RW);
        ActivityController<MainActivity> controller = AppHost.launch();
        ThemeUtils.navigateTo(controller.get(), dataDir);
        AppHost.settle();
        assertEquals(dataDir, rootPath());
        assertTrue(AppHost.rowNames(controller.get()).contains("notes.txt"));
        // The user revokes the grant in system settings while the app is away.
        RuntimeEnvironment.getApplication().getContentResolver().releasePersistableUriPermission(grant, RW);
        controller.pause().resume();
        AppHost.settle();
        assertEquals(new File(dataDir).getParent(), rootPath());
        assertFalse(ThemeUtils.findLoadedNode(dataDir).loaded);
        List<String> rows = AppHost.rowNames(controller.get());
        assertTrue(rows.toString(), rows.contains(controller.get().getPackageName()));
        assertFalse(rows.toString(), rows.contains("notes.txt"));
    }

    @Test
    public void pickedTreeReachesTheWaitingActionAndACancelledPickRunsNothing() throws Exception {
        appDataDir(primary());
        MainActivity activity = AppHost.launch().get();
        String packageName = activity.getPackageName();
        ShadowActivity shadow = shadowOf(activity);
        // Android, then data open; the app's own folder there needs a tree grant.
        AppHost.tap(AppHost.row(activity, "Android"));
        AppHost.tap(AppHost.row(activity, "data"));
        AppHost.tap(AppHost.row(activity, packageName));
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(1, picker.requestCode);
        Uri initial = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.class);
        assertEquals("primary:Android/data/" + packageName, DocumentsContract.getDocumentId(initial));
        // The user backs out of the picker.
        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        assertFalse(AppHost.rowNames(activity).contains("notes.txt"));
        assertTrue(activity.getContentResolver().getPersistedUriPermissions().isEmpty());
        // Asked again, the user picks the folder: it opens, listed through the granted tree.
        AppHost.tap(AppHost.row(activity, packageName));
        picker = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree("primary:Android/data/" + packageName)));
        AppHost.settle();
        assertEquals(1, activity.getContentResolver().getPersistedUriPermissions().size());
        List<String> rows = AppHost.rowNames(activity);
        assertTrue(rows.toString(), rows.containsAll(List.of("cache", "notes.txt")));
    }

    @Test
    public void removalUsbAndStorageRootChangesRefreshTheVolumesToo() {
        File storage = primary();
        AppHost.launch();
        File usb = new File(RuntimeEnvironment.getTempDirectory().create("usb").toFile(), "1234-ABCD");
        usb.mkdirs();
        StorageManager storageManager = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // Each change as the system announces it; USB intents carry no data URI.
        Intent[] changes = {new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED),
                new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(usb)), null,
                new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED)};
        for (int i = 0; i < changes.length; i++) {
            boolean mounted = i % 2 == 0;
            shadowOf(storageManager).resetStorageVolumeList();
            AppHost.mountVolume(storage, null);
            if (mounted) {
                AppHost.mountVolume(usb, "1234-ABCD");
            }
            if (changes[i] != null) {
                RuntimeEnvironment.getApplication().sendBroadcast(changes[i]);
            } else {
                // The storage provider's roots change (a volume came or went).
                RuntimeEnvironment.getApplication().getContentResolver()
                        .notifyChange(DocumentsContract.buildRootsUri(PROVIDER), null);
            }
            AppHost.settle();
            assertEquals("change " + i, mounted, StorageRoots.findVolume(usb.getPath()) != null);
            assertNotNull(StorageRoots.findVolume(storage.getPath()));
        }
    }

    @Test
    public void requestAccessRunsAsksOrRefusesByWhereThePathIs() {
        File storage = primary();
        // A drive the app can't read directly (its folder is out of reach): only a tree grant opens it.
        File locked = new File(RuntimeEnvironment.getTempDirectory().create("mnt").toFile(), "CAFE-0001");
        AppHost.mountVolume(locked, "CAFE-0001");
        MainActivity activity = AppHost.launch().get();
        ShadowActivity shadow = shadowOf(activity);
        int[] runs = {0};
        Function0<Unit> next = () -> {
            runs[0]++;
            return Unit.INSTANCE;
        };
        // On a read-write volume, and off every volume where the folder can be read: at once.
        StorageHelper.requestAccess(activity, new File(storage, "Music").getPath(), false, next);
        StorageHelper.requestAccess(activity, activity.getFilesDir().getPath(), true, next);
        assertEquals(2, runs[0]);
        // Off every volume where the folder can't be read: refused, with the path.
        StorageHelper.requestAccess(activity, "/no/such/folder", true, next);
        assertEquals(activity.getString(R.string.storage_permission_denied_read, "/no/such/folder"),
                ShadowToast.getTextOfLatestToast());
        assertEquals(2, runs[0]);
        assertNull(shadow.getNextStartedActivityForResult());
        // On the locked volume: the system's picker for that volume; a tree elsewhere doesn't do.
        String photos = new File(locked, "DCIM").getPath();
        StorageHelper.requestAccess(activity, photos, false, next);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree("primary:")));
        assertEquals(activity.getString(R.string.storage_permission_denied_write, photos), ShadowToast.getTextOfLatestToast());
        assertEquals(2, runs[0]);
        StorageHelper.requestAccess(activity, photos, false, next);
        picker = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree("CAFE-0001:")));
        assertEquals(3, runs[0]);
        // Granted now: at once.
        StorageHelper.requestAccess(activity, photos, true, next);
        assertEquals(4, runs[0]);
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void aGrantCoversItsOwnVolumeAndFolderOnly() throws Exception {
        File storage = primary();
        String dataDir = appDataDir(storage);
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        new File(storage, "Android/obb").mkdirs();
        File usb = new File(RuntimeEnvironment.getTempDirectory().create("usb").toFile(), "1234-ABCD");
        usb.mkdirs();
        AppHost.mountVolume(usb, "1234-ABCD");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.takePersistableUriPermission(tree("primary:"), RW);
        resolver.takePersistableUriPermission(tree("primary:Android/data/" + packageName), RW);
        AppHost.launch();
        assertTrue(StorageHelper.hasPersistedPermission(new File(storage, "Music/a.mp3").getPath()));
        assertTrue(StorageHelper.hasPersistedPermission(dataDir + "/cache"));
        assertFalse(StorageHelper.hasPersistedPermission(new File(storage, "Android/obb/" + packageName).getPath()));
        assertFalse(StorageHelper.hasPersistedPermission(new File(usb, "DCIM").getPath()));
        // The volume's grant does not open its Android folders: they need their own.
        resolver.releasePersistableUriPermission(tree("primary:Android/data/" + packageName), RW);
        resolver.takePersistableUriPermission(tree("1234-ABCD:"), RW);
        AppHost.launch();
        assertFalse(StorageHelper.hasPersistedPermission(dataDir));
        assertTrue(StorageHelper.hasPersistedPermission(new File(usb, "DCIM").getPath()));
    }

    @Test
    public void volumesListTheFoldersTheSystemHides() {
        File storage = primary();
        // One app with files of its own and one system app without: only the first gets a folder
        // in Android/data (it shows even before it has one).
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        for (String name : new String[] {"org.example.notes", "org.example.system"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.sourceDir = "/data/app/" + name + "/base.apk";
            info.applicationInfo.flags = name.endsWith("system") ? ApplicationInfo.FLAG_SYSTEM : 0;
            shadowOf(packageManager).installPackage(info);
        }
        AppHost.launch();
        // Started again, the app loads them again: the cache folder's root is the volume, once.
        AppHost.launch();
        assertEquals(StorageRoots.volumes.toString(), 1, StorageRoots.volumes.size());
        String data = new File(storage, "Android/data").getPath();
        List<String> apps = StorageRoots.getChildren(data);
        assertTrue(apps.toString(), apps.contains("org.example.notes"));
        assertFalse(apps.toString(), apps.contains("org.example.system"));
        assertTrue(StorageRoots.androidDirs.contains(data + "/org.example.notes"));
        // Each folder on the way to the volume lists the next one.
        File parent = storage.getParentFile();
        assertEquals(List.of(storage.getName()), StorageRoots.getChildren(parent.getPath()));
        assertTrue(StorageRoots.getChildren(parent.getParent()).contains(parent.getName()));
        // The root lists the device's folders that are there.
        assertEquals(StorageRoots.getChildren(""), StorageRoots.getChildren("/"));
        assertTrue(StorageRoots.getChildren("/").contains("proc"));
        assertFalse(StorageRoots.getChildren("/").contains("odm"));
    }

    @Test
    public void fileJobsInAGrantedAndroidFolderGoThroughItsDocumentTree() throws Exception {
        File storage = primary();
        String dataDir = appDataDir(storage);
        RuntimeEnvironment.getApplication().getContentResolver().takePersistableUriPermission(
                tree("primary:Android/data/" + RuntimeEnvironment.getApplication().getPackageName()), RW);
        AppHost.launch();
        StorageFile folder = StorageFileFactory.fromPath(dataDir);
        assertTrue(folder.canRead());
        // New folder, new file in it, written.
        StorageFile saves = folder.createDirectory("Saves");
        assertTrue(new File(dataDir, "Saves").isDirectory());
        StorageFile slot = saves.createChild("slot1.dat");
        // openForWrite opens for writing, close closes what it opened.
        new FileOutputStream(slot.openForWrite()).write("hello".getBytes());
        slot.close();
        assertEquals(5, new File(dataDir, "Saves/slot1.dat").length());
        // A path deeper in is found through the tree, with its size and kind.
        slot = StorageFileFactory.fromPath(dataDir + "/Saves/slot1.dat");
        assertEquals(Long.valueOf(5), slot.getSize());
        assertEquals(EntryType.FILE, slot.getType());
        // notes.txt, cache and Saves.
        assertEquals(3, folder.getChildCount());
        // The walk down the tree closes each cursor it opens, a missed segment's too.
        AppHost.StorageDocuments.cursors.clear();
        StorageFileFactory.fromPath(dataDir + "/Saves/slot1.dat");
        StorageFileFactory.fromPath(dataDir + "/Saves/missing.dat");
        assertEquals(4, AppHost.StorageDocuments.cursors.size());
        assertTrue(AppHost.StorageDocuments.cursors.stream().allMatch(Cursor::isClosed));
        // A file without an extension has none, though the folders it is in have dots.
        new File(dataDir, "Saves/README").createNewFile();
        assertEquals("", StorageFileFactory.fromPath(dataDir + "/Saves/README").getExtension());
        // Rename in place, move up, delete the folder.
        assertTrue(slot.rename("slot2.dat"));
        assertTrue(StorageFileFactory.fromPath(dataDir + "/Saves/slot2.dat").moveTo(dataDir));
        assertTrue(new File(dataDir, "slot2.dat").isFile());
        assertTrue(StorageFileFactory.fromPath(dataDir + "/Saves").delete());
        assertFalse(new File(dataDir, "Saves").exists());
    }
}
