/*
 * Runs one share or transfer step of a PadView for a tree node, chosen by kind. Kinds 0 to 3 open
 * the owner's file dialog for the parent or the node. Kinds 4, 5, 9, 12 and the default request
 * storage access and pass a new TransferAction of a follow-up kind. The follow-up kinds 6, 7, 8,
 * 10 and 11 first call owner.collapseToMain(). They then share the node or schedule a
 * FileTreeMenuFactory. Every branch returns Unit.
 */
package app.adapters;

import app.filetree.ui2.FileTreeMenuFactory;
import app.filetree.ui2.FileTreeNode2;
import app.files.EntryType;
import app.files.StorageFile;
import app.files.StorageHelper;

import com.rallalix.filetree.MainActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TransferAction implements Function0 {
  public final int kind;
  public final FileTreeNode2 entry;
  public final MainActivity activity;
  public final PadView owner;

  public TransferAction(FileTreeNode2 entry, MainActivity activity, PadView owner, int kind) {
    this.kind = kind;
    this.entry = entry;
    this.activity = activity;
    this.owner = owner;
  }

  /**
   * Fixes kind at 6, the share step, for use as the follow-up of kind 5.
   */
  public TransferAction(PadView owner, FileTreeNode2 entry, MainActivity activity) {
    this.kind = 6;
    this.owner = owner;
    this.entry = entry;
    this.activity = activity;
  }

  /**
   * The remaining constructors set the same four fields, taking the parameters in different
   * orders.
   */
  public TransferAction(PadView owner, MainActivity activity, FileTreeNode2 entry, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.activity = activity;
    this.entry = entry;
  }

  public TransferAction(MainActivity activity, FileTreeNode2 entry, PadView owner, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.entry = entry;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        // Kinds 0 and 1 use the parent, so a node with no parent throws NullPointerException.
        // Kinds 2 and 3 use the node, and the flag alternates true, false in each pair.
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        PadView.openFileDialog(parentNode, this.owner, this.activity, true);
        return Unit.INSTANCE;
      }
      case 1: {
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        PadView.openFileDialog(parentNode, this.owner, this.activity, false);
        return Unit.INSTANCE;
      }
      case 2: {
        PadView.openFileDialog(this.entry, this.owner, this.activity, true);
        return Unit.INSTANCE;
      }
      case 3: {
        PadView.openFileDialog(this.entry, this.owner, this.activity, false);
        return Unit.INSTANCE;
      }
      case 4: {
        MainActivity activity = this.activity;
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        String path = parentNode.file.getPath();
        // Parent path with false; once access is handled, kind 8 schedules factory kind 6.
        StorageHelper.requestAccess(activity, path, false, new TransferAction(this.owner, this.activity, this.entry, 8));
        return Unit.INSTANCE;
      }
      case 5: {
        MainActivity activity = this.activity;
        String path = this.entry.file.getPath();
        StorageHelper.requestAccess(activity, path, true, new TransferAction(this.owner, this.entry, this.activity));
        return Unit.INSTANCE;
      }
      case 6: {
        var owner = this.owner;
        owner.collapseToMain();
        EntryType type = this.entry.file.getType();
        StorageFile file = this.entry.file;
        // A folder goes to shareFolder as the StorageFile itself; any other type is shared as a
        // java.io.File built from its path.
        if (type == EntryType.FOLDER) {
          this.activity.shareFolder(file);
        } else {
          this.activity.shareFile(new File(file.getPath()));
        }

        return Unit.INSTANCE;
      }
      case 7: {
        var owner = this.owner;
        owner.collapseToMain();
        // Scheduled on the activity's dialog stack with no second argument and true as the third.
        ActionQueue menuCallback = this.activity.getDialogStack();
        // Kinds 7, 8, 10 and 11 map to factory kinds 8, 6, 7 and 9, in that order.
        FileTreeMenuFactory factoryCallback = new FileTreeMenuFactory(this.entry, 8);
        boolean persistent = true;
        menuCallback.schedule(factoryCallback, null, persistent);
        return Unit.INSTANCE;
      }
      case 8: {
        var owner = this.owner;
        owner.collapseToMain();
        ActionQueue menuCallback = this.activity.getDialogStack();
        FileTreeMenuFactory factoryCallback = new FileTreeMenuFactory(this.entry, 6);
        boolean persistent = true;
        menuCallback.schedule(factoryCallback, null, persistent);
        return Unit.INSTANCE;
      }
      case 9: {
        MainActivity activity = this.activity;
        String path = this.entry.file.getPath();
        // Chain table: 4 to 8, 12 to 11 and the default to 10 use the parent's path with false; 5
        // to 6 and 9 to 7 use the node's path with true.
        StorageHelper.requestAccess(activity, path, true, new TransferAction(this.owner, this.activity, this.entry, 7));
        return Unit.INSTANCE;
      }
      case 10: {
        var owner = this.owner;
        owner.collapseToMain();
        ActionQueue menuCallback = this.activity.getDialogStack();
        FileTreeMenuFactory factoryCallback = new FileTreeMenuFactory(this.entry, 7);
        boolean persistent = true;
        menuCallback.schedule(factoryCallback, null, persistent);
        return Unit.INSTANCE;
      }
      case 11: {
        var owner = this.owner;
        owner.collapseToMain();
        ActionQueue menuCallback = this.activity.getDialogStack();
        FileTreeMenuFactory factoryCallback = new FileTreeMenuFactory(this.entry, 9);
        boolean persistent = true;
        menuCallback.schedule(factoryCallback, null, persistent);
        return Unit.INSTANCE;
      }
      case 12: {
        MainActivity activity = this.activity;
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        String path = parentNode.file.getPath();
        StorageHelper.requestAccess(activity, path, false, new TransferAction(this.owner, this.activity, this.entry, 11));
        return Unit.INSTANCE;
      }
      default: {
        MainActivity activity = this.activity;
        FileTreeNode2 parentNode = this.entry.parent;
        Intrinsics.checkNotNull(parentNode);
        String path = parentNode.file.getPath();
        // Any kind above 12 or below 0 ends here.
        StorageHelper.requestAccess(activity, path, false, new TransferAction(this.owner, this.activity, this.entry, 10));
        return Unit.INSTANCE;
      }
    }
  }
}
