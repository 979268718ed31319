// Stand-in for the ads SDK's initialization listener.
package com.google.android.gms.internal.ads;

import g1.D0_2;

public final class Kl {
    public Kl(int kind, D0_2 manager) {
    }
}
