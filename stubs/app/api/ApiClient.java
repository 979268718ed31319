// Stand-in for Play services' Api.Client (compile-only).
package app.api;

public interface ApiClient {
}
