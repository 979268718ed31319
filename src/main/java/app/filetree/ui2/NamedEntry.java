/*
 * Immutable holder pairing a FileTreeNode with an int index and a name.
 */
package app.filetree.ui2;

public final class NamedEntry {
   public final FileTreeNode entry;
   public final int index;
   public final String name;

   public NamedEntry(FileTreeNode entry, int index, String name) {
      this.entry = entry;
      this.index = index;
      this.name = name;
   }
}
