package app.filetree.ui2

import android.widget.ImageView

/**
 * Runnable used by [CarouselView].
 *
 * Mode 0 shifts the five slots forward by one, mode 1 shifts them back by
 * one; the image view that leaves one end is reused at the other end.
 * Any other mode clears [CarouselView.busy] and lays the slots out again.
 */
class CarouselShiftRunnable(
    @JvmField val carousel: CarouselView,
    @JvmField val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val p = carousel
                val s = p.slots
                // The forward shift happens only when slot 3 is filled; otherwise nothing changes.
                // Slot 4 is refilled from nextOf, or stays null at the end.
                val next = s[3]
                if (next != null) {
                    s[0] = s[1]
                    s[1] = s[2]
                    s[2] = next
                    val after = s[4]
                    s[3] = after
                    s[4] = if (after == null) null else CarouselView.nextOf(after)
                    // The image view leaving the front is moved to the end and rebound to slot 4,
                    // so children stay in slot order.
                    val view = p.getChildAt(0) as ImageView
                    p.removeViewAt(0)
                    p.addView(view, 4)
                    p.bindSlot(view, s[4])
                }
            }

            1 -> {
                val p = carousel
                val s = p.slots
                // This mirrors the forward shift. Nothing moves unless slot 1 is filled, and slot
                // 0 is refilled from previousOf.
                val previous = s[1]
                if (previous != null) {
                    s[4] = s[3]
                    s[3] = s[2]
                    s[2] = previous
                    val before = s[0]
                    s[1] = before
                    s[0] = if (before == null) null else CarouselView.previousOf(before)
                    val view = p.getChildAt(4) as ImageView
                    p.removeViewAt(4)
                    p.addView(view, 0)
                    p.bindSlot(view, s[0])
                }
            }

            else -> {
                val p = carousel
                // busy is cleared before the slots are placed at their resting positions.
                p.busy = false
                p.placeSlots()
            }
        }
    }
}
