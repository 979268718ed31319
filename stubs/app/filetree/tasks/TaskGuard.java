// Stand-in for a Play services task permit (compile-only).
package app.filetree.tasks;

public final class TaskGuard {
    public void release() {
    }
}
