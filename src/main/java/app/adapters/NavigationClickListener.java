/*
 * Handles a tap on a storage row. It first closes the overlay registered under
 * StorageItemView.rowViewId. It then navigates to the volume path only when the volume was mounted
 * and a File exists, and otherwise shows a toast. The analytics event is logged in both cases.
 */
package app.adapters;

import app.filetree.ui2.AnalyticsHolder;
import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.ThemeUtils;
import app.dialog.UiUtils;

import android.view.View;

import com.rallalix.filetree.MainActivity;

import java.io.File;
import java.util.ArrayList;

/** Opens a storage volume when it is mounted, otherwise shows a message. */
public final class NavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * StorageItemView sets this to true when the volume state is "mounted" or "mounted_ro".
     */
    public final boolean storageAvailable;
    public final File navigable;

    public NavigationClickListener(MainActivity activity, boolean storageAvailable, File navigable) {
        this.activity = activity;
        this.storageAvailable = storageAvailable;
        this.navigable = navigable;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.getDialogStack().removeOverlayById(StorageItemView.rowViewId);

        File navigable = this.navigable;
        if (this.storageAvailable && navigable != null) {
            ThemeUtils.navigateTo(activity, navigable.getPath());
        } else {
            UiUtils.showToast(activity, 2131755071);
        }

        AnalyticsHolder.getFirebaseAnalytics().logEvent("main_menu_set_nav_branch", null);
    }
}
