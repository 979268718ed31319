// Compile-only stand-in for androidx.tracing's API 29 Trace helper, used only by unreachable code in app/util/CommonUtils.java (isTraceEnabled).
package app.trace;

public final class TraceApi29 {
    public static boolean isEnabled() {
        return false;
    }
}
