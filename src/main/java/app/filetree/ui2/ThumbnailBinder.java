/*
 * Handles the outcome of a Glide thumbnail request for one file. On failure it records the file in
 * IconCache.thumbnailFailures and puts a fixed error drawable on the image view. On success it
 * lets the request go on as usual.
 */
package app.filetree.ui2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.files.FileCategory;
import app.files.StorageFile;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.C1_2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public final class ThumbnailBinder implements RequestListener<Drawable> {
    public final StorageFile entry;
    public final ImageView imageView;
    public final FileCategory fileType;

    public ThumbnailBinder(StorageFile file, ImageView imageView, FileCategory category) {
        this.entry = file;
        this.imageView = imageView;
        this.fileType = category;
    }

    /**
     * The failure entry is keyed by the file's path and stores its size and last-modified time as
     * a LongPair. The drawable is set on imageView directly, so target is only null-checked. IMAGE
     * takes C1_2.z and every other category takes C1_2.B; a null value there throws
     * UninitializedPropertyAccessException instead of clearing the view.
     */
    public final void loadInto(Target target) {
        Drawable imageError;
        Intrinsics.checkNotNullParameter(target, "target");
        StorageFile file = this.entry;
        IconCache.thumbnailFailures.put(file.getPath(), new LongPair(file.getSize(), file.getLastModified()));
        FileCategory fileCategory = FileCategory.IMAGE;
        FileCategory category = this.fileType;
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

    /**
     * A failed thumbnail load records the failure and shows the category's error icon. true keeps
     * Glide from then putting its (absent) error drawable over that icon.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        loadInto(target);
        return true;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // false lets Glide put the loaded drawable on the target itself.
        return false;
    }
}
