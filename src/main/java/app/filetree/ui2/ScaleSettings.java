/*
 * Holds three global scale factors, for the UI, text and icons, each 1.0 by default. All three
 * setters share one listener list. A setter notifies only when its value actually changes, and
 * listeners are not told which factor changed.
 */
package app.filetree.ui2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public abstract class ScaleSettings {

    public static volatile float uiScale;

    public static volatile float textScale;

    public static volatile float iconScale;
    public static final ArrayList listeners;

    static {
        uiScale = 1.0f;
        textScale = 1.0f;
        iconScale = 1.0f;
        listeners = new ArrayList();
    }

    public static final void setUiScale(float f) {
        // The comparison is exact. A NaN argument never equals the stored value, so it is always
        // stored and listeners always fire.
        if (uiScale != f) {
            uiScale = f;
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((Function0) it.next()).invoke();
            }
        }
    }

    public static final void setIconScale(float f) {
        // Listeners run after the new value is stored, so they read the updated factor.
        if (iconScale != f) {
            iconScale = f;
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((Function0) it.next()).invoke();
            }
        }
    }

    public static final void setTextScale(float f) {
        if (textScale != f) {
            textScale = f;
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((Function0) it.next()).invoke();
            }
        }
    }

    // Kotlin callers' name for the listener list.
    public static final ArrayList presets = listeners;
}
