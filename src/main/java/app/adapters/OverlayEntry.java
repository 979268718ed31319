package app.adapters;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * One open overlay of OverlayStack. The factory is kept so that a recreated activity can build the
 * view again; view and id then change to the new one.
 */
public final class OverlayEntry {
  public View view;
  public int id;
  public final Function1 factory;
  public final Function1 onDismiss;
  public final boolean dismissOnTouch;

  public OverlayEntry(Function1 factory, Function1 onDismiss, boolean dismissOnTouch) {
    this.factory = factory;
    this.onDismiss = onDismiss;
    this.dismissOnTouch = dismissOnTouch;
  }
}
