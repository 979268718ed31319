// Stand-in for Play services' ClientSettings (compile-only).
package app.client;

public interface ClientConfig {
}
