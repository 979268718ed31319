package app.filetree.ui2;

import android.content.pm.ApplicationInfo;
import android.system.StructStat;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfoHolder {
    public final ApplicationInfo appInfo;
    public final String label;
    public final StructStat stat;

    public AppInfoHolder(ApplicationInfo appInfo, String label, StructStat stat) {
        // Only label is null-checked; appInfo and stat are stored as given.
        Intrinsics.checkNotNullParameter(label, "label");
        this.appInfo = appInfo;
        this.label = label;
        this.stat = stat;
    }

    /** The Kotlin side reads appInfo as `info`. */
    public final ApplicationInfo getInfo() {
        return this.appInfo;
    }
}
