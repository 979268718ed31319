// Stand-in for the measurement SDK's script interpreter state (compile-only).
package app.script;

public final class ScriptState {
    public Object evaluator;
}
