// Compile-only stand-in for WorkManager's abstract WorkManager type, which app/dialog/UiUtils.java implements for its unreachable enqueue method.
package app.core;

public interface Enqueuer {
}
