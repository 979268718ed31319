// Compile-only stand-in for AppCompat's ContextThemeWrapper as merged in, used only by unreachable code in FileTreeUi (getThemedDrawable).
package themes;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

public class ThemedContext extends ContextWrapper {
    public Resources.Theme theme;

    public ThemedContext(Context base) {
        super(base);
    }

    public void applyOverride(Configuration config) {
    }
}
