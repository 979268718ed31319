// Stand-in for the consent SDK's preference store (compile-only).
package app.forms;

import android.content.SharedPreferences;

public final class ConsentStore {
    public SharedPreferences preferences;
}
