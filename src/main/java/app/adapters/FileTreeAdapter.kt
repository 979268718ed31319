/*
 * Shows a file tree as a flat list of indented text rows. The constructor flattens the tree into
 * items once, through collectRows, and nothing here rebuilds that list. getView creates a row only
 * when none is recycled. It then sets padding, text, weight, color, line mode and click listener
 * on every call, so a reused row keeps no values from an earlier position. The row style depends
 * on whether the entry is unexpanded and readable, and the line layout depends on the global line
 * mode.
 */
package app.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.dialog.UiUtils
import kotlin.NoWhenBranchMatchedException as IllegalModeException
import app.filetree.ui2.ActionClickListener
import app.filetree.ui2.Dimens
import app.filetree.ui2.FileTreeNode
import app.filetree.ui2.FileTreeSettings
import app.filetree.ui2.NamedEntry
import app.filetree.ui2.TextEllipsizer
import app.filetree.ui2.ThemeUtils
import com.rallalix.filetree.MainActivity
import com.google.android.gms.internal.measurement.w1

internal class FileTreeAdapter(root: FileTreeNode, val activity: MainActivity) : BaseAdapter() {

    val items: ArrayList<NamedEntry>

    init {
        val items = ArrayList<NamedEntry>()
        root.collectRows(0, "", items)
        this.items = items
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: LinearLayout
        if (convertView !== null) {
            view = convertView as LinearLayout
        } else {
            view = LinearLayout(activity)
            // A ListView child needs AbsListView layout params, not the plain ViewGroup kind.
            view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            val textView = TextView(activity)
            textView.setLayoutParams(UiUtils.createFullWidthParams())

            val normalBgColor = com.bumptech.glide.d_2.e
            val maskPathColor = Color.WHITE
            // With no content layer, the ripple shows only while pressed, and the white mask only
            // bounds the area where it draws.
            textView.background = RippleDrawable(ColorStateList.valueOf(normalBgColor), null, ColorDrawable(maskPathColor))
            textView.textSize = 14f * Dimens.textScale
            // Marquee scrolling in mode 1 runs only while the TextView is selected, so the row is
            // selected once when it is created.
            textView.setSelected(true)
            UiUtils.runOnAttach(textView, FileTreeSettings.lineModeListeners, TextEllipsizer(textView, 1), true)

            view.addView(textView)
        }
        val item = items[position]

        val textView = view.getChildAt(0) as TextView
        // Indent each row by its nesting level
        textView.setPadding(Dimens.dpToPx(4) + Dimens.dpToPx(12) * item.index, 0, Dimens.dpToPx(2), 0)
        textView.setText(item.name)
        // Unexpanded rows stay in regular weight, and readable and unreadable files take different
        // colors.
        if (item.entry.unexpanded) {
            textView.setTypeface(Typeface.DEFAULT)
            val color = if (item.entry.file.canRead()) {
                w1.c_2
            } else {
                w1.d
            }
            textView.setTextColor(color)
        } else {
            textView.setTypeface(Typeface.DEFAULT_BOLD)

            val accentColor = w1.c_2
            val blendRatio = 0.5f

            // Desaturate the accent color, then mix it halfway with the background color
            val hslScratchOut = ThemeUtils.hslScratchOut
            // Halving the second HCT component lowers the chroma while hue and tone stay the same.
            ColorUtils.colorToM3HCT(accentColor, hslScratchOut)
            hslScratchOut[1] *= 0.5f
            hslScratchOut[2] *= 1f

            val blendTargetColor = ColorUtils.M3HCTToColor(hslScratchOut[0], hslScratchOut[1], hslScratchOut[2])

            // A ratio of 0.5 averages each channel, so a channel of 200 in the muted accent and
            // 100 in the other color gives 150.
            val color = ColorUtils.blendARGB(blendTargetColor, com.bumptech.glide.d_2.a, blendRatio)
            textView.setTextColor(color)
        }
        // This branches on the enum's ordinal, so reordering its constants changes which layout
        // applies, and an unknown ordinal throws.
        when (FileTreeSettings.lineMode.ordinal) {
            0 -> {
                textView.setSingleLine(false)
                textView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
            }
            1 -> {
                textView.setSingleLine(true)
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                // The marquee stops after three passes.
                textView.setMarqueeRepeatLimit(3)
            }
            2 -> {
                textView.setSingleLine(true)
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE)
            }
            else -> throw IllegalModeException()
        }
        // A fresh listener on each bind ties the click to this row's current item.
        textView.setOnClickListener(ActionClickListener(item, 2, activity))
        return view
    }
}
