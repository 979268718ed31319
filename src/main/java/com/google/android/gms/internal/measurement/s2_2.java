package com.google.android.gms.internal.measurement;

/**
 * WorkManager's finished-state check, used by the foreground update in forms.TaskRunnable.
 */
public final class s2_2 {
    /** Whether a work state has finished: SUCCEEDED (3), FAILED (4) or CANCELLED (6). */
    public static boolean a(int state) {
        return state == 3 || state == 4 || state == 6;
    }
}
