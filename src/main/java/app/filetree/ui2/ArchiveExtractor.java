/*
 * Extracts a zip archive held by one StorageFile into the directory of another on a background
 * executor, starting as soon as it is constructed. call opens the archive through a file
 * descriptor and walks its entries in archive order. It creates directories, copies each file
 * through one reused buffer and restores modification times. The fields cancelled, progress and
 * lastPath are volatile, so a write from one thread is seen by another: setting cancelled stops
 * the walk, and progress and lastPath report the entry being written. The Future gives TRUE or
 * FALSE; FALSE means the archive could not be opened or an entry failed, which also stops all
 * later entries.
 */
package app.filetree.ui2;

import app.files.StorageFile;
import app.files.StorageFileFactory;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import kotlin.Result.Failure;
import kotlin.Unit;
import app.paths.PathUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import text.Charsets;

import com.google.android.gms.internal.measurement.C1_2;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Enumeration;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class ArchiveExtractor implements Callable {
    public final StorageFile archive;
    public final StorageFile destination;
    /**
     * Set once in call after the archive opens; the entry loop reads it back to open each entry's
     * stream.
     */
    public ZipFile zipFile;
    /**
     * Checked before each entry and around each buffer read, so a cancel takes effect at the next
     * entry or buffer boundary.
     */
    public volatile boolean cancelled;
    /**
     * Fraction of the current entry written, from 0 to 1; it restarts with each entry and is not
     * updated when the entry size is unknown.
     */
    public volatile float progress;
    /**
     * Canonical path of the entry being extracted; empty until the first entry passes the
     * destination check.
     */
    public volatile String lastPath;
    public final Future task;
    /**
     * 128 KiB copy buffer shared by every entry and used only by call.
     */
    public final byte[] buffer;

    public ArchiveExtractor(StorageFile archive, StorageFile destination) {
        Intrinsics.checkNotNullParameter(archive, "archive");
        this.archive = archive;
        this.destination = destination;
        this.lastPath = "";
        this.buffer = new byte[131072];
        // The buffer and lastPath are assigned before submitting, because the executor may start
        // call before the constructor returns; task holds the Future of that run.
        this.task = AnalyticsHolder.executor.submit(this);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // A null descriptor means the archive could not be opened, and nothing has to be closed
        // yet.
        FileDescriptor fdOpenForReadWrite = this.archive.openForRead();
        if (fdOpenForReadWrite == null) {
            return Boolean.FALSE;
        }
        FileInputStream fileInputStream = new FileInputStream(fdOpenForReadWrite);
        Object openResult;
        try {
            ZipFile.Builder builder = ZipFile.builder();
            // Unicode extra fields, where present, supply the entry names instead of the raw name
            // bytes.
            builder.setUseUnicodeExtraFields(true);
            builder.setSeekableByteChannel(fileInputStream.getChannel());
            openResult = builder.get();
        } catch (Throwable th) {
            // An exception from the builder is handed to C1_2.j; a kotlin Result.Failure outcome
            // is then treated below as a failed open.
            openResult = C1_2.j(th);
        }
        ZipFile zipArchive = (ZipFile) (openResult instanceof Failure ? null : openResult);
        if (zipArchive == null) {
            // On a failed open the stream and the archive are closed before FALSE is returned.
            fileInputStream.close();
            this.archive.close();
            return Boolean.FALSE;
        }
        this.zipFile = zipArchive;
        Enumeration entries = zipArchive.getEntries();
        Intrinsics.checkNotNull(entries);
        boolean success = true;
        while (entries.hasMoreElements()) {
            ZipArchiveEntry zipEntry2 = (ZipArchiveEntry) entries.nextElement();
            // A cancel breaks out without touching success, so a cancelled run still returns TRUE
            // unless an earlier entry failed.
            if (this.cancelled) {
                break;
            }
            Intrinsics.checkNotNull(zipEntry2);
            String name = zipEntry2.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            boolean entryOk = false;
            processEntry:
            {
                // An empty name has nothing to create and counts as done.
                if (name.length() == 0) {
                    entryOk = true;
                    break processEntry;
                }
                Object canonicalResult;
                try {
                    // Joining destination and entry name and canonicalising resolves '..' and
                    // symbolic links, e.g. destination /d with entry ../x gives /x.
                    canonicalResult = new File(this.destination.getPath(), zipEntry2.getName()).getCanonicalPath();
                } catch (Throwable th) {
                    canonicalResult = C1_2.j(th);
                }
                if (canonicalResult instanceof Failure) {
                    canonicalResult = null;
                }
                String canonicalPath = (String) canonicalResult;
                // Entries resolving outside the destination are rejected
                if (canonicalPath == null || !PathUtils.isInside(canonicalPath, this.destination.getPath())) {
                    // A rejected or unresolvable entry leaves entryOk false, which ends the whole
                    // extraction with FALSE.
                    break processEntry;
                }
                // Set before any writing, so a reader of lastPath sees which entry is in progress.
                this.lastPath = canonicalPath;
                if (zipEntry2.isDirectory()) {
                    StorageFile storageFileB = this.destination;
                    String name2 = zipEntry2.getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                    // Directories are made from the raw entry name relative to destination, and
                    // the mkdirs result becomes entryOk.
                    entryOk = StorageFileFactory.mkdirs(storageFileB, name2);
                    break processEntry;
                }
                // The parent comes from the canonical path, or the whole path if it has no '/';
                // /d/a/b/c.txt gives /d/a/b.
                StorageFile parentDir = StorageFileFactory.fromPath(StringsKt.substringBeforeLast(canonicalPath, '/', canonicalPath));
                if (!parentDir.isDirectory()) {
                    StorageFile storageFileB = this.destination;
                    String name2 = zipEntry2.getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                    // A missing parent is created from the entry name without its last segment,
                    // e.g. a/b/c.txt gives a/b; if that fails, the entry fails.
                    if (!StorageFileFactory.mkdirs(storageFileB, StringsKt.substringBeforeLast(name2, '/', name2))) {
                        break processEntry;
                    }
                }
                // The file is created in parentDir under the last canonical segment, c.txt in the
                // example.
                StorageFile target = parentDir.createChild(StringsKt.substringAfterLast(canonicalPath, '/', canonicalPath));
                if (target != null) {
                    target.openForWrite();
                }
                FileDescriptor fdOpenForWrite = target != null ? target.getFileDescriptor() : null;
                // Without a writable descriptor the half-made target is closed and deleted, and
                // the entry fails.
                if (fdOpenForWrite == null) {
                    if (target != null) {
                        target.close();
                    }
                    if (target != null) {
                        target.delete();
                    }
                    break processEntry;
                }
                Object streamResult;
                try {
                    ZipFile currentZip = this.zipFile;
                    if (currentZip == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("zipFile");
                        throw null;
                    }
                    streamResult = currentZip.getInputStream(zipEntry2);
                } catch (Throwable th) {
                    streamResult = C1_2.j(th);
                }
                if (streamResult instanceof Failure) {
                    streamResult = null;
                }
                InputStream input = (InputStream) streamResult;
                // Each entry gets its own stream from the shared ZipFile; if it cannot be opened,
                // the target is closed and the entry fails before any output stream exists.
                if (input == null) {
                    target.close();
                    break processEntry;
                }
                // The output stream wraps the target's descriptor; every exit below closes it and
                // then calls target.close.
                FileOutputStream fileOutputStream = new FileOutputStream(fdOpenForWrite);
                long written = 0L;
                while (!this.cancelled) {
                    Object readResult;
                    try {
                        // read fills up to 131072 bytes of the buffer, or returns -1 at the end of
                        // the entry.
                        readResult = input.read(this.buffer);
                    } catch (Throwable th) {
                        readResult = C1_2.j(th);
                    }
                    if (readResult instanceof Failure) {
                        readResult = null;
                    }
                    Integer read = (Integer) readResult;
                    // A read error closes both streams and the target and fails the entry.
                    if (read == null) {
                        try {
                            input.close();
                            fileOutputStream.close();
                        } catch (Throwable th) {
                            C1_2.j(th);
                        }
                        target.close();
                        break processEntry;
                    }
                    // End of entry (-1) or a cancel leaves the loop normally, so a cancelled copy
                    // keeps its partial file and counts as done.
                    if (read.intValue() <= 0 || this.cancelled) {
                        break;
                    }
                    Object writeResult;
                    try {
                        fileOutputStream.write(this.buffer, 0, read.intValue());
                        writeResult = Unit.INSTANCE;
                    } catch (Throwable th) {
                        writeResult = C1_2.j(th);
                    }
                    // A write error is handled like a read error: streams and target are closed
                    // and the entry fails.
                    if (writeResult instanceof Failure) {
                        try {
                            input.close();
                            fileOutputStream.close();
                        } catch (Throwable th) {
                            C1_2.j(th);
                        }
                        target.close();
                        break processEntry;
                    }
                    written += read.intValue();
                    // getSize is -1 when the entry does not record it, so progress moves only for
                    // known sizes: 65536 of 262144 bytes gives 0.25.
                    long size = zipEntry2.getSize();
                    if (size > 0L) {
                        this.progress = (float) written / size;
                    }
                }
                try {
                    input.close();
                    fileOutputStream.close();
                } catch (Throwable th) {
                    C1_2.j(th);
                }
                target.close();
                // getTime returns -1 when the entry has no time; the time is applied after the
                // target is closed.
                long time = zipEntry2.getTime();
                if (time != -1L) {
                    target.setLastModified(time);
                }
                entryOk = true;
            }
            // The first failed entry stops the loop; entries already written stay on disk.
            if (!entryOk) {
                success = false;
                break;
            }
        }
        try {
            // Errors while closing are handed to C1_2.j and never change the returned result.
            zipArchive.close();
            fileInputStream.close();
            this.archive.close();
        } catch (Throwable th) {
            C1_2.j(th);
        }
        return Boolean.valueOf(success);
    }
}
