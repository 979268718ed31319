/*
 * Maps a lazily walked file tree onto a ListView without building a flat list. getItem turns a
 * list position into a node by stepping from a remembered node: anchorFile at currentPosition, or
 * lastFile at lastIndex. scrollToFile moves that anchor and sets two windows around it:
 * rangeStart/rangeEnd at six screens and nearStart/nearEnd at four. These windows decide when
 * getItem clamps its answer or posts a refresh. List positions start at zero and row indexes at
 * one, so row = position + 1. bindView fills each recycled row and tags it with its node, which
 * firstVisible, lastVisible and findViewByPath read back, and scroll positions are kept per root
 * path in scrollStates.
 */
package app.filetree.ui2

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.system.Os
import android.text.Layout
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import app.dialog.UiUtils.getTintedDrawable
import app.dialog.UiUtils.runOnAttach
import app.files.EntryType
import app.files.FileCategory
import app.files.SafDocument
import app.files.StorageHelper.getFileCategory
import app.paths.PathUtils
import app.layout.TaskRunnable
import com.bumptech.glide.signature.ObjectKey

import com.bumptech.glide.Glide
import com.rallalix.filetree.MainActivity
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.u1
import com.google.android.gms.internal.measurement.w1
import com.rallalix.filetree.whileCreated
import app.filetree.ui2.AnalyticsHolder as File_Tree_Analytics
import app.filetree.ui2.AppSettingFlags as CheckboxPrefs
import app.filetree.ui2.DispatchTask as IconRequest
import app.filetree.ui2.FileTreeNode2 as FileNode
import app.filetree.ui2.FlagSettings as CheckboxPrefs2
import app.filetree.ui2.GestureTouchListener as GestureTouchListener2
import app.filetree.ui2.ThemeUtils as FileTreeRegistry

import java.io.File

/**
 * The ListView's context must be a MainActivity, because the cast in activity throws otherwise.
 */
class FileListAdapter(@JvmField val listView: ListView) : BaseAdapter() {

    @JvmField
    val activity = listView.getContext() as MainActivity
    /** Root directory for which scroll state is retrieved */
    var rootFile: FileNode = FileNode.root
    /** Max. number of files shown in the viewport at once */
    @JvmField
    var visibleItemCount = (activity.resources.displayMetrics.heightPixels / (48f * Dimens.scale) + 1).toInt()
    /** File that represents the file at currentPosition */
    var anchorFile: FileNode
    /** Item position in the list of visible nodes */
    var currentPosition = 0
    /** Range start for a list of files to show */
    var rangeStart = 0
    /** Position below which a refresh is scheduled */
    var nearStart = 0
    /** Position above which a refresh is scheduled */
    var nearEnd = 0
    /** Range end for a list of files to show */
    var rangeEnd = 0
    /** Whether items are resolved from anchorFile rather than lastFile */
    var needsReset = false
    /** Last used file for tree navigation */
    var lastFile: FileNode
    /** Last queried item position for tree navigation */
    var lastIndex = 0
    /** Current scroll offset from the top of the list */
    var scrollTop = 0
    /** Scrolling Handler */
    @JvmField
    val uiHandler: Handler = android.os.Handler(Looper.getMainLooper())
    /** First list item is cached to avoid null checks */
    var firstVisibleFile: FileNode = FileNode.root
        // Read as the row now first in view (scroll listener, corner buttons, refresh), as firstVisible() finds it.
        get() { val node = listView.getChildAt(0)?.tag as FileNode?; if (node != null) field = node; return field }
    /** Last list item is cached to avoid null checks */
    var lastVisibleFile: FileNode = FileNode.root
        get() { val node = listView.getChildAt(listView.childCount - 1)?.tag as FileNode?; if (node != null) field = node; return field }
    @JvmField
    val expandListener: FileTreeAction = FileTreeAction(this, 0)
    @JvmField
    val changeListener: FileTreeAction = FileTreeAction(this, 1)

