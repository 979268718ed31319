/*
 * Handles a click by dispatching on actionId and reading host and payload as different types in
 * each branch. Id 0 opens the system app-details screen for a package, id 1 navigates the tree to
 * a node's path and logs an analytics event, and any other id reveals a named entry's node in the
 * tree adapter.
 */
package app.filetree.ui2;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;

import com.rallalix.filetree.MainActivity;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object payload;
    public final Object host;

    /**
     * The argument types must match actionId, because onClick casts host and payload without
     * checks and a mismatch throws ClassCastException.
     */
    public ActionClickListener(Object payload, int actionId, Object host) {
        this.actionId = actionId;
        this.payload = payload;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Object host = this.host;
        Object payload = this.payload;
        switch (actionId) {
            case 0: {
                AppListAdapter adapter = (AppListAdapter) host;
                ApplicationInfo appInfo = (ApplicationInfo) payload;
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI names the target package, built as "package:" followed by
                // appInfo.packageName.
                intent.setData(Uri.parse("package:" + appInfo.packageName));
                try {
                    adapter.activity.startActivity(intent);
                } catch (Throwable t) {
                    // A failure to start the settings screen is caught and passed to C1_2.j rather
                    // than escaping the click handler.
                    C1_2.j(t);
                }
                return;
            }
            case 1: {
                String path = ((FileTreeNode2) host).file.getPath();
                ThemeUtils.navigateTo((MainActivity) payload, path);
                FirebaseAnalytics analytics = AnalyticsHolder.getFirebaseAnalytics();
                analytics.logEvent("navbar_set_nav_branch", null);
                return;
            }
            default: {
                String path = ((NamedEntry) payload).entry.file.getPath();
                FileTreeNode2 node = ThemeUtils.findNode(path, true);
                // findNode may return null when no node matches the path, and then nothing is
                // revealed.
                if (node != null) {
                    ((MainActivity) host).getTreeAdapter().revealFile(node);
                }
                return;
            }
        }
    }
}
