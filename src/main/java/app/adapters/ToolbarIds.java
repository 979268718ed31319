/*
 * Holds two view ids, generated at class load, for a menu view and a label view.
 */
package app.adapters;

import android.view.View;

public abstract class ToolbarIds {

    public static final int menuViewId = View.generateViewId();

    public static final int labelViewId = View.generateViewId();
}
