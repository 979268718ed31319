/*
 * Maps each Lifecycle.Event ordinal to a case number for a switch: ON_RESUME 1, ON_PAUSE 2,
 * ON_DESTROY 3, and all others 0. NoSuchFieldError is caught so an absent constant is simply
 * skipped.
 */
package app.filetree.ui2;

public abstract class LifecycleSwitchMap {
    public static final int[] EVENT_CASES;

    static {
        int[] map = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        EVENT_CASES = map;
    }
}
