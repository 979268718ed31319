// Stand-in for WorkManager's ForegroundInfo (work-runtime came only with the ads SDK and is not available; compile-only).
package app.work.model;

public final class ForegroundSpec {
}
