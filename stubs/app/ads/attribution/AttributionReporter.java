// Stand-in for the ads SDK's attribution reporter (compile-only).
package app.ads.attribution;

public final class AttributionReporter {
    public Object reporter;
}
