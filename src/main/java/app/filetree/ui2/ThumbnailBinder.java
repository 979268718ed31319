package app.filetree.ui2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.files.FileCategory;
import app.files.StorageFile;
import app.images.ThumbnailTarget;
import app.internal.Intrinsics;
import com.google.android.gms.internal.measurement.C1_2;

/**
 * Puts the fallback drawable for a file's category into the image view.
 */
public final class ThumbnailBinder {
    public final StorageFile entry;
    public final ImageView imageView;
    public final FileCategory fileType;

    public ThumbnailBinder(StorageFile file, ImageView imageView, FileCategory category) {
        this.entry = file;
        this.imageView = imageView;
        this.fileType = category;
    }

    public final void loadInto(ThumbnailTarget target) {
        Drawable imageError;
        Intrinsics.checkNotNullParameter(target, "target");
        StorageFile file = this.entry;
        // Records the file's size and last-modified time under its path. Any earlier entry for
        // that path is replaced.
        ScrollPositions.scrollPositionsByPath.put(file.getPath(), new LongPair(file.getSize(), file.getLastModified()));
        FileCategory fileCategory = FileCategory.IMAGE;
        FileCategory category = this.fileType;
        // IMAGE files get C1_2.z and every other category gets C1_2.B. If the chosen drawable is
        // null this throws rather than leaving the view unchanged.
        if (category == fileCategory) {
            imageError = C1_2.z;
            if (imageError == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageError");
                throw null;
            }
        } else {
            imageError = C1_2.B;
            if (imageError == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoError");
                throw null;
            }
        }
        this.imageView.setImageDrawable(imageError);
    }
}
