// Stand-in for the consent SDK's object graph: one per process, no network.
package N1;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class b_2 {
    public static b_2 instance;

    /** Yields the consent information (ConsentInformation). */
    public final O_2 u = new O_2(new ConsentInformation());
    /** Yields the form loader (k_2); only the form branch reads it. */
    public final O_2 s = new O_2(new k_2());
    public final t0.f p = new t0.f(0, null);
    public final O_2 q = new O_2(null);
    public final O_2 r = new O_2(null);
    public final O_2 t = new O_2(null);
    public final K1.e_2 v = new K1.e_2();

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
