// Stand-in for Play services' ConnectionCallbacks (compile-only).
package app.api;

public interface MobileAdsInitializer {
}
