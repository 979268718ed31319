package app.filetree.ui2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.google.android.gms.internal.measurement.C1_2
import java.util.concurrent.ThreadPoolExecutor
import app.filetree.ui2.DispatchTask as IconRequest
import app.filetree.ui2.FileTreeNode2 as FileNode
import app.filetree.ui2.IconSpec as IconEntry

/**
 * Mode 0 - stores a loaded icon in [IconCache] under the given key and shows
 * it if the row still displays the same [FileNode]; a missing icon is shown
 * as the APK error icon.
 *
 * Any other mode - loads the EmojiCompat font metadata on the given executor
 * and reports failures to the callback.
 */
class IconLoadRunnable(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The entry is cached even when the row has since moved on, so a later bind of
                // that node can use it.
                val cache = IconCache.apkIcons
                val req = secondary as IconRequest
                val node = req.node as FileNode
                val drawable = tertiary as Drawable?
                val entry = IconEntry(node.entry.key(), node.entry.modifiedAt(), drawable)
                cache.put(primary as String, entry)

                // Update the row only if it's still the same FileNode.
                val holder = req.view as FileItemView
                // Rows are recycled, so the view is updated only when its tag is still this exact
                // node; the tag must be a non-null FileNode or the cast throws.
                if ((holder.tag as FileNode) === node) {
                    val imageView = holder.getChildAt(0) as ImageView
                    // A null drawable is shown as C1_2.x.
                    imageView.setImageDrawable(drawable ?: C1_2.x)
                }
            }
            else -> {
                val mgr = primary as F0.e_2
                val callback = secondary as com.bumptech.glide.c
                val executor = tertiary as ThreadPoolExecutor

                // Any failure, including a missing provider, is passed to the callback, and the
                // executor is shut down so it accepts no further work.
                try {
                    val provider = b3.b_2.i(mgr.p)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )

                    val proxy = provider.a as androidx.emoji2.text.o_2
                    // The executor is assigned while holding proxy.r.
                    synchronized(proxy.r) {
                        proxy.t = executor
                    }

                    provider.a.b(androidx.emoji2.text.j_2(callback, executor))
                } catch (throwable: Throwable) {
                    callback.j(throwable)
                    executor.shutdown()
                }
            }
        }
    }
}
