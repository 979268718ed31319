/*
 * Builds the StorageFile entries for one slice of a directory listing, and runs on the shared pool
 * for RawFile.listChildren. Each task writes only its own indices of the shared results array. It
 * counts down the shared pending counter once per entry.
 */
package app.files;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ListChunkTask implements Runnable {
   public final int start;
   public final List names;
   public final StorageFile[] results;
   public final RawFile parent;
   public final AtomicInteger pending;

   @Override
   public final void run() {
      int i = this.start;
      int end = i + 32;

      // fills at most 32 consecutive entries, starting at this task's offset
      while (i < end && i < this.names.size()) {
         String childName = (String) this.names.get(i);
         StorageFile childFile;
         // Under the root, joining with "/" would give "//name", so the child path is built
         // directly as a RawFile.
         if (Intrinsics.areEqual(this.parent.getPath(), "/")) {
            childFile = new RawFile("/" + childName);
         } else {
            childFile = StorageFileFactory.fromPath(this.parent.getPath() + "/" + childName);
         }

         this.results[i] = childFile;
         // Decremented only after the slot is written, because the lister waits for zero before
         // reading the array.
         this.pending.decrementAndGet();
         ++i;
      }
   }

   public ListChunkTask(int start, List names, StorageFile[] results, RawFile parent, AtomicInteger pending) {
      this.start = start;
      this.names = names;
      this.results = results;
      this.parent = parent;
      this.pending = pending;
   }
}
