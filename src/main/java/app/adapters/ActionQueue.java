package app.adapters;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The other names callers use for OverlayStack, its methods and its entry list. OverlayStack is
 * the only subclass.
 */
public abstract class ActionQueue {
  public static final ArrayList pending = new ArrayList();

  public abstract void pushOverlay(Function1 factory, Function1 onDismiss, boolean dismissOnTouch);

  public abstract void removeOverlayById(int id);

  public final void push(Function1 factory, Function1 onDismiss, boolean dismissOnTouch) {
    pushOverlay(factory, onDismiss, dismissOnTouch);
  }

  public final void schedule(Function1 factory, Function1 onDismiss, boolean dismissOnTouch) {
    pushOverlay(factory, onDismiss, dismissOnTouch);
  }

  public final void dismiss(int id) {
    removeOverlayById(id);
  }
}
