package app.filetree.ui2;

import android.view.View;

/**
 * Ids of the dialog overlays and their inputs. The factory that builds a panel gives it the id,
 * and the actions that close it remove the overlay by the same id, so each pair below names one
 * overlay under the names its callers use.
 */
public final class ViewIds {
    public static final int renameInput = View.generateViewId();
    public static final int renameDialog = View.generateViewId();
    public static final int zipInput = View.generateViewId();
    public static final int zipDialog = View.generateViewId();
    public static final int newItemInput = View.generateViewId();
    public static final int newItemDialog = View.generateViewId();
    public static final int extractInput = View.generateViewId();
    public static final int extractDialog = View.generateViewId();
    public static final int selectionDialog = View.generateViewId();
    public static final int selectionList = View.generateViewId();
    public static final int loadingDialog = View.generateViewId();
    public static final int COPY_CANCEL = View.generateViewId();
    public static final int COPY_CONFLICT = View.generateViewId();
    public static final int COPY_PROGRESS = View.generateViewId();
    public static final int extract = View.generateViewId();
    public static final int archive = View.generateViewId();
    public static final int appList = View.generateViewId();
    // The OK actions close the name dialogs the FileTreeUi builders pushed.
    public static final int NEW_ENTRY = newItemDialog;
    public static final int ARCHIVE_NAME = zipDialog;
    public static final int EXTRACT_NAME = extractDialog;
    // ProgressLayoutFactory builds the panel CopyProgressPoller removes.
    public static final int copy = COPY_PROGRESS;
}
