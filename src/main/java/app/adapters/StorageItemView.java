/*
 * Builds one tappable row for a storage volume. The row shows a bold label, then either the volume
 * path or its raw state string, and, when a File is given, sizes for that File. A tap goes to
 * NavigationClickListener, which receives whether the state is mounted or mounted read-only. Sizes
 * come from the File API and fall back to fstatvfs on a descriptor opened through
 * StorageFileFactory when the reported total is zero or less. The usage bar appears only for a
 * positive total, while the used, free and total sizes appear for any non-null File.
 */
package app.adapters;

import app.filetree.ui2.Dimens;
import app.filetree.ui2.ThemeUtils;

import app.dialog.UiUtils;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.system.Os;
import android.system.StructStatVfs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import app.files.StorageFile;
import app.files.StorageFileFactory;

import com.bumptech.glide.d_2;
import com.rallalix.filetree.MainActivity;
import com.google.android.gms.internal.measurement.C1_2;
import kotlin.math.MathKt;
import com.google.android.gms.internal.measurement.w1;

import java.io.File;
import java.io.FileDescriptor;

import kotlin.Result.Failure;

/** Builds storage volume info. */
public abstract class StorageItemView {

    /**
     * state must be non-null because equals is called on it; file may be null.
     */
    public static final LinearLayout buildStorageRow(MainActivity activity, String label, String state, File file) {
        // Only the two mounted states count as available; any other state string disables
        // navigation.
        boolean state2 = state.equals("mounted") || state.equals("mounted_ro");

        LinearLayout storageItemView = new LinearLayout(activity);
        storageItemView.setLayoutParams(UiUtils.createFullWidthParams());
        storageItemView.setOrientation(1);
        ColorStateList tint = ColorStateList.valueOf(d_2.e);
        ColorDrawable background = new ColorDrawable(-1);
        // The ripple has null content and an opaque ColorDrawable as its mask, so the ripple spans
        // the whole row.
        RippleDrawable d = new RippleDrawable(tint, null, background);
        storageItemView.setBackground(d);
        int padH = Dimens.dpToPx(16);
        int padV = Dimens.dpToPx(8);
        storageItemView.setPadding(padH, padV, padH, padV);
        NavigationClickListener action = new NavigationClickListener(activity, state2, file);
        storageItemView.setOnClickListener(action);
        TextView titleText = new TextView(activity);
        titleText.setLayoutParams(UiUtils.createFullWidthParams());
        float newSize = 16.0F * Dimens.textScale;
        titleText.setTextSize(newSize);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setTextColor(w1.c_2);
        titleText.setText(label);
        storageItemView.addView(titleText);
        TextView pathText = new TextView(activity);
        pathText.setLayoutParams(UiUtils.createFullWidthParams());
        pathText.setTextSize(14.0F * Dimens.textScale);
        pathText.setTextColor(w1.e);
        // A mounted volume with a File shows its path; otherwise the state string itself is shown,
        // e.g. "unmounted".
        pathText.setText(state2 && file != null ? file.getPath() : state);

        storageItemView.addView(pathText);
        // Without a File the row ends after the two texts, with no bar and no size line.
        if (file == null) {
            return storageItemView;
        } else {
            long totalBytes;
            long freeBytes;
            // File.getTotalSpace returns 0 when the size can't be read, which sends control to the
            // fallback below.
            totalBytes = file.getTotalSpace();
            if (totalBytes > 0L) {
                freeBytes = file.getFreeSpace();
            } else {
                // Fall back to statvfs on an opened descriptor when the File API reports no size.
                String path = file.getPath();
                StorageFile storageFile = StorageFileFactory.fromPath(path);
                FileDescriptor fd = storageFile.openForRead();
                Object stats;
                try {
                    // Any throwable from fstatvfs goes to C1_2.j, and a result that is a kotlin
                    // Result Failure is turned into null below.
                    stats = Os.fstatvfs(fd);
                } catch (Throwable throwable) {
                    stats = C1_2.j(throwable);
                }

                Object result;
                if (stats instanceof Failure) {
                    result = null;
                } else {
                    result = stats;
                }

                StructStatVfs fileStatus = (StructStatVfs) result;
                // close runs after the stat attempt, whether or not the stat succeeded.
                storageFile.close();
                if (fileStatus != null) {
                    // Sizes are block counts times the fragment size, e.g. 1,000,000 blocks × 4096
                    // bytes gives a total of 4,096,000,000 bytes; free uses f_bfree.
                    long blocks = fileStatus.f_blocks;
                    long fragSize = fileStatus.f_frsize;
                    freeBytes = fileStatus.f_bfree * fragSize;
                    totalBytes = blocks * fragSize;
                } else {
                    // With no stats, free is 0 and total keeps its non-positive value, so the bar
                    // is skipped and the size line shows that total.
                    freeBytes = 0L;
                }

            }

            // A positive total also keeps the divisions below from dividing by zero.
            if (totalBytes > 0L) {
                LinearLayout barRow = new LinearLayout(activity);
                barRow.setLayoutParams(UiUtils.createFullWidthParams());
                int padVertical = Dimens.dpToPx(2);
                barRow.setPadding(0, padVertical, 0, padVertical);
                View usedBar = new TextView(activity);
                int useHeight = Dimens.dpToPx(4);
                float usedBytes = (float) (totalBytes - freeBytes);
                float total = (float) totalBytes;
                // The weights split the row between the bars, e.g. 64 GiB total with 16 GiB free
                // gives a used weight of 0.75 and a free weight of 0.25, with the percent text
                // between them.
                float usedBarWeight = usedBytes / total;
                LinearLayout.LayoutParams usedBarParams = new LinearLayout.LayoutParams(0, useHeight, usedBarWeight);
                // 16 is Gravity.CENTER_VERTICAL, so the 4dp used bar and the 2dp free bar line up
                // on the center of the percent text.
                usedBarParams.gravity = 16;
                usedBar.setLayoutParams(usedBarParams);
                int usedColor = w1.f;
                ColorDrawable usedBarBg = new ColorDrawable(usedColor);
                usedBar.setBackground(usedBarBg);
                barRow.addView(usedBar);
                TextView usedPercentText = new TextView(activity);
                int textPadH = Dimens.dpToPx(4);
                int textPadV = Dimens.dpToPx(2);
                usedPercentText.setPadding(textPadH, textPadV, textPadH, textPadV);
                // Uses the same ratio as the weight, times 100, so 0.75 is shown as "75 %".
                float percentUsed = usedBytes * 100.0F / total;
                float percentSize = 12.0F * Dimens.textScale;
                usedPercentText.setTextSize(percentSize);
                usedPercentText.setTextColor(w1.f);
                usedPercentText.setText(MathKt.roundToInt(percentUsed) + " %");
                barRow.addView(usedPercentText);
                View freeBar = new TextView(activity);
                int freeHeight = Dimens.dpToPx(2);
                float freeBarWeight = (float) freeBytes / total;
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, freeHeight, freeBarWeight);
                params3.gravity = 16;
                freeBar.setLayoutParams(params3);
                // The free bar uses the used color with halved saturation, blended half-way toward d_2.a.
                int base = w1.f;
                float[] hsl = ThemeUtils.hslScratchOut;
                // The ThemeUtils array is reused as scratch and overwritten here; index 1 is
                // halved, and multiplying index 2 by 1.0 leaves it unchanged.
                ColorUtils.colorToM3HCT(base, hsl);
                float saturation = 0.5F * hsl[1];
                hsl[1] = saturation;
                float luminance = 1.0F * hsl[2];
                hsl[2] = luminance;
                float alpha = 0.5F;
                int mixColor = ColorUtils.blendARGB(ColorUtils.M3HCTToColor(hsl[0], hsl[1], hsl[2]), d_2.a, alpha);
                ColorDrawable freeBarBg = new ColorDrawable(mixColor);
                freeBar.setBackground(freeBarBg);
                barRow.addView(freeBar);
                storageItemView.addView(barRow);
            }

            LinearLayout infoRow = new LinearLayout(activity);
            infoRow.setLayoutParams(UiUtils.createFullWidthParams());
            TextView usedSizeText = new TextView(activity);
            usedSizeText.setTextSize(14.0F * Dimens.textScale);
            usedSizeText.setTextColor(w1.d);
            // Used size is total minus free; with a non-positive total and free at 0, it repeats
            // the total value.
            long usedSize = totalBytes - freeBytes;
            String usedStr = Formatter.formatFileSize(activity, usedSize);
            usedSizeText.setText(usedStr);
            infoRow.addView(usedSizeText);
            TextView divider = new TextView(activity);
            int dividerPad = Dimens.dpToPx(8);
            divider.setPadding(dividerPad, 0, dividerPad, 0);
            divider.setTextSize(14.0F * Dimens.textScale);
            divider.setTextColor(w1.d);
            divider.setText("|");
            infoRow.addView(divider);
            TextView freeSizeText = new TextView(activity);
            freeSizeText.setTextSize(14.0F * Dimens.textScale);
            freeSizeText.setTextColor(w1.e);
            freeSizeText.setText(Formatter.formatFileSize(activity, freeBytes));
            infoRow.addView(freeSizeText);
            Space spacer = new Space(activity);
            // Zero width with weight 1 lets the spacer take the leftover width, which pushes the
            // total to the row's end, while the 24dp minimum keeps a gap.
            LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(0, 1, 1.0F);
            spacer.setLayoutParams(spacerParams);
            spacer.setMinimumWidth(Dimens.dpToPx(24));
            infoRow.addView(spacer);
            TextView totalSizeText = new TextView(activity);
            totalSizeText.setTextSize(14.0F * Dimens.textScale);
            totalSizeText.setTextColor(w1.d);
            totalSizeText.setText(Formatter.formatFileSize(activity, totalBytes));
            infoRow.addView(totalSizeText);
            storageItemView.addView(infoRow);
            return storageItemView;
        }
    }

    /**
     * NavigationClickListener removes the overlay registered under this id when a row is tapped.
     */
    public static final int rowViewId = View.generateViewId();
}
