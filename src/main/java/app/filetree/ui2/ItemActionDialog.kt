/*
 * A function object that, given a MainActivity, returns a scrollable panel for a FileCopyTask.
 * Mode 0 shows a fixed status text with two buttons. The other mode shows a message about the
 * pending conflict, a "use for all others" switch and a set of buttons. All conflict actions get
 * the same SwitchCompat, so each one reads the switch at click time. Which extra button appears
 * depends on model.pendingKind and on the types of the source and target entries.
 */
package app.filetree.ui2

import androidx.appcompat.widget.SwitchCompat
import app.dialog.UiUtilsFront as UiUtils
import com.rallalix.filetree.MainActivity
import com.rallalix.filetree.R
import app.files.EntryType
import app.paths.PathUtils
import app.filetree.ui2.CopyCancelAction as ClickAction
import app.filetree.ui2.CopyConflictAction as ConflictAction

/**
 * Builds a dialog for a [FileCopyTask] when invoked with the [MainActivity].
 *
 * Mode 0 builds the task dialog; any other mode builds the dialog for a
 * target that already exists or a source that cannot be handled.
 */
class ItemActionDialog(
    @JvmField val model: FileCopyTask,
    @JvmField val mode: Int,
) : (Any?) -> Any? {
    /**
     * The argument must be a MainActivity; anything else throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val activity = value as MainActivity
                val status = UiUtils.createSelectableText(activity).apply {
                    setText(R.string.abt_cmd_bookmarks_restore)
                }
                // Each pair joins a button label resource with the action run on click.
                val buttons = listOf(
                    Pair(R.string.del, ActionHandler(activity, 7)),
                    Pair(R.string.menu_movie, ClickAction(activity, model, 1)),
                )
                // The panel is tagged with ViewIds.COPY_CANCEL; the conflict panel below uses
                // ViewIds.COPY_CONFLICT.
                return UiUtils.createScrollablePanel(
                    activity,
                    PathUtils.toList(status),
                    R.string.abt_cmd_about,
                    null,
                    null,
                    buttons,
                    null,
                    ViewIds.COPY_CANCEL,
                )
            }

            else -> {
                val info = model
                val activity = value as MainActivity
                val banner = UiUtils.createSelectableText(activity).apply {
                    // When pendingKind is EXISTS the message names the target path; for any other
                    // kind it names the source path.
                    text = if (info.pendingKind == CopyCheck.EXISTS) {
                        activity.getString(
                            R.string.file_exists,
                            PathUtils.displayPath(info.targetEntry.path),
                        )
                    } else {
                        activity.getString(
                            R.string.abt_cmd_adjust,
                            PathUtils.displayPath(info.sourceEntry.path),
                        )
                    }
                }
                val switchRow = UiUtils.createSwitchRow(activity, R.string.use_for_all_others, false)
                // Child 1 of the switch row is the switch itself; the cast fails if
                // createSwitchRow changes that order.
                val keepSwitch = switchRow.getChildAt(1) as SwitchCompat
                // Cancel and edit are always present; at most one more button is added below.
                val buttons = arrayListOf<Pair<Int, Any>>(
                    Pair(android.R.string.cancel, ClickAction(info, activity)),
                    Pair(R.string.edit, ConflictAction(activity, info, keepSwitch, 0)),
                )
                // Folder onto folder adds ConflictAction mode 1, and file onto file adds mode 2.
                // Mixed types, or any kind other than EXISTS, keep only the two base buttons.
                if (info.pendingKind == CopyCheck.EXISTS) {
                    when {
                        info.sourceEntry.type == EntryType.FOLDER &&
                            info.targetEntry.type == EntryType.FOLDER ->
                            buttons.add(
                                Pair(
                                    R.string.keyb_lang_ko,
                                    ConflictAction(activity, info, keepSwitch, 1),
                                ),
                            )
                        info.sourceEntry.type == EntryType.FILE &&
                            info.targetEntry.type == EntryType.FILE ->
                            buttons.add(
                                Pair(
                                    R.string.menu_rename,
                                    ConflictAction(activity, info, keepSwitch, 2),
                                ),
                            )
                    }
                }
                return UiUtils.createScrollablePanel(
                    activity,
                    listOf(banner, switchRow),
                    R.string.abt_cmd_about,
                    null,
                    null,
                    buttons,
                    null,
                    ViewIds.COPY_CONFLICT,
                )
            }
        }
    }
}
