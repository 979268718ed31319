// Stand-in for the measurement SDK's bundle conversion (compile-only).
package app.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementUtils {
    public static ArrayList<Bundle> toBundles(List properties) {
        return new ArrayList<>();
    }
}
