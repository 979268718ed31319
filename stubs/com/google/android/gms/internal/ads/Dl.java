// Stand-in for the ads SDK's adapter-initialization listener (compile-only).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class Dl {
    public void c() throws RemoteException {
    }

    public void U3(String message) throws RemoteException {
    }
}
