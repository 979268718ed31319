// Stand-in for the consent SDK's form error (compile-only).
package N1;

public final class T_2 {
    public final int code;
    public final String message;

    public T_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Object a() {
        return this;
    }
}
