// Stand-in for the measurement SDK's host, logger and utilities (compile-only): logs go to android.util.Log only.
package app.measurement;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.L_2;

import java.util.ArrayList;

public final class MeasurementHost {
    public final Logger logger = new Logger();
    public final Utils utils = new Utils();

    public static void verifyInitialized(Object component) {
    }

    public static void verifyReady(Object component) {
    }

    public static final class Logger {
        public final ErrorLog error = new ErrorLog();
    }

    public static final class ErrorLog {
        public void logArgs(Object a, Object b, Object c) {
            Log.e("Measurement", a + " " + b + " " + c);
        }

        public void logMessage(String message, Object a, Object b, Object c) {
            Log.e("Measurement", message + " " + a + " " + b + " " + c);
        }
    }

    public static final class Utils {
        public void sendBundles(L_2 callback, ArrayList<Bundle> bundles) {
        }
    }
}
