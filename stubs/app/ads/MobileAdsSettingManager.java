// Stand-in for the ads SDK's MobileAds initialization state: reports "already initialized", so nothing starts.
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Kl;
import com.google.android.gms.internal.ads.Oa;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingManager {
    public static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    public final Object a = new Object();
    public final Object e = new Object();
    /** Queued initialization listeners. */
    public final List b = new ArrayList();
    /** Initialization in progress. */
    public boolean c = false;
    /** Already initialized. */
    public boolean d = true;
    public final Service f = new Service();

    public static MobileAdsSettingManager e() {
        return instance;
    }

    public void d() {
    }

    public void b(Context context) {
    }

    public void c(Context context) throws RemoteException {
    }

    public static final class Service {
        public void L1(Kl listener) throws RemoteException {
        }

        public void s0(Oa listener) throws RemoteException {
        }
    }
}
