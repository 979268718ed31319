// Stand-in for a consent SDK provider (compile-only).
package i0;

public class j_2 {
    public j_2(int kind, Object value) {
    }

    // The same shrunk name is also the base of app.layout.ImeController (keyboard hide/show).
    public void q() {
    }

    public void u() {
    }
}