    /**
     * Starts at the row saved for the current root if that path still resolves inside the root;
     * otherwise it starts at the first row after the root.
     */
    init {
        val rootNode = FileNode.root
        val savedState = scrollStates[rootNode.file.path]
        val startNode = if (savedState != null) {
            val resolved = FileTreeRegistry.resolveNode(savedState.path, false)
            if (resolved != null && PathUtils.isWithin(resolved.file.path, FileNode.root.file.path)) {
                resolved
            } else {
                // A saved path that no longer resolves, or that now lies outside the root, falls
                // back to the same first row as having no saved state.
                FileNode.root.advance(1)
            }
        } else {
            FileNode.root.advance(1)
        }
        anchorFile = startNode
        // All positions and windows start collapsed onto the anchor's row. scrollToFile later
        // widens them to a span of several screens.
        val position = startNode.rowIndex()
        this.currentPosition = position
        this.rangeStart = position
        this.rangeEnd = position
        nearStart = position
        nearEnd = position
        // With needsReset set, the first getItem calls resolve from anchorFile instead of
        // lastFile.
        needsReset = true
        lastFile = anchorFile
        lastIndex = currentPosition
        // These assignments store the backing fields. The custom getters replace them with the
        // tagged nodes once rows exist.
        lastVisibleFile = anchorFile
        firstVisibleFile = anchorFile

        // Each drawable is filled before setAdapter below, so bindView finds them set when the
        // list first asks for views.
        C1_2.p = getTintedDrawable(activity, 2131230843, u1.b)
        C1_2.q = getTintedDrawable(activity, 2131230844, u1.b)
        C1_2.r = getTintedDrawable(activity, 2131230841, w1.e)
        C1_2.s = getTintedDrawable(activity, 2131230804, u1.c_2)
        C1_2.t = getTintedDrawable(activity, 2131230879, u1.d)
        C1_2.u = getTintedDrawable(activity, 2131230806, u1.e)
        C1_2.v = getTintedDrawable(activity, 2131230842, w1.e)
        C1_2.w = getTintedDrawable(activity, 2131230802, u1.c_2)
        C1_2.x = getTintedDrawable(activity, 2131230803, w1.e)
        C1_2.y = getTintedDrawable(activity, 2131230853, u1.f)
        C1_2.z = getTintedDrawable(activity, 2131230854, w1.e)
        C1_2.A = getTintedDrawable(activity, 2131230859, u1.g)
        C1_2.B = getTintedDrawable(activity, 2131230860, w1.e)
        C1_2.C = getTintedDrawable(activity, 2131230886, u1.b)
        C1_2.D = getTintedDrawable(activity, 2131230886, w1.e)
        listView.setAdapter(this)
        // A layout change recounts the rows that fit. A root change saves the old root's position
        // and restores the new one's; detail, thumbnail and selection changes rebind the rows.
        listView.addOnLayoutChangeListener(RowCountListener(this))
        runOnAttach(listView, FileNode.rootListeners, AdapterAction(this, 0), false)
        runOnAttach(listView, CheckboxPrefs.listeners, AdapterAction(this, 1), false)
        runOnAttach(listView, CheckboxPrefs2.listeners, AdapterAction(this, 2), false)
        runOnAttach(listView, OperationState.updateListeners, AdapterAction(this, 3), false)
        activity.whileCreated(
            AdapterAction(this, 4),
            AdapterAction(this, 5)
        )
    }

