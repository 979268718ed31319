// Stand-in for a Play services object whose class loader ReflectiveInvocationHandler uses (compile-only).
package app.info;

public final class AppInfo {
}
