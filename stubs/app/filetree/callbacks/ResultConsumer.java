// Compile-only stand-in for AndroidX core's Consumer, used only by unreachable code in DispatchTask (default kind).
package app.filetree.callbacks;

public interface ResultConsumer {
    void accept(Object value);
}
