/*
 * Holds the global theme as two packed color ints and an alpha from 0 to 255. setColors replaces
 * all three at once and then notifies every listener.
 */
package app.filetree.ui2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class ThemeColors {

    public static volatile int primaryColor = -16777216;

    public static volatile int accentColor = -13917375;

    public static volatile int alpha = 224;

    public static final ArrayList listeners = new ArrayList();

    public static final float getAlpha() {
        // Maps alpha from 0–255 to 0.0–1.0. The default of 224 gives about 0.878.
        return alpha / 255.0f;
    }

    public static final void setColors(int i, int i2, int i3) {
        primaryColor = i;
        accentColor = i2;
        // Only the low 8 bits are kept. For example, 300 becomes 44 and -1 becomes 255.
        alpha = i3 & 255;
        // Unlike ScaleSettings, listeners fire on every call, even when nothing changed.
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((Function0) it.next()).invoke();
        }
    }
}
