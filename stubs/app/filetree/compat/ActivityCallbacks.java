// Compile-only stand-in for AppCompat's ActivityRecreator lifecycle callbacks under another name (r.b_2), used only by unreachable code in DispatchTask (kinds 17, 18).
package app.filetree.compat;

import android.app.Activity;

public final class ActivityCallbacks extends r.b_2 {
    public ActivityCallbacks(Activity activity) {
        super(activity);
    }
}
