/*
 * Hides the given button when run; 8 is View.GONE, so the button also stops taking layout space.
 */
package app.filetree.ui2;

import android.widget.ImageButton;

public final class HideButtonRunnable implements Runnable {
  public final int kind;
  public final ImageButton button;
  public HideButtonRunnable(ImageButton imageButton, int kind){
    this.kind=kind;
    button=imageButton;
  }
  @Override
  public final void run(){
    button.setVisibility(8);
  }
}
