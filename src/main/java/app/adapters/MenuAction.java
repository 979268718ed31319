/*
 * Runs one file-tree menu command for a node; kind selects among cases 0 to 28, and all other
 * values take the default. Most kinds open a dialog or file for the node or its parent, navigate
 * to its path, or schedule a FileTreeMenuFactory or ReportCallback on the activity's dialog stack.
 * Kinds that need storage first call StorageHelper.requestAccess, passing a new MenuAction or
 * FileMenuAction of another kind as the follow-up. One command therefore runs as a two-step chain,
 * such as 2 then 5 or 4 then 6. Every branch returns Unit.
 */
package app.adapters;

import app.filetree.ui2.FileTreeMenuFactory;
import app.filetree.ui2.FileTreeNode;
import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.ThemeUtils;
import app.files.StorageHelper;
import app.paths.PathUtils;
import app.util.CommonUtils;

import com.rallalix.filetree.MainActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAction implements Function0 {
  public final int kind;
  public final FileTreeNode2 entry;
  public final MainActivity activity;

  public MenuAction(FileTreeNode2 entry, MainActivity activity, int kind) {
    this.kind = kind;
    this.entry = entry;
    this.activity = activity;
  }

  /**
   * Stores the same three fields as the other constructor, with the first two parameters swapped.
   */
  public MenuAction(MainActivity activity, FileTreeNode2 entry, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.entry = entry;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        // Kinds 0 and 8 open the file dialog for the node itself, with the flag true and false;
        // kinds 9 and 7 do the same for the parent.
        PadView.openFileDialogForNode(this.activity, this.entry, true);
        return Unit.INSTANCE;
      }
      case 1: {
        // Kinds 1 and 10 differ only in the view they dismiss before navigating to the node's
        // path: MenuIds.menuId here, FileActions.layoutViewId there.
        ActionQueue schedulerCallback = this.activity.getDialogStack();
        int menuId = MenuIds.menuId;
        schedulerCallback.dismiss(menuId);
        FileTreeNode2 node = this.entry;
        String path = node.file.getPath();
        ThemeUtils.navigateTo(this.activity, path);
        return Unit.INSTANCE;
      }
      case 2: {
        MainActivity activity = this.activity;
        String path = this.entry.file.getPath();
        // Requests access to the node's own path with true; the follow-up, kind 5, closes the menu
        // and opens the file.
        StorageHelper.requestAccess(activity, path, true, new MenuAction(this.activity, this.entry, 5));
        return Unit.INSTANCE;
      }
      case 3: {
        CommonUtils.attachLoaderWithDefaults(this.entry, this.activity, 4);
        return Unit.INSTANCE;
      }
      case 4: {
        MainActivity activity = this.activity;
        // Uses the parent's path with false, so a node without a parent throws before any access
        // request. Kind 6 then builds the report.
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        String path = parentNode.file.getPath();
        StorageHelper.requestAccess(activity, path, false, new MenuAction(this.activity, this.entry, 6));
        return Unit.INSTANCE;
      }
      case 5: {
        ActionQueue schedulerCallback = this.activity.getDialogStack();
        int menuId = MenuIds.menuId;
        schedulerCallback.dismiss(menuId);
        // Opens a new File built from the node's path, with true and no type, once the menu is
        // gone.
        this.activity.openFile(new File(this.entry.file.getPath()), true, null);
        return Unit.INSTANCE;
      }
      case 6: {
        // Collects the tree from the root that PathUtils.findRoot returns. When that root is null,
        // the FileTreeNode stays empty and the selection dialog is still scheduled for it.
        FileTreeNode tree = new FileTreeNode();
        FileTreeNode2 node = this.entry;
        Intrinsics.checkNotNullParameter(node, "<this>");
        FileTreeNode2 root = PathUtils.findRoot(node);
        if (root != null) {
          tree.mergeTree(root);
        }

        ActionQueue schedulerCallback = this.activity.getDialogStack();
        // ReportCallback kinds 0 and 1 build the same dialog; kind 18 uses 1 and also dismisses
        // the layout view first.
        schedulerCallback.schedule(new ReportCallback(tree, 0), null, true);
        return Unit.INSTANCE;
      }
      case 7: {
        MainActivity activity = this.activity;
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        boolean isWriteMode = false;
        PadView.openFileDialogForNode(activity, parentNode, isWriteMode);
        return Unit.INSTANCE;
      }
      case 8: {
        PadView.openFileDialogForNode(this.activity, this.entry, false);
        return Unit.INSTANCE;
      }
      case 9: {
        MainActivity activity = this.activity;
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        boolean isWriteMode = true;
        PadView.openFileDialogForNode(activity, parentNode, isWriteMode);
        return Unit.INSTANCE;
      }
      case 10: {
        ActionQueue schedulerCallback = this.activity.getDialogStack();
        int layoutViewId = FileActions.layoutViewId;
        schedulerCallback.dismiss(layoutViewId);
        FileTreeNode2 node = this.entry;
        String path = node.file.getPath();
        ThemeUtils.navigateTo(this.activity, path);
        return Unit.INSTANCE;
      }
      case 11: {
        MainActivity activity = this.activity;
        // Kinds 11 and 12 both request access to the parent's path with false, chaining to kinds
        // 19 and 18.
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        String path = parentNode.file.getPath();
        StorageHelper.requestAccess(activity, path, false, new MenuAction(this.activity, this.entry, 19));
        return Unit.INSTANCE;
      }
      case 12: {
        MainActivity activity = this.activity;
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        String path = parentNode.file.getPath();
        StorageHelper.requestAccess(activity, path, false, new MenuAction(this.activity, this.entry, 18));
        return Unit.INSTANCE;
      }
      case 13: {
        FileTreeNode2 entry = this.entry;
        MainActivity activity = this.activity;
        FileActions.openFileAsText(entry, activity);
        return Unit.INSTANCE;
      }
      case 14: {
        ActionQueue schedulerCallback = this.activity.getDialogStack();
        // Kinds 14, 19 and 21 schedule a FileTreeMenuFactory with factory kinds 14, 16 and 13;
        // only kind 19 dismisses the layout view first.
        FileTreeMenuFactory menuCallback = new FileTreeMenuFactory(this.entry, 14);
        boolean flushImmediately = true;
        schedulerCallback.schedule(menuCallback, null, flushImmediately);
        return Unit.INSTANCE;
      }
      case 15: {
        // Kinds 15, 16 and 17 open the file with false and an explicit MIME pattern: video, audio
        // or any type.
        this.activity.openFile(new File(this.entry.file.getPath()), false, "video/*");
        return Unit.INSTANCE;
      }
      case 16: {
        this.activity.openFile(new File(this.entry.file.getPath()), false, "audio/*");
        return Unit.INSTANCE;
      }
      case 17: {
        this.activity.openFile(new File(this.entry.file.getPath()), false, "*/*");
        return Unit.INSTANCE;
      }
      case 18: {
        ActionQueue schedulerCallback = this.activity.getDialogStack();
        int layoutViewId = FileActions.layoutViewId;
        schedulerCallback.dismiss(layoutViewId);
        FileTreeNode tree = new FileTreeNode();
        FileTreeNode2 node = this.entry;
        Intrinsics.checkNotNullParameter(node, "<this>");
        FileTreeNode2 root = PathUtils.findRoot(node);
        if (root != null) {
          tree.mergeTree(root);
        }

        ActionQueue dialogStack = this.activity.getDialogStack();
        ReportCallback factory = new ReportCallback(tree, 1);
        boolean flushImmediately = true;
        dialogStack.schedule(factory, null, flushImmediately);
        return Unit.INSTANCE;
      }
      case 19: {
        ActionQueue dialogStack = this.activity.getDialogStack();
        int layoutViewId = FileActions.layoutViewId;
        dialogStack.dismiss(layoutViewId);
        dialogStack = this.activity.getDialogStack();
        FileTreeMenuFactory menuCallback = new FileTreeMenuFactory(this.entry, 16);
        dialogStack.schedule(menuCallback, null, true);
        return Unit.INSTANCE;
      }
      case 20: {
        ActionQueue schedulerCallback = this.activity.getDialogStack();
        int layoutViewId = FileActions.layoutViewId;
        schedulerCallback.dismiss(layoutViewId);
        // Same as kind 5, except that it dismisses the layout view instead of the menu.
        this.activity.openFile(new File(this.entry.file.getPath()), true, null);
        return Unit.INSTANCE;
      }
      case 21: {
        ActionQueue menuCallback = this.activity.getDialogStack();
        FileTreeMenuFactory factoryCallback = new FileTreeMenuFactory(this.entry, 13);
        boolean persistent = true;
        menuCallback.schedule(factoryCallback, null, persistent);
        return Unit.INSTANCE;
      }
      case 22: {
        MainActivity activity = this.activity;
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        // Kinds 22 to 25 call showOpenChoices: 22 and 23 on the parent with true and false, 24 and
        // 25 on the node itself.
        FileActions.showOpenChoices(activity, parentNode, true);
        return Unit.INSTANCE;
      }
      case 23: {
        MainActivity activity = this.activity;
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        FileActions.showOpenChoices(activity, parentNode, false);
        return Unit.INSTANCE;
      }
      case 24: {
        MainActivity activity = this.activity;
        FileTreeNode2 entry = this.entry;
        FileActions.showOpenChoices(activity, entry, true);
        return Unit.INSTANCE;
      }
      case 25: {
        MainActivity activity = this.activity;
        FileTreeNode2 entry = this.entry;
        FileActions.showOpenChoices(activity, entry, false);
        return Unit.INSTANCE;
      }
      case 26: {
        MainActivity activity = this.activity;
        String path = this.entry.file.getPath();
        // Kinds 26, 27, 28 and the default chain to FileMenuAction. Kind 26 and the default
        // request access to the node's own path with true. Kinds 27 and 28 request the parent's
        // path with false and pass follow-up kinds 4 and 2.
        StorageHelper.requestAccess(activity, path, true, new FileMenuAction(this.entry, this.activity));
        return Unit.INSTANCE;
      }
      case 27: {
        MainActivity activity = this.activity;
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        String path = parentNode.file.getPath();
        StorageHelper.requestAccess(activity, path, false, new FileMenuAction(this.activity, this.entry, 4));
        return Unit.INSTANCE;
      }
      case 28: {
        MainActivity activity = this.activity;
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        String path = parentNode.file.getPath();
        StorageHelper.requestAccess(activity, path, false, new FileMenuAction(this.activity, this.entry, 2));
        return Unit.INSTANCE;
      }
      default: {
        // Every kind above 28 or below 0 lands here and requests access before FileMenuAction kind
        // 1.
        MainActivity activity = this.activity;
        String path = this.entry.file.getPath();
        StorageHelper.requestAccess(activity, path, true, new FileMenuAction(this.activity, this.entry, 1));
        return Unit.INSTANCE;
      }
    }
  }
}
