// Stand-in for the ads SDK's event executor: runs tasks at once.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class Nd {
    public static final Executor a = Runnable::run;
}
