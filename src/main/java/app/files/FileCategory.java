/*
 * Broad kinds of files that StorageHelper.getFileCategory sorts extensions into.
 */
package app.files;

public enum FileCategory {
    ARCHIVE,
    TEXT,
    DOCUMENT,
    IMAGE,
    VIDEO,
    AUDIO,
    UNKNOWN;

    FileCategory() {
    }
}
