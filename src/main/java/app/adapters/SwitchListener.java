/*
 * Adapts a Kotlin Function0 into a View click listener and drops the callback's return value.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Every kind calls callback.invoke() the same way; the clicked view is ignored.
 */
public final class SwitchListener implements View.OnClickListener {
  /**
   * Nothing checks this at construction; a null callback fails only at the first click.
   */
  public final Function0 callback;
  public final int kind;

  public SwitchListener(Function0 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        this.callback.invoke();
        return;
      }
      case 1: {
        this.callback.invoke();
        return;
      }
      case 2: {
        this.callback.invoke();
        return;
      }
      default: {
        this.callback.invoke();
        return;
      }
    }
  }
}
