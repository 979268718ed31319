package app.files;

/**
 * Kind of a storage entry; symlink kinds record what the link points to.
 */
public enum EntryType { FOLDER, FILE, SYMLINK_FOLDER, SYMLINK_FILE;
   // FileListAdapter's name for a link to a file.
   public static final EntryType SYMLINK = SYMLINK_FILE;
}
