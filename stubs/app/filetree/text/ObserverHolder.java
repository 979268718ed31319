// Compile-only stand-in for AndroidX core's callback-with-handler holder, used only by unreachable code in DispatchTask (kind 22).
package app.filetree.text;

public final class ObserverHolder {
    public Object consumer;
}
