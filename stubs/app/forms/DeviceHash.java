// Stand-in for the consent SDK's debug device hash (compile-only).
package app.forms;

import android.app.Application;

public final class DeviceHash {
    public static String compute(Application application) {
        return "";
    }
}
