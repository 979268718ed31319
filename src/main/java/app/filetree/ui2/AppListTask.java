/*
 * Loads the installed apps for AppListAdapter and then publishes them, as two steps of one
 * Runnable chosen by mode. The ListView constructor makes the loading step. It reads every
 * installed application, keeps only user apps unless SortSettings.showSystemApps is on, wraps each
 * with its label and file stat, and posts a publishing step through the list view. The publishing
 * step clears the handler's queue, stops the progress drawable, swaps in the new list, sorts it
 * and refreshes the adapter. The handler and drawable pass from the first step to the second
 * unchanged.
 */
package app.filetree.ui2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.system.StructStat;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.files.StorageHelper;
import kotlin.jvm.internal.Intrinsics;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AppListTask implements Runnable {

    // 0: publish the loaded list, 1: load the installed apps
    public final int mode;
    public final AppListAdapter browserPanel;
    /**
     * Holds the ListView in the loading step and the built ArrayList in the publishing step; mode
     * decides which cast in run applies.
     */
    public final Object service;
    public final Handler handler;
    public final CircularProgressDrawable task;

    public AppListTask(AppListAdapter adapter, ListView listView, Handler handler, CircularProgressDrawable scanTask) {
        this.mode = 1;
        this.browserPanel = adapter;
        this.service = listView;
        this.handler = handler;
        this.task = scanTask;
    }

    public AppListTask(Handler handler, CircularProgressDrawable scanTask, ArrayList apps, AppListAdapter appListAdapter) {
        this.mode = 0;
        this.handler = handler;
        this.task = scanTask;
        this.service = apps;
        this.browserPanel = appListAdapter;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    // Passing null removes every pending callback and message on this handler, so
                    // nothing queued there runs after the list has been published.
                    this.handler.removeCallbacksAndMessages(null);
                    this.task.stop();
                    // The static list is replaced before sortItems runs, so the sort acts on the
                    // new apps. notifyDataSetChanged comes last, so the list is drawn in sorted
                    // order.
                    AppListAdapter.items = (ArrayList) this.service;
                    BaseAdapter adapter = this.browserPanel;
                    AppListAdapter.sortItems();
                    adapter.notifyDataSetChanged();
                    return;
                }
            default:
                {
                    AppListAdapter appListAdapter = this.browserPanel;
                    View view = (ListView) this.service;
                    Handler handler = this.handler;
                    CircularProgressDrawable scanTask = this.task;
                    List<ApplicationInfo> installedApplications = appListAdapter.activity.getPackageManager().getInstalledApplications(0);
                    Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");
                    ArrayList apps = new ArrayList();
                    // Both branches build the same AppInfoHolder; they differ only in whether the
                    // system flag filter applies.
                    if (SortSettings.showSystemApps) {
                        for (ApplicationInfo info : installedApplications) {
                            Intrinsics.checkNotNull(info);
                            PackageManager packageManager = appListAdapter.activity.getPackageManager();
                            Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                            String packageName = info.packageName;
                            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                            String appLabel = PackageLabels.getAppLabel(packageManager, packageName);
                            String sourceDir = info.sourceDir;
                            Intrinsics.checkNotNullExpressionValue(sourceDir, "sourceDir");
                            StructStat stat = StorageHelper.getStat(sourceDir);
                            apps.add(new AppInfoHolder(info, appLabel, stat));
                        }
                    } else {
                        for (ApplicationInfo info : installedApplications) {
                            // skip system apps
                            if ((info.flags & 1) == 0) {
                                PackageManager packageManager = appListAdapter.activity.getPackageManager();
                                Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                                String packageName = info.packageName;
                                Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                                String appLabel = PackageLabels.getAppLabel(packageManager, packageName);
                                String sourceDir = info.sourceDir;
                                Intrinsics.checkNotNullExpressionValue(sourceDir, "sourceDir");
                                StructStat stat = StorageHelper.getStat(sourceDir);
                                apps.add(new AppInfoHolder(info, appLabel, stat));
                            }
                        }
                    }
                    // View.post runs the publishing step on the UI thread, where adapter changes
                    // belong.
                    view.post(new AppListTask(handler, scanTask, apps, appListAdapter));
                    return;
                }
        }
    }
}
