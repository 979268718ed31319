// Stand-in for WorkManager's future-cancelled marker (work-runtime came only with the ads SDK and is not available; compile-only).
package app.work.futures;

public final class CancelledState {
}
