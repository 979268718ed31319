/*
 * Drives two breadcrumb bars and two arrow buttons from a list's scroll events. While the list
 * scrolls, onScroll shows the arrows and rebuilds two trails, then fades each view out after a
 * delay. The top trail lists the ancestors of the adapter's first visible file, and the bottom
 * trail follows the chain from nextNode() starting at the last visible file's parent.
 * onScrollStateChanged clears pending posts on the main-thread handler and, once the list is idle,
 * schedules an activity task one second later. lastTrail and lastFolder hold the previous first
 * and last visible files, so the trails are rebuilt only when adapter.needsReset is set and at
 * least one of the two has changed.
 */
package app.filetree.ui2

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.UiUtils
import app.paths.PathUtils
import app.tasks.ActivityTask
import app.util.CommonUtils
import app.filetree.ui2.FileTreeNode2 as FileNode
import com.rallalix.filetree.MainActivity
import com.rallalix.filetree.R
import com.google.android.gms.internal.measurement.w1

internal class BreadcrumbScrollListener(
    private val activity: MainActivity,
    private val leftArrow: ImageButton,
    private val rightArrow: ImageButton,
    private val topTrail: HorizontalScrollView,
    private val bottomTrail: HorizontalScrollView,
    private val topContainer: LinearLayout,
    private val bottomContainer: LinearLayout
) : AbsListView.OnScrollListener {
    
    /**
     * Snapshots of adapter.firstVisibleFile and lastVisibleFile from the last rebuild, compared
     * with == to skip rebuilding identical trails.
     */
    private var lastTrail: FileNode? = null
    private var lastFolder: FileNode? = null
    /**
     * Bound to the main looper, so the delayed task runs on the UI thread;
     * removeCallbacksAndMessages(null) clears everything this handler has queued.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    /**
     * Tinted once at construction and shared by every crumb view created later: the up icon sits
     * above the text in top crumbs, and the down icon sits below the text in bottom crumbs.
     */
    private val topIcon: Drawable? = UiUtils.getTintedDrawable(activity, R.drawable.ic_arrow_up, w1.f)
    private val bottomIcon: Drawable? = UiUtils.getTintedDrawable(activity, R.drawable.ic_arrow_down, w1.f)

    /**
     * Each state change drops whatever was queued before, so only the task from the latest idle
     * transition survives, and scrolling again within 1000 ms cancels it.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        handler.removeCallbacksAndMessages(null)
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            handler.postDelayed(ActivityTask(19, activity), 1000)
        }
    }

    /**
     * When every item fits on screen or the tree adapter is empty, nothing scrolls, so all four
     * overlay views are hidden and no trail is built.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (visibleItemCount == totalItemCount || activity.treeAdapter.count <= 0) {
            leftArrow.visibility = View.GONE
            rightArrow.visibility = View.GONE
            topTrail.visibility = View.GONE
            bottomTrail.visibility = View.GONE
            return
        }
        
        val adapter = activity.treeAdapter
        if (!adapter.needsReset || (lastTrail == adapter.firstVisibleFile && lastFolder == adapter.lastVisibleFile)) {
            return
        }
        lastTrail = adapter.firstVisibleFile
        lastFolder = adapter.lastVisibleFile

        // Each arrow is made visible at the theme alpha, then fades to 0 over 1000 ms after a 1000
        // ms start delay.
        leftArrow.visibility = View.VISIBLE
        leftArrow.alpha = ThemeColors.getAlpha()
        leftArrow.animate().setStartDelay(1000).setDuration(1000).alpha(0f).withEndAction(
            HideButtonRunnable(leftArrow, 1)
        )

        rightArrow.visibility = View.VISIBLE
        rightArrow.alpha = ThemeColors.getAlpha()
        rightArrow.animate().setStartDelay(1000).setDuration(1000).alpha(0f).withEndAction(
            HideButtonRunnable(rightArrow, 2)
        )

        // No top trail is shown when the resolved parent is the tree root or has no parent of its
        // own; this includes a null resolution, because parentNode?.parent is then null.
        val parentNode = adapter.firstVisibleFile.parent?.let { PathUtils.resolve(it) }
        if (parentNode == FileNode.root || parentNode?.parent == null) {
            topTrail.visibility = View.GONE
        } else {
            // Collects ancestors from parentNode upward and stops at the root, skipping any node
            // whose parent is null, so the list runs deepest first; for C under B under A under
            // root, nodes = [C, B, A].
            val nodes = ArrayList<FileNode>()
            var current: FileNode? = parentNode
            while (current != FileNode.root && current != null) {
                val m = current.parent
                if (m != null) {
                    nodes.add(current)
                }
                current = m
            }

            // Crumb views are reused: missing ones are created, and surplus ones are hidden rather
            // than removed. For example, 5 children and 3 nodes give delta -2, which hides indexes
            // 3 and 4.
            val delta = nodes.size - topContainer.childCount
            if (delta > 0) {
                for (i in 0 until delta) {
                    val textView = CommonUtils.createRippleTextView(activity)
                    textView.setCompoundDrawables(null, topIcon, null, null)
                    topContainer.addView(textView)
                }
            } else if (delta < 0) {
                for (i in topContainer.childCount + delta until topContainer.childCount) {
                    topContainer.getChildAt(i).visibility = View.GONE
                }
            }

            // Views are filled in reverse order of nodes, so the outermost ancestor comes first;
            // with [C, B, A] the views read A, B, C, and C is then set bold.
            for (i in nodes.indices) {
                val textView = topContainer.getChildAt(i) as TextView
                textView.visibility = View.VISIBLE
                textView.setTypeface(Typeface.DEFAULT)
                val node = nodes[nodes.size - 1 - i]
                textView.text = node.file.name
                textView.setOnClickListener(ItemClickListener(adapter, node, 0))
            }

            // nodes is never empty here, because parentNode was checked to have a parent and so is
            // added on the first pass.
            val lastChild = topContainer.getChildAt(nodes.size - 1) as TextView
            lastChild.setTypeface(Typeface.DEFAULT_BOLD)

            // Queued on the trail's own message queue, so it runs after this method returns and
            // the children added above are attached.
            topTrail.post(ScrollHideTask(topTrail, 3))
            topTrail.visibility = View.VISIBLE
            topTrail.alpha = ThemeColors.getAlpha()
            topTrail.animate().setStartDelay(1000).setDuration(1000).alpha(0f).withEndAction(
                ScrollHideTask(topTrail, 4)
            )
        }

        // The bottom trail starts from nextNode() of the last visible file's parent; a null at any
        // step hides the trail and ends the method.
        val bottomNode = PathUtils.resolve(adapter.lastVisibleFile)
        val nextNode = bottomNode?.parent?.nextNode()
        if (nextNode == null) {
            bottomTrail.visibility = View.GONE
            return
        }

        // Follows nextNode() of each node's parent until it returns null, collecting from nearest
        // to farthest; the first node found is shown last and bold.
        val nodes = ArrayList<FileNode>()
        var current: FileNode? = nextNode
        while (current != null) {
            nodes.add(current)
            current = current.parent?.nextNode()
        }

        val delta = nodes.size - bottomContainer.childCount
        if (delta > 0) {
            for (i in 0 until delta) {
                val textView = CommonUtils.createRippleTextView(activity)
                textView.setCompoundDrawables(null, null, null, bottomIcon)
                bottomContainer.addView(textView)
            }
        } else if (delta < 0) {
            for (i in bottomContainer.childCount + delta until bottomContainer.childCount) {
                bottomContainer.getChildAt(i).visibility = View.GONE
            }
        }

        for (i in nodes.indices) {
            val textView = bottomContainer.getChildAt(i) as TextView
            textView.visibility = View.VISIBLE
            textView.setTypeface(Typeface.DEFAULT)
            val node = nodes[nodes.size - 1 - i]
            textView.text = node.file.name
            // Bottom crumbs pass 1 to ItemClickListener, where top crumbs pass 0.
            textView.setOnClickListener(ItemClickListener(adapter, node, 1))
        }

        val lastChild = bottomContainer.getChildAt(nodes.size - 1) as TextView
        lastChild.setTypeface(Typeface.DEFAULT_BOLD)

        bottomTrail.post(ScrollHideTask(bottomTrail, 5))
        bottomTrail.visibility = View.VISIBLE
        bottomTrail.alpha = ThemeColors.getAlpha()
        bottomTrail.animate().setStartDelay(1000).setDuration(1000).alpha(0f).withEndAction(
            ScrollHideTask(bottomTrail, 6)
        )
    }
}