    /**
     * Rebinds a recycled or new row fully on every call. Any property left unset here would keep
     * the previous node's value.
     */
    fun bindView(view: FileItemView, node: FileNode) {
        val file = node.file
        // The tag is how firstVisible, lastVisible, findViewByPath and the visible-file getters
        // find the node behind a row.
        view.tag = node
        view.bindFileTree()
        view.setOnClickListener(ClickActionHandler(1))
        view.setOnLongClickListener(LongClickNoOpListener())
        // A new GestureDetector is built on each bind so that gestures report the node now shown,
        // not the one the view held before.
        val gestureListener = FileGestureListener(view, node, file, this)
        val gestureDetector = GestureDetector(activity, gestureListener)
        view.setOnTouchListener(GestureTouchListener2(view, gestureDetector))

        val iconView = view.getChildAt(0) as ImageView
        // Clean up previous thumbnail request
        Glide.with(activity).clear(iconView)
        // Ten dp is the default; folders override it to eight dp. It is set on every bind because
        // recycled views keep their old padding.
        val padding = Dimens.dpToPx(10)
        iconView.setPadding(padding, padding, padding, padding)
        // Determine Icon Type; returning from this block skips to the text rows
        run icon@{
            when {
                file.getType() == EntryType.FOLDER -> {
                    val paddingFolder = Dimens.dpToPx(8)
                    iconView.setPadding(paddingFolder, paddingFolder, paddingFolder, paddingFolder)
                    val icon = if (node.isOpen) {
                        C1_2.q
                    } else {
                        C1_2.p
                    }
                    iconView.setImageDrawable(icon)
                }
                file.getType() == EntryType.SYMLINK_FOLDER -> {
                    iconView.setImageDrawable(C1_2.C)
                }
                file.getType() == EntryType.SYMLINK -> {
                    iconView.setImageDrawable(C1_2.D)
                }
                else -> {
                    // The pair holds a category and a subtype string, and only the subtypes "apk"
                    // and "pdf" change the icon below.
                    val category = getFileCategory(file)
                    val type = category.first
                    val sub = category.second
                    when (type.ordinal) {
                        FileCategory.ARCHIVE.ordinal -> {
                            // The APK checks run in order: preference off, file being written,
                            // missing modification time, valid cache entry. Only a cache miss
                            // starts background work.
                            if (sub == "apk") {
                                if (!CheckboxPrefs2.showApkIcons) {
                                    // APK icons are disabled
                                    iconView.setImageDrawable(C1_2.w)
                                    return@icon
                                }

                                // A file still being written gets a blank icon, so no icon or
                                // thumbnail is read from a partial file.
                                if (FileNode.writingPaths.contains(file.path)) {
                                    iconView.setImageDrawable(null) // Blank placeholder
                                    return@icon
                                }

                                if (file.getLastModified() == null) {
                                    iconView.setImageDrawable(C1_2.x)
                                    return@icon
                                }

                                // A cache entry counts only while both size and modification time
                                // match. A null cached icon means a result was stored without a
                                // drawable, and the fallback is shown.
                                val cached = IconCache.apkIcons[file.path]
                                if (cached != null && file.getSize() == cached.size && file.getLastModified() == cached.lastModified) {
                                    val display = if (cached.icon != null) {
                                        cached.icon
                                    } else {
                                        C1_2.x
                                    }
                                    iconView.setImageDrawable(display)
                                } else {
                                    // The row stays blank while IconRequest runs on the executor;
                                    // it is given both the view and the node.
                                    iconView.setImageDrawable(null)
                                    File_Tree_Analytics.executor.submit(IconRequest(view, node))
                                }
                            } else {
                                iconView.setImageDrawable(C1_2.s)
                            }
                        }
                        FileCategory.TEXT.ordinal -> iconView.setImageDrawable(C1_2.r)
                        FileCategory.DOCUMENT.ordinal -> {
                            if (sub == "pdf") {
                                iconView.setImageDrawable(C1_2.t)
                            } else {
                                iconView.setImageDrawable(C1_2.v)
                            }
                        }
                        FileCategory.IMAGE.ordinal,
                        FileCategory.VIDEO.ordinal -> {
                            if (type == FileCategory.IMAGE && !CheckboxPrefs2.showImageThumbnails) {
                                // Thumbnails are disabled; show static drawable
                                iconView.setImageDrawable(C1_2.y)
                                return@icon
                            }
                            if (type == FileCategory.VIDEO && !CheckboxPrefs2.showVideoThumbnails) {
                                iconView.setImageDrawable(C1_2.A)
                                return@icon
                            }

                            if (FileNode.writingPaths.contains(file.path)) {
                                iconView.setImageDrawable(null)
                                return@icon
                            }

                            // A thumbnail failure recorded for the same size and modification time
                            // shows the static icon with no new load.
                            val cached = IconCache.thumbnailFailures[file.path]
                            if (cached != null) {
                                if (file.getSize() == cached.size && file.getLastModified() == cached.lastModified) {
                                    val icon = if (type == FileCategory.IMAGE) C1_2.z else C1_2.B
                                    iconView.setImageDrawable(icon)
                                    return@icon
                                } else {
                                    // A changed file drops its stale failure entry and falls
                                    // through to a fresh Glide load.
                                    IconCache.thumbnailFailures.remove(file.path)
                                }
                            }

                            val listener = ThumbnailBinder(file, iconView, type)
                            Glide.with(activity)
                                .let {
                                    // The Glide signature is part of the cache key, so a changed
                                    // modification time forces a reload instead of showing a
                                    // cached thumbnail. A null time becomes 0L.
                                    if (file is SafDocument) {
                                        val streamUri = file.lazyStat.value as Uri
                                        val modified = file.getLastModified()
                                        it.load(streamUri)
                                            .signature(ObjectKey(modified ?: 0L))
                                    } else {
                                        // The key is size and time joined as text, for example
                                        // size 2048 and time 5000 give "20485000". A null value
                                        // joins as the text "null".
                                        val localFile = File(file.path)
                                        it.load(localFile)
                                            .signature(ObjectKey("" + file.getSize() + file.getLastModified()))
                                    }
                                }
                                .listener(listener)
                                .into(iconView)
                        }
                        FileCategory.AUDIO.ordinal -> iconView.setImageDrawable(C1_2.u)
                        else -> iconView.setImageDrawable(C1_2.v)
                    }
                }
            }
        }

        val infoLayout = view.getChildAt(1) as LinearLayout

        // Top Row: Name
        val nameView = infoLayout.getChildAt(0) as TextView
        // Symlinks show "name -> target". If readlink throws, the target part is left empty.
        nameView.text = when (file.getType()) {
            EntryType.SYMLINK_FOLDER, EntryType.SYMLINK ->
                "${file.getName()} -> ${runCatching { Os.readlink(file.path) }.getOrNull() ?: ""}"
            else -> file.getName()
        }

        // Apply Name Color
        nameView.setTextColor(
            if (file.getType() == EntryType.FOLDER || file.getType() == EntryType.SYMLINK_FOLDER) w1.c_2 else w1.d
        )

        // Apply Name Mode (Wrap / Scroll / Truncate)
        when (FileTreeSettings.lineMode) {
            // Every mode sets single-line and ellipsize state on each bind, because a recycled
            // view keeps the previous mode's settings.
            LineMode.MULTILINE -> {
                @Suppress("DEPRECATION")
                nameView.setSingleLine(false)
                nameView.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            }
            LineMode.MARQUEE -> {
                @Suppress("DEPRECATION")
                nameView.setSingleLine(true)
                nameView.ellipsize = TextUtils.TruncateAt.MARQUEE
                // The marquee scrolls three times and then stops.
                nameView.marqueeRepeatLimit = 3
            }
            LineMode.MIDDLE -> {
                @Suppress("DEPRECATION")
                nameView.setSingleLine(true)
                nameView.ellipsize = TextUtils.TruncateAt.MIDDLE
            }
        }

        // Bottom Row: Metadata
        val bottomLayout = (view.getChildAt(1) as LinearLayout).getChildAt(1) as LinearLayout
        val leftDetail = bottomLayout.getChildAt(0) as TextView
        val rightDetail = bottomLayout.getChildAt(1) as TextView

        // Size / Items count
        if (CheckboxPrefs.showSize) {
            leftDetail.visibility = View.VISIBLE
            val size = file.getSize()
            // Folder types show the node's child count. A folder type whose file is not a
            // directory shows "?", and so does a file with no known size.
            val sizeText = when (file.getType()) {
                EntryType.FOLDER, EntryType.SYMLINK_FOLDER -> {
                    if (file.isDirectory()) {
                        "${node.childCount} items"
                    } else {
                        "?"
                    }
                }
                else -> {
                    if (size != null) {
                        Formatter.formatFileSize(activity, size)
                    } else {
                        "?"
                    }
                }
            }
            leftDetail.text = sizeText
        } else {
            leftDetail.visibility = View.GONE
        }

        // Date Modified
        val lastModified = file.getLastModified()
        // The date column is hidden when both preferences are off or the modification time is
        // null.
        if ((CheckboxPrefs.showDate || CheckboxPrefs.showTime) && lastModified != null) {
            rightDetail.visibility = View.VISIBLE

            val isShowDate = CheckboxPrefs.showDate
            val isShowTime = CheckboxPrefs.showTime

            val formattedTime = if (isShowDate || isShowTime) {
                // Date flags give an abbreviated weekday and date, and the time flag adds the
                // clock time; both can be combined.
                val flags = (if (isShowDate) DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY else 0) or
                        (if (isShowTime) DateUtils.FORMAT_SHOW_TIME else 0)
                DateUtils.formatDateTime(activity, lastModified, flags)
            } else {
                ""
            }

            rightDetail.text = formattedTime
        } else {
            rightDetail.visibility = View.GONE
        }
    }

