package app.sort;

import android.system.StructStat;

import app.files.StorageFile;
import app.files.StorageHelper;
import app.filetree.ui2.AppInfoHolder;
import app.filetree.ui2.ExtensionProperty;
import app.filetree.ui2.FileProperty;
import app.filetree.ui2.FileProperty2;
import app.filetree.ui2.FilePropertyRef;
import app.filetree.ui2.LabelProperty;
import app.filetree.ui2.LabelProperty2;
import app.filetree.ui2.LastAccessProperty;
import app.filetree.ui2.NameKey;
import app.filetree.ui2.NameProperty;
import app.filetree.ui2.NodeFileProperty;
import app.filetree.ui2.PathProperty;

import java.util.function.Function;

/**
 * Sort key for Comparator.comparing, chosen by kind. AppInfoHolder: 1 and 2 the label (1 is
 * compared ignoring case, 2 breaks ties), 3 the APK size, 4 its modification time. StorageFile: 5
 * and 6 the name (same split as 1 and 2), 7 the modification time, 8 the extension, 9 the size.
 * 10 and 11 the file of a FileTreeNode2, 12 and 13 the file of a FileTreeNode. PathSize: 14 the
 * score, any other kind the path. A missing stat (3, 4, 7, 9) gives Long.MIN_VALUE, not a null key,
 * which comparing() would reject: such an entry keeps its row and sorts as the smallest.
 */
public final class KeyExtractor<T, R> implements Function<T, R> {
    public final int kind;

    public KeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final R apply(T obj) {
        Object key;
        switch (this.kind) {
            case 1:
                key = LabelProperty.label.get(obj);
                break;
            case 2:
                key = LabelProperty2.INSTANCE.get(obj);
                break;
            case 3:
                StructStat stat = ((AppInfoHolder) obj).stat;
                key = stat == null ? null : Long.valueOf(stat.st_size);
                break;
            case 4:
                key = StorageHelper.getModifiedTime(((AppInfoHolder) obj).stat);
                break;
            case 5:
                key = NameProperty.INSTANCE.get(obj);
                break;
            case 6:
                key = NameKey.INSTANCE.get(obj);
                break;
            case 7:
                key = ((StorageFile) obj).getLastModified();
                break;
            case 8:
                key = ExtensionProperty.INSTANCE.get(obj);
                break;
            case 9:
                key = ((StorageFile) obj).getSize();
                break;
            case 10:
                key = FileProperty2.INSTANCE.get(obj);
                break;
            case 11:
                key = FilePropertyRef.fileProperty.get(obj);
                break;
            case 12:
                key = NodeFileProperty.FILE_PROPERTY.get(obj);
                break;
            case 13:
                key = FileProperty.INSTANCE.get(obj);
                break;
            case 14:
                key = LastAccessProperty.INSTANCE.get(obj);
                break;
            default:
                key = PathProperty.INSTANCE.get(obj);
                break;
        }
        if (key == null && (this.kind == 3 || this.kind == 4 || this.kind == 7 || this.kind == 9)) {
            key = Long.MIN_VALUE;
        }
        return (R) key;
    }
}
