// Stand-in for the ads SDK's ad overlay (compile-only).
package app.filetree.overlay;

import android.app.Activity;

public final class OverlayController {
    public Activity activity;
}
