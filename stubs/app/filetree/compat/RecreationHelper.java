// Compile-only stand-in for AppCompat's ActivityRecreator reflection handles, used only by unreachable code in DispatchTask (kind 19).
package app.filetree.compat;

import java.lang.reflect.Method;

public final class RecreationHelper {
    public static Method performStopWithReason;
    public static Method performStop;
}
