/*
 * Builds a details panel for one file-tree node: name, path, size, modification time, an ls-style
 * permission string, uid and gid with owner and group names, and, when one exists, the package
 * name owning the uid. The size row is a text view handed to showLoadingIndicator with the
 * SizeCalculator supplied at construction. Numeric fields come from the node's StructStat, and
 * owner and group names come from a separate NIO POSIX attribute read. Each source can fail
 * independently: a missing stat leaves "?" placeholders, and a failed attribute read leaves the
 * names empty.
 */
package app.adapters;

import app.filetree.ui2.FileTreeNode2;
import app.files.StorageFile;
import app.dialog.UiUtils;
import app.util.CommonUtils;

import android.graphics.Typeface;
import android.system.OsConstants;
import android.system.StructStat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.rallalix.filetree.MainActivity;
import com.google.android.gms.internal.measurement.C1_2;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttributeView;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileInfoContent implements Function1 {
    public final FileTreeNode2 fileTree;
    public final SizeCalculator sizeTask;
    /**
     * Passed to createScrollablePanel in the same argument slot that ContentFactory mode 0 uses.
     */
    public final int padding;

    public FileInfoContent(FileTreeNode2 fileTreeNode2, SizeCalculator sizeCalculator, int i) {
        this.fileTree = fileTreeNode2;
        this.sizeTask = sizeCalculator;
        this.padding = i;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = (MainActivity) obj;
        Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
        StorageFile storageFile = this.fileTree.file;
        TextView createPaddedTextView = CommonUtils.createPaddedTextView(mainActivity, "");
        CommonUtils.showLoadingIndicator(createPaddedTextView, this.sizeTask);
        StructStat stat = storageFile.getStat();
        String placeholder = "?";
        // st_mtime is in seconds while formatDateTime expects milliseconds, hence the
        // multiplication by 1000. A missing stat shows "?".
        String formatDateTime = stat == null ? "?" : DateUtils.formatDateTime(mainActivity, stat.st_mtime * 1000, 524311);
        String permissions = placeholder;
        String ownerName = "";
        String groupName = "";
        // Typed Object so it can hold either the "?" string or the Integer uid. String
        // concatenation below prints either form.
        Object uid = placeholder;
        Object gid = placeholder;
        if (stat != null) {
            // ls-style mode string, e.g. drwxr-xr-x
            char[] modeChars = new char[10];
            // Every position starts as '-', so any bit found clear leaves a dash.
            for (int index = 0; index < 10; index++) {
                modeChars[index] = '-';
            }
            boolean othersExecute = true;
            int mode = stat.st_mode;
            // S_IFMT masks out the file-type bits, which are then compared against each known
            // type. Any other type shows '?'.
            int fileType = OsConstants.S_IFMT & mode;
            modeChars[0] = fileType == OsConstants.S_IFSOCK ? 's' : fileType == OsConstants.S_IFLNK ? 'l' : fileType == OsConstants.S_IFREG ? '-' : fileType == OsConstants.S_IFDIR ? 'd' : fileType == OsConstants.S_IFBLK ? 'b' : fileType == OsConstants.S_IFCHR ? 'c' : fileType == OsConstants.S_IFIFO ? 'p' : '?';
            if ((OsConstants.S_IRUSR & mode) != 0) {
                modeChars[1] = 'r';
            }
            if ((OsConstants.S_IWUSR & mode) != 0) {
                modeChars[2] = 'w';
            }
            // setuid replaces the owner execute slot: 's' when owner execute is also set, 'S' when
            // it is not. Mode 04755 gives -rwsr-xr-x.
            if ((OsConstants.S_ISUID & mode) != 0) {
                modeChars[3] = (mode & OsConstants.S_IXUSR) != 0 ? 's' : 'S';
            } else if ((mode & OsConstants.S_IXUSR) != 0) {
                modeChars[3] = 'x';
            }
            if ((OsConstants.S_IRGRP & mode) != 0) {
                modeChars[4] = 'r';
            }
            if ((OsConstants.S_IWGRP & mode) != 0) {
                modeChars[5] = 'w';
            }
            // setgid works the same way on the group execute slot.
            if ((OsConstants.S_ISGID & mode) != 0) {
                modeChars[6] = (mode & OsConstants.S_IXGRP) != 0 ? 's' : 'S';
            } else if ((mode & OsConstants.S_IXGRP) != 0) {
                modeChars[6] = 'x';
            }
            if ((OsConstants.S_IROTH & mode) != 0) {
                modeChars[7] = 'r';
            }
            if ((OsConstants.S_IWOTH & mode) != 0) {
                modeChars[8] = 'w';
            }
            // The sticky bit uses the others execute slot: 't' when others may execute, 'T'
            // otherwise. Mode 01777 on a directory gives drwxrwxrwt.
            if ((OsConstants.S_ISVTX & mode) != 0) {
                if ((mode & OsConstants.S_IXOTH) == 0) {
                    othersExecute = false;
                }
                modeChars[9] = othersExecute ? 't' : 'T';
            } else if ((mode & OsConstants.S_IXOTH) != 0) {
                modeChars[9] = 'x';
            }
            permissions = new String(modeChars);
            uid = Integer.valueOf(stat.st_uid);
            gid = Integer.valueOf(stat.st_gid);
        }
        try {
            // Read separately from the stat, so owner and group names can be missing while the uid
            // and gid are still shown.
            Path path = FileSystems.getDefault().getPath(storageFile.getPath());
            // NOFOLLOW_LINKS reads a symlink's own owner and group rather than its target's.
            LinkOption[] linkOptionArr = {LinkOption.NOFOLLOW_LINKS};
            FileAttributeView fileAttributeView = Files.getFileAttributeView(path, PosixFileAttributeView.class, linkOptionArr);
            // Files.getFileAttributeView returns null when the view is unsupported. The check then
            // throws, and the catch below leaves both names empty.
            Intrinsics.checkNotNullExpressionValue(fileAttributeView, "getFileAttributeView(...)");
            PosixFileAttributes posixAttributes = ((PosixFileAttributeView) fileAttributeView).readAttributes();
            ownerName = posixAttributes.owner().getName();
            groupName = posixAttributes.group().getName();
        } catch (Throwable th) {
            C1_2.j(th);
        }
        String string = mainActivity.getString(2131755084);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        TextView textView = CommonUtils.createTextView(mainActivity, string);
        TextView textView2 = CommonUtils.createPaddedTextView(mainActivity, storageFile.getName());
        String string2 = mainActivity.getString(2131755085);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        TextView textView3 = CommonUtils.createTextView(mainActivity, string2);
        TextView textView4 = CommonUtils.createPaddedTextView(mainActivity, storageFile.getPath());
        String string3 = mainActivity.getString(2131755088);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        TextView textView5 = CommonUtils.createTextView(mainActivity, string3);
        String string4 = mainActivity.getString(2131755083);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        TextView textView6 = CommonUtils.createTextView(mainActivity, string4);
        Intrinsics.checkNotNull(formatDateTime);
        TextView textView7 = CommonUtils.createPaddedTextView(mainActivity, formatDateTime);
        String string5 = mainActivity.getString(2131755086);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        TextView textView8 = CommonUtils.createTextView(mainActivity, string5);
        TextView textView9 = CommonUtils.createPaddedTextView(mainActivity, permissions);
        // A monospace font keeps the ten permission characters in fixed columns.
        textView9.setTypeface(Typeface.MONOSPACE);
        // Rows alternate heading and value. The size heading is paired with the loading-indicator
        // view. Uid shows as "1000 (name)", or "? ()" when both stat and names are missing.
        // arrayListOf keeps the list mutable for the optional rows below.
        ArrayList rows = CollectionsKt.arrayListOf(new View[]{textView, textView2, textView3, textView4, textView5, createPaddedTextView, textView6, textView7, textView8, textView9, CommonUtils.createTextView(mainActivity, "Uid (User)"), CommonUtils.createPaddedTextView(mainActivity, uid + " (" + ownerName + ")"), CommonUtils.createTextView(mainActivity, "Gid (Group)"), CommonUtils.createPaddedTextView(mainActivity, gid + " (" + groupName + ")")});
        if (stat != null) {
            // PackageManager.getNameForUid returns null for a uid with no package. In that case,
            // and when stat is null, the two Package rows are left out.
            String nameForUid = mainActivity.getPackageManager().getNameForUid(stat.st_uid);
            if (nameForUid != null) {
                rows.add(CommonUtils.createTextView(mainActivity, "Package"));
                rows.add(CommonUtils.createPaddedTextView(mainActivity, nameForUid));
            }
        }
        return UiUtils.createScrollablePanel(mainActivity, rows, Integer.valueOf(2131755122), null, null, null, null, 0, 0, 0, this.padding, 0, 0, 0, 516080);
    }
}
