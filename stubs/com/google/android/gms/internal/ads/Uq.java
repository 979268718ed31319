// Stand-in for the ads SDK's mediation adapter wrapper (compile-only).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import app.ads.wrapper.ObjectHolder;

import java.util.List;

public final class Uq {
    public Adapter a;

    public static class Adapter {
        public void k1(ObjectHolder context, Dl listener, List configurations) throws RemoteException {
        }
    }
}
