/*
 * Shares a 16-thread pool for listing tasks and a RawFile for "/" used as a slot placeholder.
 */
package app.files;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FileExecutors {
   public static final ExecutorService executor = Executors.newFixedThreadPool(16);
   public static final RawFile root = new RawFile("/");
}
