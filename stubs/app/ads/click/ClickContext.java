// Stand-in for the ads SDK's click context (compile-only).
package app.ads.click;

public final class ClickContext {
}
