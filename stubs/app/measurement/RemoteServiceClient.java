// Stand-in for the measurement SDK's service connection (compile-only): never connected.
package app.measurement;

import android.os.RemoteException;

import java.util.List;

public final class RemoteServiceClient {
    /** Null: not connected. */
    public Service service;
    public Object host;

    public void onServiceUsed() {
    }

    public interface Service {
        List getConditionalProperties(String origin, String name, AppInfo app) throws RemoteException;

        List getConditionalPropertiesForApp(String app, String origin, String name) throws RemoteException;
    }
}
