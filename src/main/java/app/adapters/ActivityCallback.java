/*
 * Wraps a tree node and a flag as a one-argument Kotlin function. Given the MainActivity, it
 * builds that node's new-item dialog through FileTreeUi.createNewItemDialog. FileOperationAction
 * schedules it on the activity's dialog stack.
 */
package app.adapters;

import app.filetree.ui.FileTreeUi;
import app.filetree.ui2.FileTreeNode2;

import com.rallalix.filetree.MainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCallback implements Function1 {
  public final int kind;
  public final FileTreeNode2 entry;
  public final boolean recursive;

  public ActivityCallback(FileTreeNode2 entry, boolean recursive, int kind) {
    this.kind = kind;
    this.entry = entry;
    this.recursive = recursive;
  }

  @Override
  public final Object invoke(Object activityObj) {
    // A null argument passes the cast and then fails checkNotNullParameter; any other
    // non-MainActivity argument fails at the cast.
    var activity = (MainActivity) activityObj;
    // Both branches return the same dialog, so kind does not change the result.
    switch (this.kind) {
      case 0: {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return FileTreeUi.createNewItemDialog(activity, this.entry, this.recursive);
      }
      default: {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return FileTreeUi.createNewItemDialog(activity, this.entry, this.recursive);
      }
    }
  }
}
