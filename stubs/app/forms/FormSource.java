// Stand-in for the consent SDK's form source (compile-only).
package app.forms;

public final class FormSource {
}
