/*
 * Copies a list of source paths into one destination folder on a background executor, pausing the
 * copy thread whenever a step needs a user decision. The constructor submits the task, so copying
 * starts at once and future gives the overall result. call walks the sources, copyEntry recurses
 * through folders and streams file bytes, and awaitChoice blocks on a SynchronousQueue until
 * another thread calls answer. The volatile fields are shared by those two threads: cancelled
 * stops the work, and skipAll, folderChoice and fileChoice remember answers so later conflicts of
 * the same kind are settled without asking.
 */
package app.filetree.ui2;

import android.os.Build;
import android.system.Os;

import app.files.EntryType;
import app.files.RawFile;
import app.files.StorageFile;
import app.files.StorageFileFactory;
import app.forms.Splicer;
import app.paths.PathUtils;

import java.io.FileDescriptor;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;

public final class FileCopyTask implements Callable<Boolean> {
   public volatile boolean cancelled;
   public volatile boolean skipAll;
   /**
    * null means ask; FALSE skips and TRUE merges every later folder-onto-folder conflict.
    */
   public volatile Boolean folderChoice;
   /**
    * null means ask; FALSE skips and TRUE overwrites every later file-onto-file conflict.
    */
   public volatile Boolean fileChoice;
   public final List<String> sources;
   public final StorageFile dest;
   /**
    * The entry being copied and its target; the RawFile("/") placeholders keep both non-null
    * before the first entry.
    */
   public volatile StorageFile sourceEntry;
   public volatile StorageFile targetEntry;
   /**
    * The question the copy thread is waiting on; answer resets it to NONE.
    */
   public volatile CopyCheck pendingKind;
   /**
    * Zero-capacity hand-off: answer's put waits until awaitChoice's take, so each answer reaches
    * exactly one waiting question.
    */
   public final SynchronousQueue<ConflictChoice> choices;
   /**
    * 131072-byte read buffer, used only by the copy loop below API 28.
    */
   public final byte[] buffer;
   public final Future<Boolean> future;

   public FileCopyTask(List<String> sources, StorageFile dest) {
      this.sources = sources;
      this.dest = dest;
      this.sourceEntry = new RawFile("/");
      this.targetEntry = new RawFile("/");
      this.pendingKind = CopyCheck.NONE;
      this.choices = new SynchronousQueue<>();
      this.buffer = new byte[131072];
      // Submitting here starts the copy as soon as the object exists, so every field above must be
      // set before this line.
      this.future = AnalyticsHolder.executor.submit(this);
   }

