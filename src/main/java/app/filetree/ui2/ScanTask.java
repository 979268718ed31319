package app.filetree.ui2;

import android.app.Application;
import android.media.MediaScannerConnection;

import app.files.EntryType;
import app.files.StorageFile;
import app.files.StorageFileFactory;
import app.paths.PathUtils;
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
   /** The selection being deleted, or null when each source goes whole (a move's sources). */
   public final FileTreeNode selection;
   public final Application application;
   public volatile String currentPath;
   public final Future<Boolean> future;
   private final ArrayList<String> changedPaths = new ArrayList<>();
   private boolean result = true;

   public ScanTask(MainActivity activity, List<String> sources, FileTreeNode selection) {
      this.sources = sources;
      this.selection = selection;
      this.application = activity.getApplication();
      this.currentPath = "";
      this.future = AnalyticsHolder.executor.submit(this);
   }

   @Override
   public Boolean call() {
      for (String path : this.sources) {
         if (this.cancelled) {
            break;
         }

         if (this.selection == null) {
            delete(StorageFileFactory.fromPath(path));
         } else {
            deleteIncluded(StorageFileFactory.fromPath(path));
         }
      }

      // One scan covers every collected path and still runs after cancellation.
      MediaScannerConnection.scanFile(this.application, this.changedPaths.toArray(new String[0]), null, null);
      return this.result;
   }

   /**
    * Deletes what the selection includes at and below file, walked as SizeCalculator walks it;
    * true when file is gone. A folder goes only when it is selected itself and nothing in it
    * stays, so left-out entries keep their folders.
    */
   private boolean deleteIncluded(StorageFile file) {
      List names = PathUtils.splitPath(file.getPath());
      if (this.cancelled || !this.selection.isPathIncluded(names)) {
         return false;
      }
      boolean emptied = true;
      List<StorageFile> children = file.getType() == EntryType.FOLDER ? file.listChildren() : null;
      if (children != null) {
         for (StorageFile child : children) {
            if (!deleteIncluded(child)) {
               emptied = false;
            }
         }
      }
      return emptied && this.selection.isPathExcluded(names) && delete(file);
   }

   /**
    * Only paths whose delete succeeds are announced as removed and scanned; any other path makes
    * the result false.
    */
   private boolean delete(StorageFile file) {
      this.currentPath = file.getPath();
      if (file.delete()) {
         ThemeUtils.notifyFileRemoved(file.getPath());
         this.changedPaths.add(file.getPath());
         return true;
      }
      this.result = false;
      return false;
   }
}
