/*
 * Shows one row per entry of the shared companion list items. Because items lives in the companion
 * object, every adapter instance shows the same list. getView builds a FileItemView only when no
 * recycled row is given, sets its name-line mode once, then binds the click action, icon, label,
 * size and date on every call. sortItems reorders items in place with the comparators below; after
 * sorting, callers must call notifyDataSetChanged, as UiUpdateTask mode 0 does.
 */
package app.filetree.ui2

import android.text.TextUtils
import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rallalix.filetree.MainActivity
import com.google.android.gms.internal.measurement.w1
import app.sort.KeyExtractor
import app.files.StorageHelper as StatUtils
import app.filetree.ui2.AppInfoHolder as AppInfo
import app.filetree.ui2.SortSettings as Settings
import java.util.Collections
import java.util.Comparator

/**
 * [android.widget.BaseAdapter] for the list of apps in [items]; each row
 * shows the icon, the label, the size and the modification date.
 */
class AppListAdapter(activity: MainActivity) : BaseAdapter() {
    /**
     * Used as the context for new rows, for the package manager that loads icons, and for
     * locale-aware size and date formatting.
     */
    @JvmField val activity: MainActivity = activity

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val info = items[position].info
        // A recycled row keeps the line mode it was created with, so a change to
        // FileTreeSettings.lineMode only shows on rows built afterwards.
        var row = convertView as LinearLayout?

        // One-time setup of a newly created row.
        if (row == null) {
            // The casts below assume this layout: child 0 is the icon ImageView; child 1 is a
            // LinearLayout holding the name TextView and a LinearLayout whose children 0 and 1 are
            // the size and date TextViews. Any other layout throws ClassCastException.
            row = FileItemView(activity)
            val imageView = row.getChildAt(0) as ImageView
            val paddingPx = Dimens.dp(8)
            imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

            val nameView = (row.getChildAt(1) as LinearLayout).getChildAt(0) as TextView
            nameView.setTextColor(w1.d)
            // Ordinal 0 wraps the name over several lines, 1 scrolls it as a marquee up to 3
            // times, and 2 keeps one line with an ellipsis in the middle.
            when (FileTreeSettings.lineMode.ordinal) {
                0 -> {
                    nameView.setSingleLine(false)
                    nameView.breakStrategy = 0
                }
                1 -> {
                    nameView.setSingleLine(true)
                    nameView.ellipsize = TextUtils.TruncateAt.MARQUEE
                    nameView.marqueeRepeatLimit = 3
                }
                2 -> {
                    nameView.setSingleLine(true)
                    nameView.ellipsize = TextUtils.TruncateAt.MIDDLE
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Set on every bind, not only at creation, so a reused row acts on the app it now shows.
        row.setOnClickListener(ActionClickListener(info, 0, this))

        (row.getChildAt(0) as ImageView).setImageDrawable(info.loadIcon(activity.packageManager))

        row.getChildAt(1).let { col2 ->
            (col2 as LinearLayout).getChildAt(0).let { appName ->
                (appName as TextView).text = items[position].label
            }
        }
        // A null stat, or a null size, shows "?" in the size field; a null modified time leaves
        // the date empty.
        val stat = items[position].stat

        row.getChildAt(1).let { col2 ->
            (col2 as LinearLayout).getChildAt(1).let { sub ->
                (sub as LinearLayout).getChildAt(0).let { sizeView ->
                    (sizeView as TextView).text = stat?.st_size?.let {
                        Formatter.formatFileSize(activity, it)
                    } ?: "?"
                }
            }
        }

        row.getChildAt(1).let { col2 ->
            (col2 as LinearLayout).getChildAt(1).let { sub ->
                (sub as LinearLayout).getChildAt(1).let { dateView ->
                    (dateView as TextView).text = StatUtils.getModifiedTime(stat)?.let {
                        // With these flags the date shows abbreviated weekday, date and time
                        // together in the device locale.
                        DateUtils.formatDateTime(
                            activity,
                            it,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or
                                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL
                        )
                    } ?: ""
                }
            }
        }

        return row
    }

    override fun getItem(position: Int): Any = items[position]

    /**
     * Every position reports the same id 0.
     */
    override fun getItemId(position: Int): Long = 0L

    /**
     * Follows the shared list directly, so the list must not change size without a
     * notifyDataSetChanged before the next layout.
     */
    override fun getCount(): Int = items.size

    companion object {
        /** The shared list of apps shown by the adapter, ordered by [sortItems]. */
        @JvmField
        var items: ArrayList<AppInfo> = ArrayList()

        /** Sorts [items] by the sort order and direction in [Settings]. */
        @JvmStatic
        fun sortItems() {
            val value = items
            // Ordinal 0 sorts by label, 1 by size and 2 by date; any other ordinal sorts by label
            // ascending whatever the direction setting.
            val comparator = when (Settings.sortOrder.ordinal) {
                0 -> {
                    // Reversing the whole name comparator also reverses its tiebreak key.
                    if (Settings.sortAscending) nameComparator
                    else nameComparator.reversed()
                }

                1 -> {
                    if (Settings.sortAscending) {
                        // Only the size key is reversed, and ties always fall back to ascending
                        // name. For example, two apps of the same size still list "alpha" before
                        // "Beta" in a descending sort.
                        sizeComparator.thenComparing(nameComparator)
                    } else {
                        sizeComparator.reversed().thenComparing(nameComparator)
                    }
                }

                2 -> {
                    if (Settings.sortAscending) {
                        dateComparator.thenComparing(nameComparator)
                    } else {
                        dateComparator.reversed().thenComparing(nameComparator)
                    }
                }

                else -> nameComparator
            }
            // Lists of zero or one entries need no sort. Collections.sort is stable, so entries
            // the comparator finds equal keep their current order.
            if (value.size > 1) {
                Collections.sort(value, comparator)
            }
        }

        /** Label comparator - case-insensitive, with a second key as tiebreaker. */
        @JvmField
        val nameComparator: Comparator<AppInfo> =
            Comparator.comparing(
                KeyExtractor<AppInfo, String?>(1),
                String.CASE_INSENSITIVE_ORDER,
            ).thenComparing(KeyExtractor<AppInfo, String>(2))

        /**
         * Keys compare by natural order; an app whose APK has no stat sorts as the smallest
         * (KeyExtractor).
         */
        @JvmField
        val sizeComparator: Comparator<AppInfo> =
            Comparator.comparing<AppInfo, Long?>(KeyExtractor(3))

        /**
         * This comparator has no tiebreak of its own; sortItems appends nameComparator so apps
         * with equal dates still get a fixed order.
         */
        @JvmField
        val dateComparator: Comparator<AppInfo> =
            Comparator.comparing<AppInfo, Long?>(KeyExtractor(4))
    }
}
