package app.adapters;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements View.OnClickListener {
  public final Object payload;
  public final int kind;

  /**
   * Kind 0 needs payload to be a Pair whose second is a Function0; other kinds need a SwitchCompat.
   */
  public ConfirmClickListener(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        ((Function0) ((Pair) this.payload).getSecond()).invoke();
        return;
      }
      default: {
        ((SwitchCompat) this.payload).toggle();
        return;
      }
    }
  }
}
