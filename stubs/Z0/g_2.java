// Stand-in for the ads SDK's AdSize: a width and height in dp.
package Z0;

import android.content.Context;

public final class g_2 {
    /** The fallback banner size. */
    public static final g_2 k = new g_2(320, 50);

    public final int width;
    public final int height;
    /** Anchored adaptive flag; only stored. */
    public boolean d;

    public g_2(int widthDp, int heightDp) {
        this.width = widthDp;
        this.height = heightDp;
    }

    /** Height in pixels. */
    public int a(Context context) {
        return Math.round(this.height * context.getResources().getDisplayMetrics().density);
    }
}