    /** Get the top entry currently visible in the viewport */
    fun firstVisible(): FileNode {
        // Falls back to the cached field when the list has no children yet, so it never returns
        // null.
        val view = listView.getChildAt(0)
        val node = view?.getTag() as FileNode?
        if (node == null) {
            return firstVisibleFile
        }
        firstVisibleFile = node
        return firstVisibleFile
    }

    /**
     * Maps a zero-based list position to row position + 1. It never returns null: a row it cannot
     * reach returns anchorFile or lastFile and posts a refresh.
     */
    override fun getItem(position: Int): FileNode {
        // After scrollToFile clears needsReset, rows are walked from lastFile until the anchor's
        // own position (currentPosition - 1) is asked for. That request switches to anchor-based
        // lookup.
        if (!needsReset && position != currentPosition - 1) {
            postRefresh()
            return when {
                // A lastFile inside a collapsed folder can no longer be stepped from, so the
                // anchor is returned instead.
                lastFile.isHiddenByAncestor() -> anchorFile
                else -> {
                    // For example, with lastIndex 40, position 44 gives pos 45 and offset 5, so
                    // lastFile advances five rows; position 36 steps back four rows.
                    val pos = position + 1
                    val offset = pos - lastIndex
                    val node2 = if (offset < 0) {
                        lastFile.stepBackLast(-offset)
                    } else {
                        lastFile.advanceQuiet(offset)
                    }
                    // Stepping past either end of the tree yields root. lastFile is then kept and
                    // returned, so the list shows a duplicate until the refresh.
                    if (node2 != FileNode.root) {
                        lastFile = node2
                        lastIndex = pos
                        node2
                    } else {
                        lastFile
                    }
                }
            }
        }
        // From here on, lookups stay anchored to anchorFile until scrollToFile runs again.
        needsReset = true
        val pos2 = position + 1
        // Requests before rangeStart move the anchor only to rangeStart and return it, so one call
        // never walks further than the window allows.
        if (pos2 < rangeStart) {
            val offset2 = currentPosition - rangeStart
            if (offset2 != 0) {
                anchorFile = anchorFile.stepBackLast(offset2)
                currentPosition = rangeStart
            }
            postRefresh()
            return anchorFile
        }
        // The same clamp applies past rangeEnd. The anchor advances to rangeEnd, and the refresh
        // can then re-centre the window.
        if (pos2 > rangeEnd) {
            val offset3 = rangeEnd - currentPosition
            if (offset3 != 0) {
                val fileOffset = anchorFile
                anchorFile = fileOffset.advanceQuiet(offset3)
                currentPosition = rangeEnd
            }
            postRefresh()
            return anchorFile
        }
        // Inside the window the anchor itself moves to the requested row, so the next call steps
        // from here.
        val offset4 = pos2 - currentPosition
        val node = if (offset4 < 0) {
            anchorFile.stepBackLast(-offset4)
        } else {
            anchorFile.advanceQuiet(offset4)
        }
        // Root means the step left the tree. The anchor stays where it was and a refresh is
        // queued.
        if (node == FileNode.root) {
            postRefresh()
            return anchorFile
        }
        anchorFile = node
        currentPosition = pos2
        // Leaving the four-screen near window schedules a refresh, so the six-screen range is
        // re-centred before the clamps above are reached.
        if (pos2 < nearStart || pos2 > nearEnd) {
            postRefresh()
        }
        return anchorFile
    }

