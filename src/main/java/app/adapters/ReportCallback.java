/*
 * Given the MainActivity, builds the selection dialog for a collected FileTreeNode; MenuAction
 * schedules it with kind 0 or 1.
 */
package app.adapters;

import app.filetree.ui.FileTreeUi;
import app.filetree.ui2.FileTreeNode;

import com.rallalix.filetree.MainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReportCallback implements Function1 {
  public final int kind;
  public final FileTreeNode report;

  public ReportCallback(FileTreeNode report, int kind) {
    this.kind = kind;
    this.report = report;
  }

  @Override
  public final Object invoke(Object activityObj) {
    var activity = (MainActivity) activityObj;
    // Both kinds return the same dialog. A null activity passes the cast and then fails
    // checkNotNullParameter.
    switch (this.kind) {
      case 0: {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return FileTreeUi.createSelectionDialog(this.report, activity);
      }
      default: {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return FileTreeUi.createSelectionDialog(this.report, activity);
      }
    }
  }
}
