/*
 * Two view ids, each made once when the class loads and unique among generated ids.
 */
package app.adapters;

import android.view.View;

public abstract class ButtonIds {
  public static final int primaryId = View.generateViewId();
  public static final int secondaryId = View.generateViewId();
}