    /** Get the bottom entry currently visible in the viewport */
    fun lastVisible(): FileNode {
        // Same as firstVisible but for the last child; it returns the cached node when the list is
        // empty.
        val index = listView.getChildCount() - 1
        val view = listView.getChildAt(index)
        val node = view?.getTag() as FileNode?
        if (node == null) {
            return lastVisibleFile
        }
        lastVisibleFile = node
        return lastVisibleFile
    }

    /**
     * Find the ListView row that is currently bound to the given absolute path,
     * or null if the row isn't in the visible viewport.
     */
    fun findViewByPath(path: String): FileItemView? {
        // The cast assumes every child row has been bound and tagged; a row with no tag would
        // throw.
        for (i in 0 until listView.getChildCount()) {
            val view = listView.getChildAt(i) ?: throw IndexOutOfBoundsException()
            val node = view.getTag() as FileNode
            if (node.file.path == path) {
                return view as FileItemView
            }
        }
        return null
    }

    /** Replace any pending refresh with a new one */
    fun postRefresh() {
        // Clearing every message on uiHandler keeps at most one queued TaskRunnable from here,
        // however many getItem calls post one.
        uiHandler.removeCallbacksAndMessages(null)
        val listener = TaskRunnable(3, this)
        uiHandler.post(listener)
    }