   /**
    * Returns true when the entry is fully copied or passed over on purpose (cancelled, or outside
    * OperationState.selectionTree). Returns false for a symlink, a declined conflict or any
    * failure, and for a folder when any child failed.
    */
   public final boolean copyEntry(StorageFile source, StorageFile targetFolder) throws InterruptedException {
      boolean result = true;
      if (this.cancelled) {
         return true;
      } else if (!OperationState.selectionTree.isPathIncluded(PathUtils.splitPath(source.getPath()))) {
         return true;
      } else if (source.getType() == EntryType.SYMLINK_FOLDER) {
         return false;
      } else if (source.getType() == EntryType.SYMLINK_FILE) {
         return false;
      } else {
         String name = source.getName();
         // Set before any question is asked, so answer and awaitChoice can see which pair is in
         // conflict.
         this.sourceEntry = source;
         this.targetEntry = StorageFileFactory.getChild(targetFolder, name);
         if (source.getType() == EntryType.FOLDER) {
            // An existing target is left out on cancel or skip; any other answer copies into it.
            if (this.targetEntry.exists()) {
               ConflictChoice choice = this.awaitChoice(CopyCheck.EXISTS);
               if (choice == ConflictChoice.CANCEL || choice == ConflictChoice.SKIP) {
                  return false;
               }
            } else {
               StorageFile created = targetFolder.createDirectory(name);
               if (created == null) {
                  // The answer is not used here; the call only waits, while answer may set
                  // cancelled or skipAll.
                  this.awaitChoice(CopyCheck.CREATE);
                  return false;
               }

               this.targetEntry = created;
            }

            StorageFile folder = this.targetEntry;
            List children = source.listChildren();
            if (children != null && !children.isEmpty()) {
               for (StorageFile child : (List<StorageFile>)children) {
                  if (this.cancelled) {
                     break;
                  }

                  // A failed child does not stop its siblings; it only turns the folder's result
                  // false.
                  if (!this.copyEntry(child, folder)) {
                     result = false;
                  }
               }
            }

            // Applied after the children are written, since adding entries can change a folder's
            // modification time.
            Number modified = source.getLastModified();
            if (modified != null) {
               folder.setLastModified(modified.longValue());
            }

            return result;
         } else {
            FileDescriptor input = source.openForRead();
            if (input == null) {
               this.awaitChoice(CopyCheck.READ);
               return false;
            } else {
               if (this.targetEntry.exists()) {
                  // Any answer but CANCEL or SKIP goes on to open the existing file for writing.
                  ConflictChoice choice = this.awaitChoice(CopyCheck.EXISTS);
                  if (choice == ConflictChoice.CANCEL || choice == ConflictChoice.SKIP) {
                     source.close();
                     return false;
                  }
               } else {
                  StorageFile created = targetFolder.createChild(name);
                  if (created == null) {
                     source.close();
                     this.awaitChoice(CopyCheck.CREATE);
                     return false;
                  }

                  this.targetEntry = created;
               }

               this.targetEntry.openForWrite();
               FileDescriptor output = this.targetEntry.getFileDescriptor();
               // A target that cannot be written is closed and deleted, including an existing file
               // the user chose to overwrite.
               if (output == null) {
                  source.close();
                  this.targetEntry.close();
                  this.targetEntry.delete();
                  this.awaitChoice(CopyCheck.WRITE);
                  return false;
               } else {
                  Long size = source.getSize();
                  long length;
                  if (size != null) {
                     length = size;
                  } else {
                     // With an unknown size, MAX_VALUE lets the loop run until a read returns 0.
                     length = Long.MAX_VALUE;
                  }

                  // Cancelling stops the copy without marking it as failed; only I/O errors do.
                  if (Build.VERSION.SDK_INT >= 28) {
                     long copied = 0L;
                     while (copied < length && !this.cancelled) {
                        long count;
                        try {
                           // Each splice asks for at most 1 MiB; for example, 3,000,000 bytes take
                           // at least three calls, asking for 1,048,576, then 1,048,576, then
                           // 902,848.
                           count = Splicer.splice(output, input, Math.min(1048576L, length - copied));
                        } catch (Throwable e) {
                           count = -1L;
                        }

                        if (count < 0L) {
                           result = false;
                           break;
                        }

                        // 0 is the end of the file, which came before length when the file is
                        // shorter than its size said.
                        if (count == 0L) {
                           break;
                        }

                        copied += count;
                     }
                  } else {
                     long copied = 0L;
                     readLoop:
                     while (!this.cancelled) {
                        int count;
                        try {
                           // Never asks for more than remains. With full reads of a 300,000-byte
                           // file, the reads ask for 131,072, 131,072, 37,856 and then 0, and that
                           // 0 result ends the loop.
                           count = Os.read(input, this.buffer, 0, (int)Math.min((long)this.buffer.length, length - copied));
                        } catch (Throwable e) {
                           count = -1;
                        }

                        if (count < 0) {
                           result = false;
                           break;
                        }

                        if (count == 0) {
                           break;
                        }

                        copied += (long)count;
                        int written;
                        // Os.write may write fewer bytes than asked, so this loop repeats from
                        // offset until the whole chunk is written.
                        for (int offset = 0; offset < count; offset += written) {
                           if (this.cancelled) {
                              // The labelled break leaves both loops at once.
                              break readLoop;
                           }

                           try {
                              written = Os.write(output, this.buffer, offset, count - offset);
                           } catch (Throwable e) {
                              written = -1;
                           }

                           if (written < 0) {
                              result = false;
                              break readLoop;
                           }
                        }
                     }
                  }

                  // Both are closed first, so no later write to the target can follow the
                  // modification time set below.
                  source.close();
                  this.targetEntry.close();
                  if (!result) {
                     // After a failure the task waits for an answer under WRITE; the partly
                     // written target is kept.
                     this.awaitChoice(CopyCheck.WRITE);
                  }

                  Number modified = source.getLastModified();
                  if (modified != null) {
                     long modifiedTime = modified.longValue();
                     this.targetEntry.setLastModified(modifiedTime);
                  }

                  return result;
               }
            }
         }
      }
   }

