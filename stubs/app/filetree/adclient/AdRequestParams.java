// Stand-in for the ads SDK's ad request parameters (compile-only).
package app.filetree.adclient;

public final class AdRequestParams {
}
