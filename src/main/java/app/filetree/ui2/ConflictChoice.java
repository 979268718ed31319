/*
 * Answers a user can give FileCopyTask when a copy step needs a decision.
 */
package app.filetree.ui2;

public enum ConflictChoice {
   CANCEL,
   SKIP,
   RENAME,
   MERGE,
   OVERWRITE,
   RETRY;
}
