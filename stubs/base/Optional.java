// Compile-only stand-in for Guava's Optional, used only by unreachable code in base/Present.
package base;

/** An optional reference; Present is the only kind built here. */
public abstract class Optional {
    public abstract Object get();

    public abstract boolean isPresent();
}
