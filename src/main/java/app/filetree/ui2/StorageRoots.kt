/*
 * Builds an in-memory record of storage volumes and of the child names known under each directory
 * path. loadStorageVolumes clears all three collections and then fills volumes from
 * StorageManager. It adds roots derived from the app's external cache dirs and registers
 * Android/data and Android/obb entries according to the SDK level. It also records the path
 * segments leading to each volume root and to each known app sourceDir, plus the fixed root and
 * /data names that exist. addChild keeps one duplicate-free list per parent, with "/" stored under
 * the empty key; updatePath edits that map later and notifies ThemeUtils.
 */
package app.filetree.ui2

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import app.files.StorageHelper
import app.paths.PathUtils
import java.io.File
import java.lang.reflect.Field
import app.filetree.ui2.FileTreeNode2 as FileNode

// Java reads the lists and calls the lookups as statics.
object StorageRoots {
    /**
     * Filled by loadStorageVolumes: first one entry per StorageManager volume, then entries with a
     * null volume for cache-derived roots not already present.
     */
    @JvmField
    val volumes = ArrayList<StorageEntry>()
    /**
     * On SDK 33+ this holds per-package paths under Android/data and Android/obb; on SDK 30–32 it
     * holds only those two directories themselves, when known.
     */
    @JvmField
    val androidDirs = ArrayList<String>()
    /**
     * Parent path to child names, in insertion order. The filesystem root uses the key "", so a
     * split such as "/x" (which gives parent "") and an explicit "/" land under the same key.
     */
    @JvmField
    val childrenByParent = LinkedHashMap<String, MutableList<String>>()

    /**
     * A name already listed under the parent is not added again, so calling this twice leaves a
     * single entry.
     */
    fun addChild(parent: String, child: String) {
        val key = if (parent == "/") "" else parent
        val list = childrenByParent[key]
        if (list == null) {
            childrenByParent[key] = mutableListOf(child)
        } else if (!list.contains(child)) {
            list.add(child)
        }
    }

    /**
     * Only names that isKnownPath accepts under parent are recorded, so the fixed name lists below
     * shrink to what the device shows.
     */
    fun addChildren(parent: String, children: Array<String>) {
        for (name in children) {
            if (isKnownPath("$parent/$name")) {
                addChild(parent, name)
            }
        }
    }

    /**
     * A path counts as known if StorageHelper reports that it exists or if lstat returns a
     * non-null result.
     */
    fun isKnownPath(path: String): Boolean {
        return StorageHelper.exists(path) || StorageHelper.lstat(path) != null
    }

