/*
 * Sets a PadView's mode field directly, with no check: kind 0 gives MORE and every other kind
 * gives CREATE.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModeAction implements Function0 {
  public final int kind;
  public final PadView owner;

  public ModeAction(PadView owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        var owner = this.owner;
        var mode = ActionMode.MORE;
        owner.mode = mode;
        return Unit.INSTANCE;
      }
      default: {
        var owner = this.owner;
        var mode = ActionMode.CREATE;
        owner.mode = mode;
        return Unit.INSTANCE;
      }
    }
  }
}
