/*
 * Models an in-memory file tree that starts from a shared root at "/" and keeps the row counts a
 * flat list view needs. Each folder node keeps its children in a TreeSet ordered by nodeOrder.
 * ensureLoaded lists them on a background executor, waiting only a bounded time, and onScanned
 * applies the result, while applyChanges takes batches of (name, FileObserver event) pairs.
 * visibleCount holds the rows a node and its shown descendants take, and growBy and shrinkBy carry
 * every change up the parent chain, so offsetInTree, rowIndex, advance and stepBack can map
 * between rows and nodes. Expanded and hidden flags persist by path in FileTreeSettings caches,
 * and structural changes are passed as the node to the static changeListeners and expandListeners.
 */
package app.filetree.ui2;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.files.EntryType;
import app.files.RawFile;
import app.files.StorageFile;
import app.files.StorageFileFactory;
import app.sort.KeyExtractor;
import app.functions.PredicateWrapper;
import app.layout.TaskRunnable;
import app.runnables.DelayedUpdate;
import app.paths.PathUtils;

import com.google.android.gms.internal.measurement.C1_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class FileTreeNode2 {
    public static final ArrayList rootListeners;
    public static final ArrayList expandListeners;
    public static final ArrayList changeListeners;
    /**
     * Paths of children that got MODIFY but no CLOSE_WRITE yet. Collapsing a folder drops its
     * subtree's entries.
     */
    public static final LinkedHashSet writingPaths;
    public static final Handler mainHandler;
    public static volatile long lastFlushTime;
    public static final Handler uiHandler;
    public static final Object lock;
    public static LinkedHashMap pendingEvents;
    /**
     * Order of every children set: it compares the key KeyExtractor(10) takes from each node,
     * using the comparator SortComparators.currentOrder returns. A TreeSet treats two nodes this
     * order ranks equal as one child.
     */
    public static Comparator nodeOrder;
    public static FileTreeNode2 root;
    public static final PendingUpdateRunnable flushTask;
    /**
     * Whether the folder is expanded. It is true for non-folders and for a node built without a
     * parent.
     */
    public boolean loaded;
    public final FileTreeNode2 parent;
    public final AtomicBoolean scanning;
    public TreeSet children;
    public final StorageFile file;
    public boolean hidden;
    /**
     * Entry count of the folder as last known. applyChanges keeps it up to date even while the
     * folder is collapsed.
     */
    public int childCount;
    /**
     * False while an expanded folder still waits for its children to be listed and counted into
     * visibleCount. ensureLoaded lists only in that state, and a false value spreads to every
     * ancestor.
     */
    public boolean childrenVisible;
    /**
     * Rows already counted in visibleCount that no listed child backs yet. growBy uses them up
     * before visibleCount grows.
     */
    public int hiddenCount;
    public final FileChangeObserver observer;
    /**
     * Rows this node takes in the flat list: 1 for itself plus those of its shown descendants.
     */
    public int visibleCount;

    static {
        rootListeners = new ArrayList();
        expandListeners = new ArrayList();
        changeListeners = new ArrayList();
        writingPaths = new LinkedHashSet();
        mainHandler = new Handler(Looper.getMainLooper());
        FileTreeNode2.lastFlushTime = SystemClock.elapsedRealtime() - 1000L;
        uiHandler = new Handler(Looper.getMainLooper());
        lock = new Object();
        FileTreeNode2.pendingEvents = new LinkedHashMap();
        Comparator keyExtractor = Comparator.comparing(new KeyExtractor(10), SortComparators.currentOrder());
        FileTreeNode2.nodeOrder = keyExtractor;
        // The root has no parent, so the constructor marks it loaded without reading any cache.
        FileTreeNode2.root = new FileTreeNode2(null, new RawFile("/"));
        FileTreeSettings.sortModeListeners.add(new TreeSettingListener(0));
        FileTreeSettings.viewModeListeners.add(new TreeSettingListener(1));
        PendingUpdateRunnable pendingUpdate = new PendingUpdateRunnable();
        flushTask = pendingUpdate;
    }

    public FileTreeNode2(FileTreeNode2 parent, StorageFile file) {
        boolean isHidden;
        boolean isLoaded;
        this.parent = parent;
        this.file = file;
        this.scanning = new AtomicBoolean(false);
        this.visibleCount = 1;
        // The caches hold hidden flags by path. In TREE mode sizeCache lists the folders that are
        // shown, and in the other mode countCache lists the hidden ones. A folder that can't be
        // read is never hidden here, and every non-folder is.
        if(file.getType() == EntryType.FOLDER) {
            boolean listed = FileTreeSettings.viewMode == TreeMode.TREE
                    ? FileTreeSettings.sizeCache.containsKey(file.getPath())
                    : !FileTreeSettings.countCache.containsKey(file.getPath());
            isHidden = !listed && file.canRead();
        }
        else {
            isHidden = true;
        }

        this.hidden = isHidden;
        // An expanded flag is stored relative to the parent's hidden flag. Under a shown parent, a
        // folder is expanded only if its path is in dateCache (TREE mode) or lastModifiedCache
        // (other mode); under a hidden parent, only if the path is absent. An unreadable folder
        // starts collapsed.
        if(file.getType() == EntryType.FOLDER && parent != null) {
            boolean expandedState = FileTreeSettings.viewMode == TreeMode.TREE
                    ? FileTreeSettings.sizeCache.containsKey(parent.file.getPath()) == FileTreeSettings.dateCache.containsKey(file.getPath())
                    : FileTreeSettings.countCache.containsKey(parent.file.getPath()) != FileTreeSettings.lastModifiedCache.containsKey(file.getPath());
            isLoaded = expandedState && file.canRead();
        }
        else {
            isLoaded = true;
        }

        this.loaded = isLoaded;
        // An expanded folder starts with childrenVisible false, so the first ensureLoaded lists
        // it. Any other node counts as complete with its single row.
        this.childrenVisible = file.getType() != EntryType.FOLDER || !this.loaded;
        FileChangeObserver observer = null;
        // Only plain folders get a watcher, and ensureLoaded starts it when it lists.
        if(file.getType() == EntryType.FOLDER) {
            String path = file.getPath();
            observer = new FileChangeObserver(this, path);
        }

        this.observer = observer;
        if(this.loaded) {
            if(file.getType() != EntryType.SYMLINK_FOLDER) {
                return;
            }
        }

        AnalyticsHolder.executor.submit(new TaskRunnable(1, this));
    }

    /**
     * Follows the last child down to the deepest last node, which is the row just above whatever
     * follows this subtree. Each level may list its children first, waiting up to 250 ms. A level
     * whose listing hasn't finished counts as a leaf.
     */
    public final FileTreeNode2 lastVisibleDescendant() {
        this.ensureLoaded(250L);
        TreeSet children = this.children;
        if(children == null) {
            return this;
        }

        return ((FileTreeNode2) children.last()).lastVisibleDescendant();
    }

    /**
     * Same walk as lastVisibleDescendant, but only over children already in memory, with no
     * listing.
     */
    public final FileTreeNode2 lastDescendant() {
        TreeSet children = this.children;
        if(children == null) {
            return this;
        }

        return ((FileTreeNode2) children.last()).lastDescendant();
    }

    /**
     * Applies one listing result. getAndSet makes this a no-op unless a scan is in flight, so each
     * scan's result is applied once, and a node detached in the meantime drops it. A null set, or
     * a node collapsed in the meantime, only marks the rows complete without taking the new set.
     */
    public final void onScanned(TreeSet fileTreeNodes2) {
        if(!this.scanning.getAndSet(false)) {
            return;
        }

        if(this.isHiddenByAncestor()) {
            return;
        }

        if(fileTreeNodes2 == null || !this.loaded) {
            this.setChildrenVisible(true);
        }
        else {
            this.children = fileTreeNodes2;
            // The new children's rows go through growBy, so rows that collapse left in hiddenCount
            // are used up first. Example: hiddenCount 3 with 5 children adds 2 rows here and up
            // the tree.
            this.growBy(fileTreeNodes2.size());
            // Children stay collapsed as long as one of them is an expanded folder
            boolean hasExpandedFolder = false;
            for(Object child : fileTreeNodes2) {
                FileTreeNode2 node = (FileTreeNode2) child;
                if(node.file.getType() == EntryType.FOLDER && node.loaded) {
                    hasExpandedFolder = true;
                    break;
                }
            }

            if(!hasExpandedFolder) {
                this.setChildrenVisible(true);
            }
        }

        // childCount is set and listeners run even when the set wasn't applied.
        this.childCount = fileTreeNodes2 != null ? fileTreeNodes2.size() : 0;
        for(Object listener : FileTreeNode2.changeListeners) {
            ((Function1) listener).invoke(this);
        }

        for(Object listener : FileTreeNode2.expandListeners) {
            ((Function1) listener).invoke(this);
        }
    }

    /**
     * Looks for the name among the listed children first. Otherwise it builds the entry through
     * StorageFileFactory and returns it only if it exists, so a collapsed or unlisted folder still
     * answers. null means no such entry.
     */
    public final StorageFile findChild(String childName) {
        TreeSet children = this.children;
        if(children != null) {
            FileTreeNode2 match = null;
            for(Object child : children) {
                if(Objects.equals(((FileTreeNode2) child).file.getName(), childName)) {
                    match = (FileTreeNode2) child;
                    break;
                }
            }

            if(match != null) {
                StorageFile matchFile = match.file;
                if(matchFile != null) {
                    return matchFile;
                }
            }
        }

        StorageFile childFile = StorageFileFactory.getChild(this.file, childName);
        if(childFile.exists()) {
            return childFile;
        }

        return null;
    }

    /**
     * Row index of this node in the flat list, counted back from the end of the parent's block.
     * Example: parent at row 0 with visibleCount 6 and children A(1), B(3), C(1). For B, 6 minus
     * C's 1 and B's 3 gives 2, so the rows are parent 0, A 1, B 2 to 4, C 5. The root and
     * parentless nodes are row 0.
     */
    public final int offsetInTree() {
        if(Objects.equals(FileTreeNode2.root, this)) {
            return 0;
        }

        FileTreeNode2 parent = this.parent;
        if(parent == null) {
            return 0;
        }

        int offset = parent.offsetInTree() + parent.visibleCount;
        TreeSet siblings = parent.children;
        Iterator iterator = siblings.descendingIterator();
        while(iterator.hasNext()) {
            FileTreeNode2 sibling = (FileTreeNode2) iterator.next();
            offset -= sibling.visibleCount;
            if(sibling.equals(this)) {
                return offset;
            }
        }

        return offset;
    }

    /**
     * Same index as offsetInTree, counted forward: the parent's row plus one plus the visibleCount
     * of each earlier sibling. For B in that example that is 0 + 1 + 1 = 2. The two agree while a
     * parent's visibleCount equals 1 plus its children's counts.
     */
    public final int rowIndex() {
        if(Objects.equals(FileTreeNode2.root, this)) {
            return 0;
        }

        FileTreeNode2 parent = this.parent;
        if(parent == null) {
            return 0;
        }

        int index = parent.rowIndex() + 1;
        TreeSet siblings = parent.children;
        Iterator iterator = siblings.iterator();
        while(iterator.hasNext()) {
            FileTreeNode2 sibling = (FileTreeNode2) iterator.next();
            if(!sibling.equals(this)) {
                index += sibling.visibleCount;
                continue;
            }

            return index;
        }

        return index;
    }

    /**
     * Topmost node reached through parent links, or this node when it has no parent. The recursive
     * call never returns null.
     */
    public final FileTreeNode2 findRoot() {
        FileTreeNode2 parent = this.parent;
        if(parent != null) {
            FileTreeNode2 parentRoot = parent.findRoot();
            if(parentRoot != null) {
                return parentRoot;
            }
        }

        return this;
    }

    /**
     * Applies a batch of (child name, event code) pairs. A node detached from the tree ignores the
     * whole batch.
     */
    public final void applyChanges(List events) {
        if(this.isHiddenByAncestor()) {
            return;
        }

        // Event codes are FileObserver masks: 2 MODIFY, 4 ATTRIB, 8 CLOSE_WRITE, 256 CREATE, 512 DELETE
        if(!this.loaded) {
            // A collapsed folder has no children to edit, so only the count changes: CREATE adds
            // one, DELETE takes one away, and other codes are ignored. Example: two creates and a
            // delete raise childCount by 1. The result never drops below 0.
            Iterator iterator = events.iterator();
            int delta = 0;
            while(iterator.hasNext()) {
                Pair event = (Pair) iterator.next();
                if(((Number) event.getSecond()).intValue() == FileObserver.CREATE) {
                    ++delta;
                    continue;
                }

                if(((Number) event.getSecond()).intValue() == FileObserver.DELETE) {
                    --delta;
                }
            }

            this.childCount += delta;
            if(this.childCount < 0) {
                this.childCount = 0;
            }

            for(Object listener : FileTreeNode2.changeListeners) {
                ((Function1) listener).invoke(this);
            }

            return;
        }

        // The listing gets up to 250 ms first. If a scan is still running, the batch goes to a
        // DelayedUpdate posted 250 ms later on the main handler instead of being applied now,
        // since onScanned replaces this.children with the scanned set.
        this.ensureLoaded(250L);
        if(this.scanning.get()) {
            FileTreeNode2.mainHandler.postDelayed(new DelayedUpdate(this, 1, events), 250L);
            return;
        }

        TreeSet children = this.children;
        // An empty set gives CREATE events somewhere to go. It is stored only if something
        // changed.
        if(children == null) {
            children = new TreeSet(FileTreeNode2.nodeOrder);
        }

        // size is the child count before the batch. The difference afterwards becomes the row
        // change.
        int size = children.size();
        Iterator iterator = events.iterator();
        int changed = 0;
        int loadRequired = 0;
        while(iterator.hasNext()) {
            Pair event_pair = (Pair) iterator.next();
            Number command = (Number) event_pair.getSecond();
            Object target = event_pair.getFirst();
            // Codes other than MODIFY, ATTRIB and CLOSE_WRITE land here. Only CREATE and DELETE
            // act, and any other code is skipped.
            if(command.intValue() != FileObserver.MODIFY && command.intValue() != FileObserver.ATTRIB && command.intValue() != FileObserver.CLOSE_WRITE) {
                if(command.intValue() == FileObserver.CREATE) {
                    String target_name = (String) target;
                    StorageFile file = StorageFileFactory.fromPath(PathUtils.join(this.file.getPath(), target_name));
                    FileTreeNode2 node = new FileTreeNode2(this, file);
                    // add returns false when nodeOrder ranks the new node equal to an existing
                    // child, so a repeated CREATE changes nothing. A new expanded folder that
                    // still needs listing sets loadRequired.
                    if(children.add(node)) {
                        changed = 1;
                        if(!node.childrenVisible) {
                            loadRequired = 1;
                        }
                    }
                    continue;
                }

                if(command.intValue() == FileObserver.DELETE) {
                    FileTreeNode2 target_node = null;
                    for(Object child : children) {
                        if(Objects.equals(((FileTreeNode2) child).file.getName(), target)) {
                            target_node = (FileTreeNode2) child;
                            break;
                        }
                    }

                    if(target_node != null) {
                        // The removed node's watchers, down through its subtree, stop before it
                        // leaves the set.
                        target_node.stopObserving();
                        if(children.remove(target_node)) {
                            changed = 1;
                            // The rows shown under a removed folder go with it; its own row is
                            // counted in sizeDelta below.
                            if(target_node.visibleCount > 1) {
                                this.shrinkBy(target_node.visibleCount - 1);
                            }
                        }
                    }
                }

                continue;
            }

            // MODIFY, ATTRIB and CLOSE_WRITE re-read and re-sort the named child. A name with no
            // listed child is skipped.
            FileTreeNode2 target_node_1 = null;
            for(Object child : children) {
                if(Objects.equals(((FileTreeNode2) child).file.getName(), target)) {
                    target_node_1 = (FileTreeNode2) child;
                    break;
                }
            }

            if(target_node_1 != null) {
                StorageFile target_file = target_node_1.file;
                target_node_1.refreshIn(children);
                // MODIFY keeps the path in writingPaths until CLOSE_WRITE arrives; ATTRIB only
                // refreshes the file.
                if(((Number) event_pair.getSecond()).intValue() == FileObserver.MODIFY) {
                    FileTreeNode2.writingPaths.add(target_file.getPath());
                }
                else if(((Number) event_pair.getSecond()).intValue() == FileObserver.CLOSE_WRITE) {
                    FileTreeNode2.writingPaths.remove(target_file.getPath());
                }

                for(Object listener : FileTreeNode2.changeListeners) {
                    ((Function1) listener).invoke(target_node_1);
                }
            }
        }

        // Example: 3 children with two CREATE and one DELETE give size 4 and sizeDelta +1, so this
        // node and its ancestors grow by one row, after hiddenCount. An emptied set is stored as
        // null.
        if(changed != 0 || loadRequired != 0) {
            this.children = children.isEmpty() ? null : children;
            this.childCount = children.size();
            int sizeDelta = children.size() - size;
            if(sizeDelta > 0) {
                this.growBy(sizeDelta);
            }
            else if(sizeDelta < 0) {
                this.shrinkBy(-sizeDelta);
            }

            // A new folder that needs listing marks this node and its ancestors as incomplete
            // again.
            if(loadRequired != 0) {
                this.setChildrenVisible(false);
            }

            // The folder's own stat may have changed with its entries, so it is re-sorted among
            // its siblings.
            this.refreshIn(this.parent == null ? null : this.parent.children);
            for(Object listener : FileTreeNode2.changeListeners) {
                ((Function1) listener).invoke(this);
            }

            for(Object listener : FileTreeNode2.expandListeners) {
                ((Function1) listener).invoke(this);
            }
        }
    }

    /**
     * Refreshes this node's stat outside siblings, the set that holds it: the order by size or
     * date reads that stat, so the node goes back in at its new place instead of staying under a
     * key the set no longer finds.
     */
    public final void refreshIn(TreeSet siblings) {
        boolean member = siblings != null && siblings.remove(this);
        this.file.refresh();
        if(member) {
            siblings.add(this);
        }
    }

    /**
     * Lists the children of an expanded folder that has none yet, waiting at most
     * maxDurationMillis for the result. It first refreshes the time stored for this path in the
     * caches. Map.replace only updates keys already present, so no entry is added here.
     */
    public final void ensureLoaded(long maxDurationMillis) {
        long now = System.currentTimeMillis();
        if(FileTreeSettings.viewMode == TreeMode.TREE) {
            if(!this.hidden) {
                FileTreeSettings.sizeCache.replace(this.file.getPath(), Long.valueOf(now));
            }

            if(!this.loaded) {
                FileTreeSettings.dateCache.replace(this.file.getPath(), Long.valueOf(now));
                return;
            }
        }
        else {
            if(this.hidden) {
                FileTreeSettings.countCache.replace(this.file.getPath(), Long.valueOf(now));
            }

            if(!this.loaded) {
                return;
            }

            FileTreeSettings.lastModifiedCache.replace(this.file.getPath(), Long.valueOf(now));
        }

        // No listing happens when the rows are complete, children exist, a scan is running, or the
        // node is detached.
        if(this.childrenVisible) {
            return;
        }

        if(this.children != null) {
            return;
        }

        if(this.scanning.get()) {
            return;
        }

        if(this.isHiddenByAncestor()) {
            return;
        }

        // scanning is set before the submit, so onScanned accepts this result and later calls
        // return early while it runs. Getting here needs childrenVisible false, which only a
        // folder can have, so observer is not null.
        this.scanning.set(true);
        Ref.ObjectRef result = new Ref.ObjectRef();
        FileObserver observer = this.observer;
        observer.startWatching();
        // ListChildrenTask leaves the listing in result.element, which goes to onScanned once get
        // returns.
        Future future = AnalyticsHolder.executor.submit(new ListChildrenTask(this, result, 1), Boolean.TRUE);
        try {
            // On a timeout or any other failure, the error goes to C1_2.j. onScanned is not called
            // from here, and scanning stays set.
            future.get(maxDurationMillis, TimeUnit.MILLISECONDS);
            this.onScanned((TreeSet) result.element);
        }
        catch(Throwable error) {
            C1_2.j(error);
        }
    }

    /**
     * True when this node or any ancestor is missing from its parent's children, including when
     * that set is null. Parentless nodes count as attached. ceiling finds the entry nodeOrder puts
     * at this node, and equals confirms it is this node, so another node that sorts equal doesn't
     * count.
     */
    public final boolean isHiddenByAncestor() {
        FileTreeNode2 parent = this.parent;
        if(parent == null) {
            return false;
        }

        TreeSet siblings = parent.children;
        // A node that is no longer part of its parent's children is detached
        if(!Objects.equals(siblings != null ? (FileTreeNode2) siblings.ceiling(this) : null, this)) {
            return true;
        }

        return parent.isHiddenByAncestor();
    }

    /**
     * Moves maxSteps rows forward in display order: into the first child when there is one,
     * otherwise to the next node after this subtree. Each step may list children first, waiting up
     * to 250 ms. Running off the end returns root rather than null, and advance(0) is this node.
     */
    public final FileTreeNode2 advance(int maxSteps) {
        if(maxSteps <= 0) {
            return this;
        }

        this.ensureLoaded(250L);
        TreeSet children = this.children;
        if(children == null) {
            FileTreeNode2 next = this.nextNode();
            if(next == null) {
                return FileTreeNode2.root;
            }

            return next.advance(maxSteps - 1);
        }

        return ((FileTreeNode2) children.first()).advance(maxSteps - 1);
    }

    /**
     * Same as advance, but only over children already listed, without starting any listing.
     */
    public final FileTreeNode2 advanceQuiet(int maxSteps) {
        if(maxSteps <= 0) {
            return this;
        }

        TreeSet children = this.children;
        if(children == null) {
            FileTreeNode2 next = this.nextNode();
            if(next == null) {
                return FileTreeNode2.root;
            }

            return next.advanceQuiet(maxSteps - 1);
        }

        return ((FileTreeNode2) children.first()).advanceQuiet(maxSteps - 1);
    }

    /**
     * Next sibling in nodeOrder, otherwise the nearest ancestor's next sibling. It returns null
     * once the top is reached.
     */
    public final FileTreeNode2 nextSibling() {
        FileTreeNode2 parent = this.parent;
        if(parent == null) {
            return null;
        }

        TreeSet siblings = parent.children;
        FileTreeNode2 higher = (FileTreeNode2) siblings.higher(this);
        if(higher == null) {
            return parent.nextSibling();
        }

        return higher;
    }

    /**
     * Same climb as nextSibling, except that the root itself answers null at once.
     */
    public final FileTreeNode2 nextNode() {
        if(Objects.equals(FileTreeNode2.root, this)) {
            return null;
        }

        FileTreeNode2 parent = this.parent;
        if(parent == null) {
            return null;
        }

        TreeSet siblings = parent.children;
        FileTreeNode2 higher = (FileTreeNode2) siblings.higher(this);
        if(higher == null) {
            return parent.nextNode();
        }

        return higher;
    }

    /**
     * Moves maxSteps rows backward: to the previous sibling's last visible descendant, or to the
     * parent when this is the first child. It stops early at root or at a parentless node. It may
     * list children on the way through lastVisibleDescendant.
     */
    public final FileTreeNode2 stepBack(int maxSteps) {
        if(maxSteps > 0) {
            if(!Objects.equals(FileTreeNode2.root, this)) {
                FileTreeNode2 parent = this.parent;
                if(parent == null) {
                    return this;
                }

                TreeSet siblings = parent.children;
                FileTreeNode2 lower = (FileTreeNode2) siblings.lower(this);
                if(lower == null) {
                    return parent.stepBack(maxSteps - 1);
                }

                return lower.lastVisibleDescendant().stepBack(maxSteps - 1);
            }
        }

        return this;
    }

    /**
     * Same as stepBack, but only over children already in memory, using lastDescendant.
     */
    public final FileTreeNode2 stepBackLast(int maxSteps) {
        if(maxSteps > 0) {
            if(!Objects.equals(FileTreeNode2.root, this)) {
                FileTreeNode2 parent = this.parent;
                if(parent == null) {
                    return this;
                }

                TreeSet siblings = parent.children;
                FileTreeNode2 lower = (FileTreeNode2) siblings.lower(this);
                if(lower == null) {
                    return parent.stepBackLast(maxSteps - 1);
                }

                return lower.lastDescendant().stepBackLast(maxSteps - 1);
            }
        }

        return this;
    }

    /**
     * Forgets the listed children of an expanded folder but leaves it expanded, so the next
     * ensureLoaded lists it again. hiddenCount keeps the rows they took, and the relisting's
     * growBy fills those first. With visibleCount 4, relisting 3 children adds nothing and 5
     * children add 2. Fewer children are taken off when setChildrenVisible(true) recounts.
     * Watchers in the subtree stop, and the incomplete mark reaches the ancestors.
     */
    public final void collapse() {
        if(!(this.loaded)) {
            return;
        }

        this.hiddenCount = this.visibleCount - 1;
        this.stopObserving();
        Collection paths = FileTreeNode2.writingPaths;
        RemovePredicate predicate = new RemovePredicate(this, 1);
        paths.removeIf(new PredicateWrapper(2, predicate));
        this.children = null;
        this.setChildrenVisible(false);
    }

    /**
     * Drops the loaded children so the folder is listed again. A non-zero wait lists it at once and
     * waits for the result, so the caller can read the new children right away; with 0 the listing
     * happens at the next ensureLoaded (refreshTree follows with setCurrentPath, which loads).
     */
    public final void refresh(int wait) {
        this.collapse();
        if(wait != 0) {
            this.ensureLoaded(Long.MAX_VALUE);
        }
    }

    public final void refresh() {
        this.refresh(0);
    }

    /**
     * Collapses this node and every later sibling, then does the same at each level above,
     * climbing through the next sibling of the nearest ancestor that has one. Every row from this
     * node on is listed anew when it is reached.
     */
    public final void refreshFollowing() {
        FileTreeNode2 parent = this.parent;
        if(parent == null) {
            return;
        }

        TreeSet siblings = parent.children;
        if(siblings == null) {
            return;
        }

        Iterable following = siblings.tailSet(this);
        for(Object sibling : following) {
            ((FileTreeNode2) sibling).collapse();
        }

        FileTreeNode2 next = ((FileTreeNode2) siblings.last()).nextSibling();
        if(next != null) {
            next.refreshFollowing();
        }
    }

    /**
     * Collapses the siblings before this node, then those before each ancestor, up to the top.
     * This node and its ancestors keep their children.
     */
    public final void refreshPreceding() {
        FileTreeNode2 parent = this.parent;
        if(parent == null) {
            return;
        }

        TreeSet siblings = parent.children;
        if(siblings == null) {
            return;
        }

        Iterable preceding = siblings.headSet(this);
        for(Object sibling : preceding) {
            ((FileTreeNode2) sibling).collapse();
        }

        parent.refreshPreceding();
    }

    /**
     * Changes the hidden flag of a readable folder. The children's expanded flags are stored
     * relative to this flag, so their entries are removed first. The folder is then collapsed and
     * reopened under the new flag, so the next listing creates children in the default for it:
     * collapsed under a shown folder, expanded under a hidden one.
     */
    public final void setHidden(boolean hidden) {
        if(this.file.getType() != EntryType.FOLDER) {
            return;
        }

        if(!this.file.canRead()) {
            return;
        }

        boolean wasLoaded = this.loaded;
        if(FileTreeSettings.viewMode == TreeMode.TREE) {
            TreeSet children = this.children;
            if(children != null) {
                for(Object child : children) {
                    FileTreeSettings.dateCache.remove(((FileTreeNode2) child).file.getPath());
                }
            }
        }
        else {
            TreeSet children = this.children;
            if(children != null) {
                for(Object child : children) {
                    FileTreeSettings.lastModifiedCache.remove(((FileTreeNode2) child).file.getPath());
                }
            }
        }

        this.setExpanded(false);
        this.hidden = hidden;
        // The stored value is the time of the change, and only the presence of the key is read as
        // the flag.
        if(hidden) {
            if(FileTreeSettings.viewMode == TreeMode.TREE) {
                FileTreeSettings.sizeCache.remove(this.file.getPath());
            }
            else {
                FileTreeSettings.countCache.put(this.file.getPath(), System.currentTimeMillis());
            }
        }
        else {
            if(FileTreeSettings.viewMode == TreeMode.TREE) {
                FileTreeSettings.sizeCache.put(this.file.getPath(), System.currentTimeMillis());
            }
            else {
                FileTreeSettings.countCache.remove(this.file.getPath());
            }
        }

        this.setExpanded(wasLoaded);
    }

    /**
     * Opens or closes a folder. Nothing happens for an unchanged state, a non-folder, a detached
     * node, or an attempt to open an unreadable folder. The flag is written to dateCache (TREE
     * mode) or lastModifiedCache relative to the parent's hidden flag, the same way the
     * constructor reads it.
     */
    public final void setExpanded(boolean expanded) {
        if(this.loaded == expanded) {
            return;
        }

        if(this.file.getType() != EntryType.FOLDER) {
            return;
        }

        if(this.isHiddenByAncestor() || (expanded && !this.file.canRead())) {
            return;
        }

        this.loaded = expanded;
        FileTreeNode2 parent = this.parent;
        if(expanded) {
            if(FileTreeSettings.viewMode == TreeMode.TREE) {
                if(parent != null && !parent.hidden) {
                    FileTreeSettings.dateCache.put(this.file.getPath(), System.currentTimeMillis());
                }
                else {
                    FileTreeSettings.dateCache.remove(this.file.getPath());
                }
            }
            else {
                if(parent != null && parent.hidden) {
                    FileTreeSettings.lastModifiedCache.remove(this.file.getPath());
                }
                else {
                    FileTreeSettings.lastModifiedCache.put(this.file.getPath(), System.currentTimeMillis());
                }
            }

            // Opening only marks the rows incomplete. The next ensureLoaded lists the children.
            this.setChildrenVisible(false);
            for(Object listener : FileTreeNode2.expandListeners) {
                ((Function1) listener).invoke(this);
            }

            return;
        }

        if(FileTreeSettings.viewMode == TreeMode.TREE) {
            if(parent != null && parent.hidden) {
                FileTreeSettings.dateCache.put(this.file.getPath(), System.currentTimeMillis());
            }
            else {
                FileTreeSettings.dateCache.remove(this.file.getPath());
            }
        }
        else {
            if(parent != null && !parent.hidden) {
                FileTreeSettings.lastModifiedCache.remove(this.file.getPath());
            }
            else {
                FileTreeSettings.lastModifiedCache.put(this.file.getPath(), System.currentTimeMillis());
            }
        }

        // Collapsing discards pending rows and children, stops the subtree's watchers and drops
        // its writingPaths entries.
        this.hiddenCount = 0;
        this.stopObserving();
        Collection paths = FileTreeNode2.writingPaths;
        RemovePredicate predicate = new RemovePredicate(this, 0);
        paths.removeIf(new PredicateWrapper(1, predicate));
        this.children = null;
        // Complete rows are removed at once. If a listing was still pending,
        // setChildrenVisible(true) recounts from the now null children, which leaves the single
        // row.
        if(this.childrenVisible) {
            this.shrinkBy(this.visibleCount - 1);
            for(Object listener : FileTreeNode2.expandListeners) {
                ((Function1) listener).invoke(this);
            }
        }
        else {
            this.setChildrenVisible(true);
        }
    }

    /**
     * Marks whether this folder's rows are complete. true recounts visibleCount as 1 plus the
     * children's counts and fixes the difference up the tree; children with counts 1, 3 and 1 give
     * 6. false always spreads to the ancestors.
     */
    public final void setChildrenVisible(boolean visible) {
        if(this.childrenVisible == visible) {
            return;
        }

        if(this.file.getType() != EntryType.FOLDER) {
            return;
        }

        if(this.isHiddenByAncestor()) {
            return;
        }

        this.childrenVisible = visible;
        FileTreeNode2 parent = this.parent;
        if(visible) {
            this.hiddenCount = 0;
            int childrenTotal = 0;
            TreeSet children = this.children;
            if(children != null) {
                for(Object child : children) {
                    childrenTotal += ((FileTreeNode2) child).visibleCount;
                }
            }

            int expected = childrenTotal + 1;
            int current = this.visibleCount;
            boolean countChanged = expected != current;
            if(expected > current) {
                this.growBy(expected - current);
            }
            else if(expected < current) {
                this.shrinkBy(current - expected);
            }

            // The parent shows its children only once all of them are visible
            boolean siblingsVisible = true;
            if(parent != null) {
                TreeSet siblings = parent.children;
                if(siblings != null) {
                    for(Object sibling : siblings) {
                        if(!((FileTreeNode2) sibling).childrenVisible) {
                            siblingsVisible = false;
                            break;
                        }
                    }
                }
            }

            if(siblingsVisible && parent != null) {
                parent.setChildrenVisible(true);
            }

            // Expand listeners hear about this only when the row count moved.
            if(countChanged) {
                for(Object listener : FileTreeNode2.expandListeners) {
                    ((Function1) listener).invoke(this);
                }
            }

            return;
        }

        if(parent != null) {
            parent.setChildrenVisible(false);
        }
    }

    /**
     * Takes amount rows from this node and every ancestor, lowering hiddenCount too but not below
     * 0. A node left with one row drops its children.
     */
    public final void shrinkBy(int amount) {
        this.hiddenCount -= amount;
        if(this.hiddenCount < 0) {
            this.hiddenCount = 0;
        }

        this.visibleCount -= amount;
        if(this.visibleCount <= 1) {
            this.children = null;
        }

        FileTreeNode2 parent = this.parent;
        if(parent != null) {
            parent.shrinkBy(amount);
        }
    }

    /**
     * Adds rows, using up hiddenCount first. Only the excess grows visibleCount and goes to the
     * parent. Example: with hiddenCount 3, growBy(5) leaves hiddenCount 0 and passes 2 rows up,
     * while growBy(2) only lowers hiddenCount to 1.
     */
    public final void growBy(int amount) {
        if(amount <= this.hiddenCount) {
            this.hiddenCount -= amount;
            return;
        }

        amount -= this.hiddenCount;
        this.visibleCount += amount;
        this.hiddenCount = 0;
        FileTreeNode2 parent = this.parent;
        if(parent != null) {
            parent.growBy(amount);
        }
    }

    /**
     * Stops this folder's watcher and those of its listed descendants. A node without a watcher,
     * such as a non-folder, ends the walk there, children included.
     */
    public final void stopObserving() {
        FileObserver observer = this.observer;
        if(observer != null) {
            observer.stopWatching();
            TreeSet children = this.children;
            if(children != null) {
                for(Object child : children) {
                    ((FileTreeNode2) child).stopObserving();
                }
            }
        }
    }

    // Other names callers use for the same members.
    public final StorageFile getEntry() {
        return this.file;
    }

    public final boolean isOpen() {
        return this.loaded;
    }

    public final int endRowIndex() {
        return this.offsetInTree();
    }

    public final FileTreeNode2 offsetInTree(int maxSteps) {
        return this.stepBack(maxSteps);
    }

    public final FileTreeNode2 previousRow() {
        return this.lastDescendant();
    }
}
