// Stand-in for the ads SDK's flag store: every flag reads false.
package app.filetree.adclient;

import com.google.android.gms.internal.ads.D7;

public final class AdsModule {
    public static final AdsModule instance = new AdsModule();

    public final Flags flags = new Flags();

    public static final class Flags {
        public boolean initialized = false;

        public Object get(D7 flag) {
            return Boolean.FALSE;
        }
    }
}
