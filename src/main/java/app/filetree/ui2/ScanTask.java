package app.filetree.ui2;

import android.app.Application;
import android.media.MediaScannerConnection;

import app.files.StorageFileFactory;
import com.rallalix.filetree.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Runs on Analytics.executor from the constructor onward; currentPath is volatile for readers on
 * other threads.
 */
public final class ScanTask implements Callable<Boolean> {
   public volatile boolean cancelled;
   public final List<String> sources;
   public final Application application;
   public volatile String currentPath;
   public final Future<Boolean> future;

   public ScanTask(MainActivity activity, List<String> sources) {
      this.sources = sources;
      this.application = activity.getApplication();
      this.currentPath = "";
      this.future = AnalyticsHolder.executor.submit(this);
   }

   @Override
   public Boolean call() {
      ArrayList<String> changedPaths = new ArrayList<>();
      boolean result = true;

      for (String path : this.sources) {
         if (this.cancelled) {
            break;
         }

         this.currentPath = path;
         // Only paths reporting isSymlink are announced as removed and scanned; any other path
         // makes the result false.
         if (StorageFileFactory.fromPath(path).isSymlink()) {
            ThemeUtils.notifyFileRemoved(path);
            changedPaths.add(path);
         } else {
            result = false;
         }
      }

      // One scan covers every collected path and still runs after cancellation.
      MediaScannerConnection.scanFile(this.application, changedPaths.toArray(new String[0]), null, null);
      return result;
   }
}