    /**
     * Returns the first volume in list order whose directory matches path under
     * PathUtils.matchesPath; entries without a directory are skipped, and null means no match.
     */
    @JvmStatic
    fun findVolume(path: String): StorageEntry? {
        for (entry in volumes) {
            val file = entry.file
            if (file != null && PathUtils.matchesPath(file.path, path)) {
                return entry
            }
        }
        return null
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that modify it change the map;
     * returns null when the folder has no recorded children.
     */
    @JvmStatic
    fun getChildren(folder: String): MutableList<String>? {
        val key = if (folder == "/") "" else folder
        return childrenByParent[key]
    }

    /**
     * Uses the canonical path when it resolves, otherwise the absolute path, and splits it at the
     * last '/'. For example, "/storage/emulated/0/Music" gives parent "/storage/emulated/0" and
     * name "Music", while "/x" gives parent "" and name "x".
     */
    fun updatePath(path: String, add: Boolean) {
        val file = File(path)
        val resolved = runCatching { file.canonicalPath }.getOrElse { file.absolutePath }
        val parent = resolved.substringBeforeLast('/', resolved)
        val name = resolved.substringAfterLast('/', resolved)

        if (add) {
            addChild(parent, name)
        } else {
            val key = if (parent == "/") "" else parent
            childrenByParent[key]?.remove(name)
        }

        // The map is updated first. A removal notice is sent for both adds and removals, and an
        // add is followed by an added notice; both notices use the path as passed, not the
        // resolved form.
        ThemeUtils.notifyFileRemoved(path)
        if (add) {
            ThemeUtils.notifyFileAdded(path)
        }
    }

    @JvmStatic
    fun loadStorageVolumes(context: Context) {
        // Every load starts from empty collections, so entries left over from an earlier call are
        // dropped.
        volumes.clear()
        androidDirs.clear()
        childrenByParent.clear()

        val storageManager = context.getSystemService(StorageManager::class.java)!!
        var mPathField: Field? = null
        
        // Before SDK 30, StorageVolume has no public directory accessor, so the hidden mPath field
        // is read by reflection; if the lookup fails, the field stays null and those volumes get
        // no directory.
        if (Build.VERSION.SDK_INT < 30) {
            runCatching {
                mPathField = StorageVolume::class.java.getDeclaredField("mPath")
                mPathField?.isAccessible = true
            }
        }

        for (volume in storageManager.storageVolumes) {
            var directory: File? = if (Build.VERSION.SDK_INT >= 30) {
                volume.directory
            } else {
                runCatching { mPathField?.get(volume) }.getOrNull() as? File
            }

            // Directories are canonicalized so that later comparisons, such as the duplicate check
            // for cache-derived roots, use resolved paths; if canonicalization fails, the original
            // is kept.
            if (directory != null) {
                directory = directory.let { dir -> runCatching { dir.canonicalFile }.getOrDefault(dir) }
            }

            // Readable and writable gives RW, readable only gives READ, and writable only gives
            // WRITE; anything else, including a missing directory, gives NONE.
            val accessMode: AccessMode
            if (directory != null) {
                val perm = when {
                    directory.canRead() -> if (directory.canWrite()) AccessMode.RW else AccessMode.READ
                    directory.canWrite() -> AccessMode.WRITE
                    else -> AccessMode.NONE
                }
                accessMode = perm
            } else {
                accessMode = AccessMode.NONE
            }

            // The label is the volume UUID, else "primary" for the primary volume, else null.
            var label = volume.uuid ?: if (volume.isPrimary) "primary" else null
            val entry = StorageEntry(volume, directory, label, accessMode)
            volumes.add(entry)
        }

        val appList = context.packageManager.getInstalledApplications(0)
        val cacheDirs = context.externalCacheDirs
        
        for (dir in cacheDirs) {
            // Climb from <root>/Android/data/<package>/cache up to the storage root
            val parent1 = dir?.parentFile ?: continue
            val parent2 = parent1.parentFile ?: continue
            val parent3 = parent2.parentFile ?: continue
            // All four parentFile steps must succeed; a null cache entry or a too-shallow path
            // skips that directory.
            val rootDir = parent3.parentFile ?: continue
            
            val rootCanonical = runCatching { rootDir.canonicalFile }.getOrDefault(rootDir)
            
            // From SDK 33 on, packages under Android/data and Android/obb are recorded one by one
            // instead of the two folders themselves.
            if (Build.VERSION.SDK_INT >= 33) {
                val androidData = rootCanonical.path + "/Android/data"
                if (isKnownPath(androidData)) {
                    if (isKnownPath("$androidData/.nomedia")) {
                        addChild(androidData, ".nomedia")
                    }
                    for (app in appList) {
                        val appPath = "$androidData/${app.packageName}"
                        var show = isKnownPath(appPath)
                        // On SDK 34+, a package whose flags have the lowest bit clear is listed
                        // even when its folder is not visible.
                        if (!show && Build.VERSION.SDK_INT >= 34 && (app.flags and 1) == 0) {
                            show = true
                        }
                        if (show) {
                            // appPath.substringBeforeLast('/') is androidData itself, so the
                            // package name becomes a child of Android/data.
                            addChild(appPath.substringBeforeLast('/'), app.packageName)
                            androidDirs.add(appPath)
                        }
                    }
                }

                val androidObb = rootCanonical.path + "/Android/obb"
                if (isKnownPath(androidObb)) {
                    if (isKnownPath("$androidObb/.nomedia")) {
                        addChild(androidObb, ".nomedia")
                    }
                    for (app in appList) {
                        val appPath = "$androidObb/${app.packageName}"
                        var show = isKnownPath(appPath)
                        if (!show && Build.VERSION.SDK_INT >= 34 && (app.flags and 1) == 0) {
                            show = true
                        }
                        if (show) {
                            addChild(appPath.substringBeforeLast('/'), app.packageName)
                            androidDirs.add(appPath)
                        }
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 30) {
                val androidData = rootCanonical.path + "/Android/data"
                if (isKnownPath(androidData)) {
                    androidDirs.add(androidData)
                }
                val androidObb = rootCanonical.path + "/Android/obb"
                if (isKnownPath(androidObb)) {
                    androidDirs.add(androidObb)
                }
            }

            // A cache-derived root is added only if no volume already has that exact path. It gets
            // a null StorageVolume and the label "primary" when it matches the external storage
            // directory, otherwise its last path segment.
            if (volumes.none { it.file?.path == rootCanonical.path }) {
                val perm = when {
                    rootCanonical.canRead() -> if (rootCanonical.canWrite()) AccessMode.RW else AccessMode.READ
                    rootCanonical.canWrite() -> AccessMode.WRITE
                    else -> AccessMode.NONE
                }
                
                val rootLabel = if (PathUtils.matchesPath(Environment.getExternalStorageDirectory().path, rootCanonical.path)) {
                    "primary"
                } else {
                    rootCanonical.path.substringAfterLast('/', rootCanonical.path)
                }
                
                volumes.add(StorageEntry(null, rootCanonical, rootLabel, perm))
            }
        }

        // Walks each volume root upward and records each segment under its parent, stopping when
        // the parent would be "". For example, "/storage/emulated/0" adds "0" under
        // "/storage/emulated" and "emulated" under "/storage", but not "storage" under "".
        for (entry in volumes) {
            val file = entry.file
            if (file == null) continue
            var path = file.path
            while (true) {
                val parent1 = path.substringBeforeLast('/', "")
                if (parent1 == "") break
                addChild(parent1, path.substringAfterLast('/', path))
                path = parent1
            }
        }

        // Well-known entries of the device root filesystem
        addChildren("", arrayOf(
            "acct", "apex", "bin", "cache", "config", "d", "data", "data_mirror",
            "debug_ramdisk", "dev", "etc", "linkerconfig", "lost+found", "metadata",
            "mnt", "odm", "oem", "proc", "product", "res", "root", "sbin",
            "sdcard", "storage", "sys", "system", "system_ext", "var", "vendor",
            "adb_keys", "bugreports", "charger", "default.prop", "file_contexts.bin",
            "fstab.goldfish", "fstab.ranchu-encrypt", "fstab.ranchu-noencrypt",
            "init", "init.environ.rc", "init.goldfish.rc", "init.ranchu-encrypt.rc",
            "init.ranchu-noencrypt.rc", "init.ranchu.rc", "init.rc",
            "init.usb.configfs.rc", "init.usb.rc", "init.zygote32.rc",
            "property_contexts", "seapp_contexts", "selinux_version", "sepolicy",
            "service_contexts", "ueventd.goldfish.rc", "ueventd.ranchu.rc", "ueventd.rc"
        ))

        // These /data names are kept only if isKnownPath accepts them, in the same way as the root
        // list.
        addChildren("/data", arrayOf(
            "app", "app-asec", "app-ephemeral", "app-lib", "app-private", "cache",
            "data", "local", "media", "mediadrm", "misc", "misc_ce", "misc_de",
            "security", "system", "system_ce", "system_de", "user", "user_de",
            "var", "vendor"
        ))

        // Applies the same upward walk to each installed app's sourceDir that is known, so every
        // directory on the way to it is recorded as a child of its parent.
        for (app in appList) {
            if (isKnownPath(app.sourceDir)) {
                var path = app.sourceDir
                while (true) {
                    val parent1 = path.substringBeforeLast('/', "")
                    if (parent1 == "") break
                    addChild(parent1, path.substringAfterLast('/', path))
                    path = parent1
                }
            }
        }
    }
}
