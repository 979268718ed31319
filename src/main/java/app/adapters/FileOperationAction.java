/*
 * Runs one paste, confirm or create step for a tree node, chosen by kind, and always returns Unit.
 * The paste and create branches first dismiss, by view id, the dialogs they replace on the
 * activity's dialog stack. They then hand off to FileTreeUi or schedule an ActivityCallback. Kinds
 * 2 and 3 pass the parent or the node itself to FileActions.confirmAndRun.
 */
package app.adapters;

import app.filetree.ui.FileTreeUi;
import app.filetree.ui2.FileTreeNode2;

import com.rallalix.filetree.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FileOperationAction implements Function0 {
  public final int kind;
  public final MainActivity activity;
  public final FileTreeNode2 entry;
  public final boolean recursive;

  public FileOperationAction(MainActivity activity, FileTreeNode2 entry, boolean recursive, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.entry = entry;
    this.recursive = recursive;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        // Closes the view registered under MenuIds.menuId before pasting into the node.
        ActionQueue schedulerCallback = this.activity.getDialogStack();
        int menuId = MenuIds.menuId;
        schedulerCallback.dismiss(menuId);
        FileTreeUi.pasteFiles(this.activity, this.entry, this.recursive);
        return Unit.INSTANCE;
      }
      case 1: {
        // Closes the transfer panel and then the layout view before the same paste.
        ActionQueue schedulerCallback = this.activity.getDialogStack();
        int viewId = FileActions.transferPanelId;
        schedulerCallback.dismiss(viewId);
        schedulerCallback = this.activity.getDialogStack();
        viewId = FileActions.layoutViewId;
        schedulerCallback.dismiss(viewId);
        FileTreeUi.pasteFiles(this.activity, this.entry, this.recursive);
        return Unit.INSTANCE;
      }
      case 2: {
        MainActivity activity = this.activity;
        // checkNotNull throws NullPointerException when the node has no parent, so this kind
        // cannot act on a root node.
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        boolean recursive = this.recursive;
        FileActions.confirmAndRun(activity, parentNode, recursive);
        return Unit.INSTANCE;
      }
      case 3: {
        MainActivity activity = this.activity;
        FileTreeNode2 entry = this.entry;
        boolean recursive = this.recursive;
        FileActions.confirmAndRun(activity, entry, recursive);
        return Unit.INSTANCE;
      }
      default: {
        // Closes the icon view and the layout view, then schedules an ActivityCallback. The dialog
        // is built when the stack invokes that callback with the activity.
        ActionQueue dialogStack = this.activity.getDialogStack();
        int viewId = FileActions.iconViewId;
        dialogStack.dismiss(viewId);
        dialogStack = this.activity.getDialogStack();
        viewId = FileActions.layoutViewId;
        dialogStack.dismiss(viewId);
        ActivityCallback callback = new ActivityCallback(this.entry, this.recursive, 1);
        this.activity.getDialogStack().schedule(callback, null, true);
        return Unit.INSTANCE;
      }
    }
  }
}
