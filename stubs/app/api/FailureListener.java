// Stand-in for Play services' OnConnectionFailedListener (compile-only).
package app.api;

public interface FailureListener {
}
