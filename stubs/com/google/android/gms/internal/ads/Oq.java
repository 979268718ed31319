// Stand-in for the ads SDK's adapter failure (compile-only).
package com.google.android.gms.internal.ads;

public class Oq extends Exception {
    public Oq(Throwable cause) {
        super(cause);
    }
}
