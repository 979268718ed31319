// Stand-in for an ads SDK request listener type (compile-only).
package app.ads;

public interface EditorActionListener {
}