    /** ListView wants the adapter to jump directly to this node */
    fun scrollToFile(node: FileNode, top: Int?) {
        // Moves the anchor to node, picks the row number it will be treated as, sets the windows
        // around it and jumps the list there.
        val position: Int
        // The old anchor becomes lastFile, so lookups that precede the anchor's own row walk from
        // a known pair.
        if (needsReset) {
            lastFile = anchorFile
            lastIndex = currentPosition
            needsReset = false
        }
        // Either probe returns root when fewer than six screens of rows lie on that side of node.
        val nodeByOffset = node.offsetInTree(visibleItemCount * 6)
        val nodeAfter = node.advance(visibleItemCount * 6)
        anchorFile = node
        // Near the ends the exact row count from rowIndex or endRowIndex is used. In the middle,
        // the current position is kept if it lies between them; otherwise the nearer-looking
        // estimate is used.
        position = when {
            node.stepBackLast(1) == FileNode.root -> 1
            node.advanceQuiet(1) == FileNode.root -> getCount()
            nodeByOffset == FileNode.root -> node.rowIndex()
            nodeAfter == FileNode.root -> node.endRowIndex()
            else -> {
                val position1 = node.rowIndex()
                val endIndex = node.endRowIndex()
                val pos = if (position1 <= currentPosition && currentPosition <= endIndex) currentPosition
                else if (position1 <= FileNode.root.visibleCount - endIndex) position1
                else endIndex
                pos
            }
        }

        currentPosition = position
        // For example, with 20 rows per screen, currentPosition 50 and getCount 1000: rangeStart
        // is -70, clamped to 1, nearStart is -30, clamped to 1, nearEnd is 130 and rangeEnd is
        // 170.
        rangeStart = currentPosition - visibleItemCount * 6
        if (rangeStart < 1) rangeStart = 1

        nearStart = currentPosition - visibleItemCount * 4
        if (nearStart < 1) nearStart = 1

        nearEnd = currentPosition + visibleItemCount * 4
        if (nearEnd > getCount()) nearEnd = getCount()

        rangeEnd = currentPosition + visibleItemCount * 6
        if (rangeEnd > getCount()) rangeEnd = getCount()

        // An explicit top wins; otherwise the first child's current offset is kept, and with no
        // children the previous scrollTop is reused.
        scrollTop = top ?: (listView.getChildAt(0)?.top ?: scrollTop)

        notifyDataSetChanged()
        // notifyDataSetChanged must come before the jump so that getView rebinds from the new
        // anchor; the list position is the row minus one.
        listView.setSelectionFromTop(currentPosition - 1, scrollTop)
    }

    override fun getCount(): Int {
        // The root row itself is not listed, so it is subtracted from the visible count.
        return FileNode.root.visibleCount - 1
    }

    override fun getItemId(p0: Int): Long = p0.toLong()
    /**
     * Each call goes through getItem, so the order in which ListView asks for positions affects
     * how the anchor walks.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val node = getItem(position)
        val view = (convertView as FileItemView?) ?: FileItemView(activity)
        bindView(view, node)
        return view
    }

    /**
     * rootFile is switched to the new root here, so saveState for the old root must run before
     * this call.
     */
    fun restoreRootPosition() {
        rootFile = FileNode.root
        val scrollState = scrollStates[rootFile.file.path]
        val node = if (scrollState != null) {
            FileTreeRegistry.resolveNode(scrollState.path, false)
        } else {
            null
        }
        val path1 = node
        if (path1 != null && PathUtils.isWithin(path1.file.path, FileNode.root.file.path)) {
            // top comes from the saved state, so the list reopens at the same pixel offset it was
            // left at.
            scrollToFile(path1, scrollState!!.top)
        } else {
            scrollToFile(FileNode.root.advance(1), 0)
        }
    }

    /**
     * Records the first visible path and its row's top offset under rootFile's path. A list with
     * no children stores an offset of 0.
     */
    fun saveState() {
        val rootPath = rootFile.file.path
        val state = ScrollState(listView.getChildAt(0)?.top ?: 0, firstVisible().file.path)
        scrollStates[rootPath] = state
    }

