package app.filetree.ui2;

import android.content.pm.ApplicationInfo;
import android.system.StructStat;

import E2.h_2;

public final class AppInfoHolder {
    public final ApplicationInfo appInfo;
    public final String label;
    public final StructStat stat;

    public AppInfoHolder(ApplicationInfo appInfo, String label, StructStat stat) {
        // Only label goes through h_2.e; appInfo and stat are stored as given.
        h_2.e(label, "label");
        this.appInfo = appInfo;
        this.label = label;
        this.stat = stat;
    }
}
