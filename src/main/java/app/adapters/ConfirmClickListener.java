package app.adapters;

import android.view.View;

import j.R0_2;

public final class ConfirmClickListener implements View.OnClickListener {
  public final Object payload;
  public final int kind;

  /**
   * Kind 0 needs payload to be an s2.b_2 whose p is a D2.a_2; other kinds need an R0_2.
   */
  public ConfirmClickListener(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        ((D2.a_2) ((s2.b_2) this.payload).p).a();
        return;
      }
      default: {
        ((R0_2) this.payload).toggle();
        return;
      }
    }
  }
}
