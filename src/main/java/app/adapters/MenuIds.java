/*
 * One view id, made once when the class loads and used as a dismiss key.
 */
package app.adapters;

import android.view.View;

public abstract class MenuIds {
  public static final int menuId = View.generateViewId();
}
