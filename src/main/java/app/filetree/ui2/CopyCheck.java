/*
 * Kinds of copy problem FileCopyTask asks about; NONE means none is pending.
 */
package app.filetree.ui2;

public enum CopyCheck {
   NONE,
   READ,
   WRITE,
   CREATE,
   EXISTS;
}
