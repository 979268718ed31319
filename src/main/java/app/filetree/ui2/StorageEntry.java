/*
 * Immutable record for one storage root: an optional StorageVolume, its File, a label and an
 * AccessMode state. MainMenuFactory reads only volume and file.
 */
package app.filetree.ui2;

import android.os.storage.StorageVolume;

import java.io.File;

public final class StorageEntry {
   public final StorageVolume volume;
   public final File file;
   public final String label;
   public final AccessMode state;

   public StorageEntry(StorageVolume volume, File file, String label, AccessMode state) {
      this.volume = volume;
      this.file = file;
      this.label = label;
      this.state = state;
   }
}
