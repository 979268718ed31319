// Stand-in for the measurement SDK's trigger-URI callback (compile-only).
package app.measurement;

import android.os.RemoteException;

import java.util.List;

public interface TriggerUriCallback {
    void onTriggerUris(List uris) throws RemoteException;
}
