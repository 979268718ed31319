// Stand-in for Firebase's constant component factory (compile-only).
package app.factories;

public final class ValueFactory {
    public final Object value;

    public ValueFactory(int kind, Object value) {
        this.value = value;
    }
}
