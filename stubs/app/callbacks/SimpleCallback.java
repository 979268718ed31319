// Stand-in for the ads SDK's AdRequest.Builder.
package app.callbacks;

public final class SimpleCallback {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }
}
