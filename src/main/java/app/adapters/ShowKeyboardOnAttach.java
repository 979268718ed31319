/*
 * Once the watched view is attached to a window, moves focus to the target EditText and asks the
 * input method to show the keyboard for it.
 */
package app.adapters;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rallalix.filetree.MainActivity;

public final class ShowKeyboardOnAttach implements View.OnAttachStateChangeListener {
  public final EditText input;
  public final EditText focusTarget;
  public final MainActivity activity;

  public ShowKeyboardOnAttach(EditText input, EditText focusTarget, MainActivity activity) {
    this.input = input;
    this.focusTarget = focusTarget;
    this.activity = activity;
  }

  @Override
  public final void onViewAttachedToWindow(View v) {
    // Removing itself from input first makes this a one-shot listener, provided it was registered
    // on input.
    this.input.removeOnAttachStateChangeListener(this);
    this.focusTarget.requestFocus();
    EditText focusView = this.focusTarget;
    InputMethodManager imm = this.activity.getSystemService(InputMethodManager.class);
    if (imm != null) {
      imm.showSoftInput(focusView, 0);
    }
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
  }
}
