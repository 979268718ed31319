// Stand-in for WorkManager's SettableFuture (work-runtime came only with the ads SDK and is not available; compile-only).
package app.work.futures;

public final class ResultFuture {
    public volatile Object value;

    public boolean set(Object value) {
        this.value = value;
        return true;
    }

    public boolean setException(Throwable error) {
        this.value = error;
        return true;
    }
}
