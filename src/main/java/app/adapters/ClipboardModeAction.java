/*
 * When OperationState allows the clipboard, switches a PadView to COPY (kind 0) or MOVE (any other
 * kind). Otherwise it shows a toast and leaves the mode as it was. Every path returns Unit, so the
 * class can serve as a Function0 menu action.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dialog.UiUtils;
import app.filetree.ui2.OperationState;

import com.rallalix.filetree.MainActivity;

public final class ClipboardModeAction implements Function0 {
  public final int kind;
  public final PadView owner;
  public final MainActivity activity;

  public ClipboardModeAction(PadView owner, MainActivity activity, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        if (OperationState.canUseClipboard()) {
          var owner = this.owner;
          var mode = ActionMode.COPY;
          owner.mode = mode;
        } else {
          // The empty array shows the string resource with no format arguments.
          UiUtils.showToast(this.activity, 2131755106, new String[0]);
        }

        return Unit.INSTANCE;
      }
      default: {
        if (OperationState.canUseClipboard()) {
          var owner = this.owner;
          var mode = ActionMode.MOVE;
          owner.mode = mode;
        } else {
          UiUtils.showToast(this.activity, 2131755106, new String[0]);
        }

        return Unit.INSTANCE;
      }
    }
  }
}
