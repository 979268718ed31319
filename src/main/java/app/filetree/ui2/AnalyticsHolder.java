/*
 * Holds process-wide static state: a shared cached thread pool and a FirebaseAnalytics field that
 * must be assigned before its getter is called.
 */
package app.filetree.ui2;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AnalyticsHolder {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static FirebaseAnalytics firebaseAnalytics;
    public static final FirebaseAnalytics getFirebaseAnalytics(){

        FirebaseAnalytics mFirebaseAnalytics = firebaseAnalytics;
        if (mFirebaseAnalytics != null) {
            return mFirebaseAnalytics;
        } else {
            // An unassigned field throws Kotlin's uninitialized-property exception here, so the
            // following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

}
