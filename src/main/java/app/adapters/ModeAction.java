package app.adapters;

/**
 * Kind 0 switches the owner to MORE mode; every other kind switches it to CREATE.
 */
public final class ModeAction implements D2.a_2 {
  public final int kind;
  public final PadView owner;

  public ModeAction(PadView owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object a() {
    switch (this.kind) {
      case 0: {
        var owner = this.owner;
        var mode = ActionMode.MORE;
        owner.mode = mode;
        return s2.f.c;
      }
      default: {
        var owner = this.owner;
        var mode = ActionMode.CREATE;
        owner.mode = mode;
        return s2.f.c;
      }
    }
  }
}
