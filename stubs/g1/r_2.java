// Stand-in for the ads SDK's flag store: every flag reads false.
package g1;

import com.google.android.gms.internal.ads.D7;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(D7 flag) {
            return Boolean.FALSE;
        }
    }
}
