// Stand-in for the measurement SDK's app metadata (compile-only).
package app.measurement;

public final class AppInfo {
}
