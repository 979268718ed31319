/*
 * Holds the data for one of two deferred UI actions, chosen by which constructor built it. Mode 0
 * applies a typed name from the rename dialog. It refuses empty or duplicate names, closes the
 * rename dialog and the menu, renames the file, and updates ThemeUtils and the navigation. Mode 1
 * rebuilds the breadcrumb row by walking parent links from FileNode.root, then posts a scroll to
 * the scroller. invoke returns Unit on every path, and the fields are read through casts, so each
 * field's type must match the mode.
 */
package app.filetree.ui2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.UiUtils
import com.rallalix.filetree.MainActivity
import com.rallalix.filetree.R
import com.google.android.gms.internal.measurement.w1
import app.adapters.MenuIds
import app.filetree.ui2.FileTreeNode2 as FileNode
import app.filetree.ui2.ScrollHideTask as ScrollViewRunnable
import app.filetree.ui2.ThemeUtils as FileTreeRegistry

/**
 * Mode 0 - OK action of the rename dialog. View = EditText (typed
 * name), data = the FileNode renamed, extra = its path String.
 *
 * Mode 1 - rebuilds the breadcrumb strip from [FileNode.current] up to
 * the root. View = LinearLayout (the breadcrumb container), data =
 * Drawable (the divider icon), extra = HorizontalScrollView (the scroller).
 */
class RenameAction : () -> Any {
    /**
     * 0 for a rename, 1 for the breadcrumb rebuild; invoke treats any value other than 0 as mode
     * 1.
     */
    @JvmField val mode: Int
    @JvmField val view: View
    @JvmField val data: Any?
    @JvmField val activity: MainActivity
    @JvmField val extra: Any?

    constructor(nameField: EditText, parent: FileNode, activity: MainActivity, listPath: String) {
        mode = 0
        view = nameField
        data = parent
        this.activity = activity
        extra = listPath
    }

    /**
     * The divider must already have bounds, because setCompoundDrawables draws it with the bounds
     * it has.
     */
    constructor(container: LinearLayout, activity: MainActivity, divider: Drawable, scroller: HorizontalScrollView) {
        mode = 1
        view = container
        this.activity = activity
        data = divider
        extra = scroller
    }

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val name = (view as EditText).text.toString()
                // An empty name does nothing, and the dialog stays open.
                if (name.isEmpty()) return Unit
                val parent = data as FileNode
                // Looks for a sibling of the node being renamed. When that node has no parent, the
                // check is skipped.
                if (parent.parent?.findChild(name) != null) {
                    UiUtils.showToast(activity, R.string.file_exists, name)
                    return Unit
                }
                // Both dialogs close before the rename is tried, so a failed rename only leaves
                // the toast.
                activity.getDialogStack().dismiss(ViewIds.renameDialog)
                activity.getDialogStack().dismiss(MenuIds.menuId)
                if (parent.file.rename(name)) {
                    val path = extra as String
                    FileTreeRegistry.invalidate(path)
                    // The text after the last '/' is replaced by the new name: "/sdcard/a/old.txt"
                    // with "new.txt" gives "/sdcard/a/new.txt". A path with no '/' is returned
                    // unchanged.
                    val childPath = path.replaceAfterLast('/', name)
                    FileTreeRegistry.notifyFileAdded(childPath)
                    FileTreeRegistry.navigateTo(activity, childPath)
                } else {
                    UiUtils.showToast(activity, R.string.create_error)
                }
            }
            else -> {
                val container = view as LinearLayout
                container.removeAllViews()
                // FileNode.root must be non-null. Otherwise no crumb is added, and reading child 0
                // below throws.
                var current: FileNode? = FileNode.root
                // Each ancestor is inserted in front, so the root ends up first.
                while (current != null) {
                    // The 48dp minimum width and height give each crumb a full touch target.
                    val crumb = TextView(activity).apply {
                        layoutParams = UiUtils.createWrapParams()
                        gravity = android.view.Gravity.CENTER
                        minimumWidth = Dimens.dp(48)
                        minimumHeight = Dimens.dp(48)
                        background = RippleDrawable(
                            ColorStateList.valueOf(com.bumptech.glide.d_2.e),
                            null,
                            ColorDrawable(Color.WHITE),
                        )
                        setPadding(
                            Dimens.dp(4),
                            Dimens.dp(8),
                            0,
                            Dimens.dp(8),
                        )
                        text = current.entry.name
                        textSize = 16f * Dimens.textScale
                        setTextColor(w1.f)
                        // A tap and a long press both act on the node this crumb stands for.
                        setOnClickListener(ActionClickListener(activity, 1, current))
                        setOnLongClickListener(ItemLongClickListener(activity, current, 0))
                        setCompoundDrawables(null, null, data as Drawable?, null)
                    }
                    container.addView(crumb, 0)
                    current = current.parent
                }
                // The outermost crumb is always shown as "/" whatever its entry name, and the last
                // one, which is the starting node, is drawn bold.
                val root = container.getChildAt(0) as TextView
                root.text = "/"
                (container.getChildAt(container.childCount - 1) as TextView).typeface =
                    Typeface.DEFAULT_BOLD
                val scroller = extra as HorizontalScrollView
                // Posted so the scroll runs after the new crumbs are laid out and their width is
                // known.
                scroller.post(ScrollViewRunnable(scroller, 0))
            }
        }
        return Unit
    }
}
