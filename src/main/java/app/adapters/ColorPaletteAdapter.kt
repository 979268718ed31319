/*
 * Builds a fixed table of 52 preview colors, each with a matching accent shade, and shows every
 * entry as a sample row. The constructor must fill colors before shades: it writes four fixed
 * values, then six eight-entry hue ramps through fillRamp, and only then derives shades from the
 * finished colors. fillRamp relies on two scratch arrays shared from ThemeUtils. getView briefly
 * switches the global theme colors to one entry, styles the recycled row, then switches them back.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.dialog.UiUtils
import app.filetree.ui2.ThemeColors
import app.filetree.ui2.ThemeUtils
import com.rallalix.filetree.MainActivity
import com.google.android.gms.internal.measurement.u1
import com.google.android.gms.internal.measurement.w1

internal class ColorPaletteAdapter(val activity: MainActivity) : BaseAdapter() {
    /**
     * Both arrays are indexed by list position. Entries 0 to 3 are set directly and 4 to 51 come
     * from the ramps, so the length must stay 4 + 6 × 8.
     */
    @JvmField
    val colors = IntArray(52)
    @JvmField
    val shades = IntArray(52)

    init {
        colors[0] = -0x1000000
        colors[1] = -0xdededf
        colors[2] = -0x242425
        colors[3] = -0x1


        // Each base is built from hue, chroma and tone. The first three tones are dark and the
        // last three light, so the first three ramps are dark and the last three light.
        val color1 = ColorUtils.M3HCTToColor(240f, 10f, 6.25f)
        val color2 = ColorUtils.M3HCTToColor(255f, 20f, 12.5f)
        val color3 = ColorUtils.M3HCTToColor(270f, 40f, 18.75f)
        val color4 = ColorUtils.M3HCTToColor(270f, 80f, 81.25f)
        val color5 = ColorUtils.M3HCTToColor(255f, 40f, 87.5f)
        val color6 = ColorUtils.M3HCTToColor(240f, 20f, 93.75f)


        // Six ramps of eight colors each, starting at index 4
        fillRamp(4, color1);
        fillRamp(12, color2);
        fillRamp(20, color3);
        fillRamp(28, color4);
        fillRamp(36, color5);
        fillRamp(44, color6);

        // The four fixed entries share two shade values in pairs instead of deriving them from
        // their colors.
        shades[0] = -0xd45cbf
        shades[1] = -0xd45cbf
        shades[2] = -0xe2a935
        shades[3] = -0xe2a935

        // The shade parameters mirror around the middle: the first and last ramps share one set,
        // the second and fifth another, and the third and fourth a third, so each dark ramp pairs
        // with the light ramp at the same distance from the center.
        for (i in 4 until 12) {
            shades[i] = ThemeUtils.applyShade(colors[i], 120f, 0.75f, 50f);
        }
        for (i in 12 until 20) {
            shades[i] = ThemeUtils.applyShade(colors[i], 180f, 0.6875f, 45f)
        }
        for (i in 20 until 28) {
            shades[i] = ThemeUtils.applyShade(colors[i], 240f, 0.625f, 40f)
        }
        for (i in 28 until 36) {
            shades[i] = ThemeUtils.applyShade(colors[i], 240f, 0.625f, 40f)
        }
        for (i in 36 until 44) {
            shades[i] = ThemeUtils.applyShade(colors[i], 180f, 0.6875f, 45f);
        }
        for (i in 44 until 52) {
            shades[i] = ThemeUtils.applyShade(colors[i], 120f, 0.75f, 50f);
        }
    }

    // Fills eight slots with hues spread evenly around the wheel, keeping the base color's saturation and lightness
    fun fillRamp(start: Int, baseColor: Int) {
        for (i in 0 until 8) {
            val position = start + i
            // Both scratch arrays are shared from ThemeUtils and overwritten by each conversion,
            // so their contents hold only until the next call.
            val hslScratch = ThemeUtils.hslScratch
            ColorUtils.colorToHSL(baseColor, hslScratch)
            // Step i adds i × 45 degrees. With a base hue of 240 and i = 3 the sum is 375, which
            // the wrap below brings back to 15.
            val hHueChange = i * 360f / 8f
            hslScratch[0] += hHueChange
            if (hslScratch[0] < 0f) {
                hslScratch[0] += 360f
            } else if (hslScratch[0] >= 360f) {
                hslScratch[0] -= 360f
            }
            val currentColor = ColorUtils.HSLToColor(hslScratch)

            val scratch = ThemeUtils.hslScratchOut
            // The HSL step only picks the target hue. The rotated color is then read again in HCT
            // and rebuilt with the base's second and third HCT components, which the HSL rotation
            // may have shifted.
            ColorUtils.colorToM3HCT(baseColor, scratch)
            val baseSat = scratch[1]
            val baseLight = scratch[2]
            ColorUtils.colorToM3HCT(currentColor, scratch)
            colors[position] = ColorUtils.M3HCTToColor(scratch[0], baseSat, baseLight)
        }
    }

    /**
     * Always 52, the fixed table length.
     */
    override fun getCount(): Int = colors.size

    /**
     * The item is the position itself, boxed as an Int.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: SidebarItem
        if (convertView === null) {
            view = SidebarItem(activity)
        } else {
            // The cast assumes any recycled view was created by this adapter.
            view = convertView as SidebarItem
        }
        // Apply this entry's colors while styling the preview, then restore the current theme
        val primaryColor = colors[position]
        val accentColor = shades[position]
        ThemeUtils.applyThemeColors(primaryColor, accentColor)
        view.setBackgroundColor(com.bumptech.glide.d_2.a)
        view.foreground = ThemeUtils.createDefaultRipple()

        view.topRow.setBackgroundColor(com.bumptech.glide.d_2.c)
        (view.topRow.getChildAt(0) as ImageView).setImageDrawable(UiUtils.getTintedDrawable(view.activity, 2131230857, w1.f))

        (view.middleRow.getChildAt(0) as ImageView).setImageDrawable(UiUtils.getTintedDrawable(view.activity, 2131230843, u1.b))
        (view.middleRow.getChildAt(1) as TextView).setTextColor(w1.c_2)

        (view.bottomRow.getChildAt(0) as ImageView).setImageDrawable(UiUtils.getTintedDrawable(view.activity, 2131230841, w1.e))
        (view.bottomRow.getChildAt(1) as TextView).setTextColor(w1.d)

        // This must come after all the styling calls above. Without it, the last previewed entry's
        // colors would stay applied for the rest of the UI.
        ThemeUtils.applyThemeColors(ThemeColors.primaryColor, ThemeColors.accentColor)

        // A new listener is attached on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        view.setOnClickListener(ListClickListener(activity, this, position))
        return view
    }
}
