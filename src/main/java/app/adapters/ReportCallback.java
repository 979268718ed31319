package app.adapters;

import app.filetree.ui.FileTreeUi;
import app.filetree.ui2.FileTreeNode;

import com.rallalix.filetree.MainActivity;

/**
 * Both kinds return the same selection dialog for report. The argument is cast to MainActivity, so
 * anything else throws ClassCastException.
 */
public final class ReportCallback implements D2.l_2 {
  public final int kind;
  public final FileTreeNode report;

  public ReportCallback(FileTreeNode report, int kind) {
    this.kind = kind;
    this.report = report;
  }

  @Override
  public final Object c(Object activityObj) {
    var activity = (MainActivity) activityObj;
    switch (this.kind) {
      case 0: {
        E2.h_2.e(activity, "activity");
        return FileTreeUi.createSelectionDialog(this.report, activity);
      }
      default: {
        E2.h_2.e(activity, "activity");
        return FileTreeUi.createSelectionDialog(this.report, activity);
      }
    }
  }
}
