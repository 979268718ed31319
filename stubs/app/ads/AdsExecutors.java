// Stand-in for the ads SDK's executors: both run tasks at once on the calling thread.
package app.ads;

import java.util.concurrent.Executor;

public final class AdsExecutors {
    public static final Executor a = Runnable::run;
    public static final Executor b = Runnable::run;
}
