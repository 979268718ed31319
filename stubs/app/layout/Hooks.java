// Stand-in for a Firebase (measurement) hook interface that CommonUtils implements (compile-only).
package app.layout;

public interface Hooks {
    void onBegin();

    void onEnd();
}
