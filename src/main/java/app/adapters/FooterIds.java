/*
 * Holds two view ids for footer views, each generated once when the class loads.
 */
package app.adapters;

import android.view.View;

public abstract class FooterIds {

    public static final int percentViewId = View.generateViewId();

    public static final int sizeViewId = View.generateViewId();
}
