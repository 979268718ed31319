/*
 * Writes a switch's checked state into a static setting and tells that setting's listeners. Each
 * branch compares first and writes and notifies only on a real change, so a switch set to the
 * value the setting already holds does nothing. Listeners run in list order, and several flags
 * share one listener list.
 */
package app.filetree.ui2;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

/**
 * Ties a switch to one static setting chosen by kind. 0 is sortAscending and 1 is showSystemApps.
 * 2–4 are AppSettingFlags and 5–7 are FlagSettings. Any other value is FileTreeSettings.sortAscending.
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    // selects which setting the switch controls
    public final int kind;

    public SettingToggleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // The value lives in AppSettings.sortAscending while its listeners are
                // SortSettings.sortListeners.
                if (AppSettings.sortAscending != isChecked) {
                    AppSettings.sortAscending = isChecked;
                    // Listeners must not add to or remove from this list while it is looped over,
                    // since the ArrayList iterator would then throw
                    // ConcurrentModificationException.
                    for (Function0 listener : (ArrayList<Function0>) SortSettings.sortListeners) {
                        listener.invoke();
                    }
                }
                break;
            case 1:
                if (SortSettings.showSystemApps != isChecked) {
                    SortSettings.showSystemApps = isChecked;
                    for (Function0 listener : (ArrayList<Function0>) SortSettings.listeners) {
                        listener.invoke();
                    }
                }
                break;
            case 2:
                // Kinds 2 to 4 notify the same AppSettingFlags.listeners, so a listener learns
                // that one of showSize, showDate or showTime changed but not which one.
                if (AppSettingFlags.showSize != isChecked) {
                    AppSettingFlags.showSize = isChecked;
                    for (Function0 listener : (ArrayList<Function0>) AppSettingFlags.listeners) {
                        listener.invoke();
                    }
                }
                break;
            case 3:
                if (AppSettingFlags.showDate != isChecked) {
                    AppSettingFlags.showDate = isChecked;
                    for (Function0 listener : (ArrayList<Function0>) AppSettingFlags.listeners) {
                        listener.invoke();
                    }
                }
                break;
            case 4:
                if (AppSettingFlags.showTime != isChecked) {
                    AppSettingFlags.showTime = isChecked;
                    for (Function0 listener : (ArrayList<Function0>) AppSettingFlags.listeners) {
                        listener.invoke();
                    }
                }
                break;
            case 5:
                // Kinds 5 to 7 likewise share FlagSettings.listeners among showApkIcons,
                // showImageThumbnails and showVideoThumbnails.
                if (FlagSettings.showApkIcons != isChecked) {
                    FlagSettings.showApkIcons = isChecked;
                    for (Function0 listener : (ArrayList<Function0>) FlagSettings.listeners) {
                        listener.invoke();
                    }
                }
                break;
            case 6:
                if (FlagSettings.showImageThumbnails != isChecked) {
                    FlagSettings.showImageThumbnails = isChecked;
                    for (Function0 listener : (ArrayList<Function0>) FlagSettings.listeners) {
                        listener.invoke();
                    }
                }
                break;
            case 7:
                if (FlagSettings.showVideoThumbnails != isChecked) {
                    FlagSettings.showVideoThumbnails = isChecked;
                    for (Function0 listener : (ArrayList<Function0>) FlagSettings.listeners) {
                        listener.invoke();
                    }
                }
                break;
            default:
                // Example: with sortAscending false, a switch turned on sets it to true and runs
                // each of sortModeListeners once; turning it on again later runs none.
                if (FileTreeSettings.sortAscending != isChecked) {
                    FileTreeSettings.sortAscending = isChecked;
                    for (Function0 listener : (ArrayList<Function0>) FileTreeSettings.sortModeListeners) {
                        listener.invoke();
                    }
                }
                break;
        }
    }
}
