package app.filetree.ui2

import android.provider.DocumentsContract
import android.view.View
import android.widget.ImageButton
import android.widget.ListView
import app.files.SafDocument
import app.filetree.ui2.ThemeUtils as FileTreeRegistry
import app.filetree.ui2.ZipArchiveTask as ArchiveZipTask
import app.filetree.ui2.OperationState as Observers

/**
 * Small UI actions selected by [mode]:
 *  0 - re-sorts the app list of the ListView's adapter and refreshes it.
 *  1, 2, 3 - cancels an [ArchiveZipTask], [ArchiveExtractor] or [ScanTask].
 *  4 - sets the current path.
 *  5 - fades the ImageButton in or out.
 *  6 - returns the document URI of a [SafDocument].
 *  other - reports that the activity is fully drawn and returns null.
 */
class UiUpdateTask(
    @JvmField val mode: Int,
    @JvmField val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val listView = target as ListView
                // The adapter must be an AppListAdapter. Sorting acts on the shared companion
                // list, so notifyDataSetChanged redraws the rows in the new order.
                val adapter = listView.adapter as AppListAdapter
                AppListAdapter.sortItems()
                adapter.notifyDataSetChanged()
                return Unit
            }
            1 -> {
                (target as ArchiveZipTask).cancelled = true
                return Unit
            }
            2 -> {
                (target as ArchiveExtractor).cancelled = true
                return Unit
            }
            3 -> {
                (target as ScanTask).cancelled = true
                return Unit
            }
            4 -> {
                FileTreeRegistry.setCurrentPath(target as String)
                return Unit
            }
            5 -> {
                val btn = target as ImageButton
                // Any running animation is cancelled first. A cancelled hide does not run its end
                // action, so the button is not hidden after a quick re-show.
                btn.animate().cancel()
                if (Observers.shouldShowButton()) {
                    // The button is made visible before it grows; when fading out it is hidden
                    // only once the animation ends.
                    btn.visibility = View.VISIBLE
                    btn.animate()
                        .setDuration(300L)
                        .setUpdateListener(ButtonWidthAnimator(btn, 1))
                        .start()
                } else {
                    btn.animate()
                        .setDuration(300L)
                        .setUpdateListener(ButtonWidthAnimator(btn, 0))
                        .withEndAction(HideButtonRunnable(btn, 0))
                        .start()
                }
                return Unit
            }
            6 -> {
                val doc = target as SafDocument
                return DocumentsContract.buildDocumentUriUsingTree(doc.treeUri, doc.documentId)
            }
            else -> {
                (target as android.app.Activity).reportFullyDrawn()
            }
        }
        // Modes 0 to 5 return Unit and mode 6 returns the URI; only the remaining mode reaches
        // this null.
        return null
    }
}
