// Stand-in for the consent SDK's error (compile-only).
package app.forms;

public class ConsentException extends Exception {
    public final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }
}
