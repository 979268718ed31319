// Stand-in for the consent SDK's lazy provider: holds its value.
package N1;

public final class O_2 {
    public final Object value;

    public O_2(Object value) {
        this.value = value;
    }

    public Object b() {
        return this.value;
    }

    public static O_2 a(Object provider) {
        return new O_2(provider);
    }
}
