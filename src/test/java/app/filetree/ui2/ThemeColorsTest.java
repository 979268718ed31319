/*
 * Tests ThemeColors.setColors: both colours are stored, the alpha argument is cut to its low byte,
 * and every call notifies listeners, counted through a listener on the static list.
 */
package app.filetree.ui2;

import static org.junit.Assert.assertEquals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the rule under test needs none of the app's start-up.
@Config(application = android.app.Application.class)
public class ThemeColorsTest {
    private final int[] calls = new int[1];
    private final Function0<Unit> listener = () -> {
        calls[0]++;
        return Unit.INSTANCE;
    };

    @After
    public void removeListener() {
        // The listener list is static, so a listener left in would count calls from later tests.
        ThemeColors.listeners.remove(listener);
    }

    @Test
    public void setColorsKeepsLowAlphaBitsAndNotifiesEveryTime() {
        ThemeColors.listeners.add(listener);
        ThemeColors.setColors(0xFF102030, 0xFF405060, 300);
        assertEquals(0xFF102030, ThemeColors.primaryColor);
        assertEquals(0xFF405060, ThemeColors.accentColor);
        // 300 is 0x12C; keeping the low byte 0x2C gives 44.
        assertEquals(44, ThemeColors.alpha);
        // The same values again still notify.
        ThemeColors.setColors(0xFF102030, 0xFF405060, 300);
        assertEquals(2, calls[0]);
        ThemeColors.setColors(0xFF102030, 0xFF405060, -1);
        // -1 has low byte 0xFF, so alpha becomes 255.
        assertEquals(255, ThemeColors.alpha);
    }
}
