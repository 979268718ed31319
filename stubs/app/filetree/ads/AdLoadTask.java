// Stand-in for the ads SDK's ad loader (compile-only): loads nothing.
package app.filetree.ads;

import android.content.Context;
import android.os.RemoteException;

public final class AdLoadTask {
    public final Service service = new Service();
    public Context context;

    public static final class Service {
        public void loadAd(Object request) throws RemoteException {
        }
    }
}
