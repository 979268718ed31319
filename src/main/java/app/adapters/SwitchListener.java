package app.adapters;

import android.view.View;

/**
 * Every kind calls callback.a() the same way; the clicked view is ignored.
 */
public final class SwitchListener implements View.OnClickListener {
  public final D2.a_2 callback;
  public final int kind;

  public SwitchListener(D2.a_2 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        this.callback.a();
        return;
      }
      case 1: {
        this.callback.a();
        return;
      }
      case 2: {
        this.callback.a();
        return;
      }
      default: {
        this.callback.a();
        return;
      }
    }
  }
}
