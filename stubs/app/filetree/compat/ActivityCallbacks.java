// Compile-only stand-in for AppCompat's ActivityRecreator LifecycleCheckCallbacks, used only by unreachable code in app/layout/TaskRunnable.java (kind 9) and DispatchTask (kinds 17, 18).
package app.filetree.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every callback is empty, while AppCompat's LifecycleCheckCallbacks tracks start, pause and
 * destroy.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object activity;

    public ActivityCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