   /**
    * Runs on the thread answering the question. With remember set, SKIP on an EXISTS question
    * becomes the default for the target's type (folder or file), and SKIP on any other question
    * sets skipAll. MERGE sets the folder default and OVERWRITE the file default; no other choice
    * is remembered. Finally it hands the choice to the waiting copy thread.
    */
   public final void answer(ConflictChoice choice, boolean remember) {
      if (remember) {
         switch(choice) {
         case SKIP:
            if (this.pendingKind == CopyCheck.EXISTS) {
               if (this.targetEntry.getType() == EntryType.FOLDER) {
                  this.folderChoice = Boolean.FALSE;
               } else if (this.targetEntry.getType() == EntryType.FILE) {
                  this.fileChoice = Boolean.FALSE;
               }
            } else {
               this.skipAll = true;
            }
            break;
         case MERGE:
            this.folderChoice = Boolean.TRUE;
            break;
         case OVERWRITE:
            this.fileChoice = Boolean.TRUE;
            break;
         default:
            break;
         }
      }

      // CANCEL stops the copy at the next check, even without remember.
      if (choice == ConflictChoice.CANCEL) {
         this.cancelled = true;
      }

      // Cleared before put, which blocks until the copy thread takes the answer.
      this.pendingKind = CopyCheck.NONE;
      try {
         this.choices.put(choice);
      } catch (InterruptedException e) {
         throw rethrow(e);
      }
   }

   /**
    * Returns a remembered answer without blocking when one applies; otherwise it publishes kind in
    * pendingKind and blocks until answer supplies a choice. For EXISTS, a default applies only
    * when source and target are both folders or both files, so a folder meeting a file always
    * asks. skipAll affects only the other kinds.
    */
   public final ConflictChoice awaitChoice(CopyCheck kind) throws InterruptedException {
      if (kind == CopyCheck.EXISTS) {
         if (this.sourceEntry.getType() == EntryType.FOLDER && this.targetEntry.getType() == EntryType.FOLDER) {
            if (Boolean.FALSE.equals(this.folderChoice)) {
               return ConflictChoice.SKIP;
            }

            if (Boolean.TRUE.equals(this.folderChoice)) {
               return ConflictChoice.MERGE;
            }
         } else if (this.sourceEntry.getType() == EntryType.FILE && this.targetEntry.getType() == EntryType.FILE) {
            if (Boolean.FALSE.equals(this.fileChoice)) {
               return ConflictChoice.SKIP;
            }

            if (Boolean.TRUE.equals(this.fileChoice)) {
               return ConflictChoice.OVERWRITE;
            }
         }
      } else if (this.skipAll) {
         return ConflictChoice.SKIP;
      }

      this.pendingKind = kind;
      return this.choices.take();
   }

   @Override
   public Boolean call() throws InterruptedException {
      boolean result = true;

      for (String path : this.sources) {
         if (this.cancelled) {
            break;
         }

         StorageFile source = StorageFileFactory.fromPath(path);
         if (this.copyEntry(source, this.dest)) {
            ThemeUtils.notifyFileAdded(PathUtils.joinPath(this.dest.getPath(), source.getName()));
         } else {
            result = false;
         }
      }

      return result;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