    /** Scrolls to the given path after a short delay */
    fun scrollToPathDelayed(path: String) {
        // The request is posted to the list after 40 ms instead of running at once.
        val request = IconRequest(path, 1, this)
        listView.postDelayed(request, 40L)
    }

    /** Other callers' names for [scrollToPathDelayed]: show a path after a move / a zip or extract */
    fun revealPath(path: String) = scrollToPathDelayed(path)
    fun refresh(path: String) = scrollToPathDelayed(path)

    /** Moves the tree to the path's folder (after a copy or a new item), as ThemeUtils does */
    fun setCurrentPath(path: String) = FileTreeRegistry.setCurrentPath(path)

    /** Scrolls the list so that the given node becomes visible */
    fun revealFile(to: FileNode) {
        // Does nothing for paths outside the current root or nodes that cannot be found.
        val rootPath = FileNode.root.file.path
        val targetPath = to.file.path
        val contained = PathUtils.isSameOrChildOf(rootPath, targetPath)
        if (!contained) {
            return
        }
        // The root itself is not a list row, so the first row after it stands in.
        var targetNode = (if (to == FileNode.root) {
            to.advance(1)
        } else {
            PathUtils.findNodeFor(to)
        }) ?: return

        // If the first visible node cannot be found, the target is simply put at the top.
        val topNode = PathUtils.findNodeFor(firstVisible())

        if (topNode == null) {
            scrollToFile(targetNode, 0)
            return
        }
        val targetRow = targetNode.rowIndex()
        val topRow = topNode.rowIndex()
        // For a target at or above the top row, it walks forward from the target toward topNode
        // for up to three screens of steps. tries counts how far the target is from where the walk
        // stopped.
        if (targetRow <= topRow) {
            var tries = 0
            while (tries < visibleItemCount * 3) {
                // Running off the end yields root; stepping back one row with tries reduced undoes
                // that last step.
                if (targetNode == FileNode.root) {
                    targetNode = targetNode.previousRow()
                    tries--
                    break
                }
                if (targetNode == topNode) {
                    break
                }
                targetNode = targetNode.advance(1)
                tries++
            }
            // If the walk reached the current top node, its offset is kept; otherwise the list is
            // pinned at 0.
            scrollToFile(targetNode, if (targetNode == topNode) null else 0)
            // For example, with currentPosition 100 and tries 5, offset is 94, the list position
            // of the original target. A positive offset leaves one 48 dp row above it.
            val offset = currentPosition - tries - 1
            val scrollOffset = if (offset > 0) Dimens.dpToPx(48) else 0
            listView.post(ScrollRunnable(this, offset, scrollOffset, 0))
            return
        }
        val bottomNode = PathUtils.findNodeFor(lastVisible())

        if (bottomNode == null) {
            scrollToFile(targetNode, 0)
            return
        }
        val bottomRow = bottomNode.rowIndex()
        // Target at or below the bottom row: the walk back from it stops at bottomNode, or after
        // three screens of steps.
        if (targetRow >= bottomRow) {
            // The mirror case walks back from the target with offsetInTree, and tries2 counts the
            // rows the target lies below the stopping node.
            var tries2 = 0
            while (tries2 < visibleItemCount * 3) {
                if (targetNode == FileNode.root) {
                    targetNode = targetNode.advance(1)
                    tries2--
                    break
                }
                if (targetNode == bottomNode) {
                    break
                }
                targetNode = targetNode.offsetInTree(1)
                tries2++
            }
            scrollToFile(targetNode, if (targetNode == bottomNode) null else 0)
            // For example, with currentPosition 200 and tries2 3, offset2 is 202. Unless that is
            // the last list position, the row is placed 96 dp above the list's bottom edge.
            val offset2 = currentPosition + tries2 - 1
            val scrollOffset2 = if (offset2 < getCount() - 1) listView.getHeight() - Dimens.dpToPx(96) else 0
            listView.post(ScrollRunnable(this, offset2, scrollOffset2, 1))
            return
        }
        // A target already between the top and bottom rows only re-seats the anchor on the top
        // node and keeps its offset.
        scrollToFile(topNode, null)
    }

    /**
     * Living in the companion object, scrollStates is shared by every adapter instance and keyed
     * by root path, with one entry per root.
     */
    companion object {
        /** Scroll states keyed by root path */
        val scrollStates: LinkedHashMap<String, ScrollState> = LinkedHashMap()
        @JvmField
        var currentPath: String? = null
    }
}
