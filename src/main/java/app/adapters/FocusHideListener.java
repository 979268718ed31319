/*
 * Hides the soft keyboard from the given EditText's window once the watched view loses focus;
 * gaining focus does nothing.
 */
package app.adapters;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rallalix.filetree.MainActivity;

public final class FocusHideListener implements View.OnFocusChangeListener {
  public final MainActivity activity;
  public final EditText input;

  public FocusHideListener(MainActivity activity, EditText input) {
    this.activity = activity;
    this.input = input;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {
      InputMethodManager imm = this.activity.getSystemService(InputMethodManager.class);
      // getSystemService can return null; in that case the keyboard is left as it is.
      if (imm != null) {
        imm.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
      }
    }
  }
}
