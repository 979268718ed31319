package app.filetree.ui2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.files.FileCategory;
import app.files.SafDocument;
import app.files.StorageFile;
import app.files.StorageHelper;
import com.bumptech.glide.Glide;
import com.rallalix.filetree.MainActivity;

import java.io.File;
import java.util.TreeSet;

/**
 * Full-screen image viewer over the overlay stack (FileTreeMenuFactory 3 and 14). Five ImageView
 * children show the image nodes in slots, centre slot 2 being the one opened; a horizontal swipe
 * past a quarter of the width slides to the next or previous image (CarouselShiftRunnable 0 / 1),
 * a shorter one snaps back. While shown, the system bars are hidden over a black background
 * (LifecycleCallback 0 re-applies that on every start; a tap hides them again).
 */
public final class CarouselView extends FrameLayout implements Animator.AnimatorListener {
    public final FileTreeNode2[] slots = new FileTreeNode2[5];
    public final MainActivity activity;
    public final Runnable singleTapAction;
    public final LifecycleCallback lifecycleCallback;
    // True while a slide or snap-back animation runs; touches are ignored meanwhile.
    public boolean busy;
    // Horizontal drag offset of all five slots, in pixels.
    public float offset;
    public float downX;
    public boolean dragging;
    // Shift to run when the running animation ends: 0 forward, 1 back, -1 none (snap-back).
    public int pendingShift = -1;

    public CarouselView(FileTreeNode2 node, MainActivity activity) {
        super(activity);
        this.activity = activity;
        this.singleTapAction = this::hideSystemBars;
        this.lifecycleCallback = new LifecycleCallback(0, this);
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        setBackgroundColor(0xFF000000);
        FileTreeNode2[] s = this.slots;
        s[2] = node;
        s[3] = nextOf(node);
        s[4] = s[3] == null ? null : nextOf(s[3]);
        s[1] = previousOf(node);
        s[0] = s[1] == null ? null : previousOf(s[1]);
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(imageView);
            bindSlot(imageView, s[i]);
        }
    }

    /** Loads the node's image into the view, or clears it for an empty slot. */
    public final void bindSlot(ImageView imageView, FileTreeNode2 node) {
        if (node == null) {
            Glide.with(this.activity).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        StorageFile file = node.file;
        if (file instanceof SafDocument) {
            Glide.with(this.activity).load((Uri) ((SafDocument) file).lazyStat.getValue()).into(imageView);
        } else {
            Glide.with(this.activity).load(new File(file.getPath())).into(imageView);
        }
    }

    /** The next image among the node's siblings, in list order, or null. */
    public static FileTreeNode2 nextOf(FileTreeNode2 node) {
        return siblingImage(node, true);
    }

    /** The previous image among the node's siblings, in list order, or null. */
    public static FileTreeNode2 previousOf(FileTreeNode2 node) {
        return siblingImage(node, false);
    }

    private static FileTreeNode2 siblingImage(FileTreeNode2 node, boolean forward) {
        FileTreeNode2 parent = node.parent;
        TreeSet siblings = parent == null ? null : parent.children;
        if (siblings == null) {
            return null;
        }
        FileTreeNode2 next = node;
        while (true) {
            next = (FileTreeNode2) (forward ? siblings.higher(next) : siblings.lower(next));
            if (next == null || StorageHelper.getFileCategory(next.file).category == FileCategory.IMAGE) {
                return next;
            }
        }
    }

    /** Snap-back frame: the offset runs from start back to 0. */
    public static void animateSnapBack(CarouselView view, float start, float end, ValueAnimator animation) {
        view.setOffset(start * (1.0f - animation.getAnimatedFraction()));
    }

    /** Slide frame: the offset runs from start to end (one width left or right). */
    public static void animateSlideIn(CarouselView view, float start, float end, ValueAnimator animation) {
        view.setOffset(start + (end - start) * animation.getAnimatedFraction());
    }

    public final void setOffset(float offset) {
        this.offset = offset;
        placeSlots();
    }

    /** Puts slot i one width per step left or right of the centre, moved by the drag offset. */
    public final void placeSlots() {
        int width = getWidth();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX((i - 2) * width + this.offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeSlots();
    }

    /**
     * The viewer covers the whole screen, so the overlay stack's tap-outside listener on it would
     * close it on any touch (as for PadView); the viewer handles its touches itself instead.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.busy) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - this.downX;
                if (this.dragging || Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    this.dragging = true;
                    setOffset(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.dragging) {
                    settle();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    this.singleTapAction.run();
                }
                break;
        }
        return true;
    }

    /** Ends a drag: slides to the neighbour past a quarter width (if there is one), else snaps back. */
    public final void settle() {
        float width = getWidth();
        float end = 0.0f;
        int kind = 0;
        this.pendingShift = -1;
        if (this.offset < -width / 4 && this.slots[3] != null) {
            end = -width;
            kind = 1;
            this.pendingShift = 0;
        } else if (this.offset > width / 4 && this.slots[1] != null) {
            end = width;
            kind = 1;
            this.pendingShift = 1;
        }
        this.busy = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(200L);
        animator.addUpdateListener(new AnimationUpdateListener(this, this.offset, end, kind));
        animator.addListener(this);
        animator.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.pendingShift >= 0) {
            new CarouselShiftRunnable(this, this.pendingShift).run();
            this.offset = 0.0f;
        }
        new CarouselShiftRunnable(this, 2).run();
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    public final void hideSystemBars() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(this.activity.getWindow(), this.activity.getWindow().getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added while the activity is started, the observer gets ON_START at once.
        this.activity.getLifecycle().addObserver(this.lifecycleCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.activity.getLifecycle().removeObserver(this.lifecycleCallback);
        // Back to the app's bars when the viewer closes.
        WindowCompat.getInsetsController(this.activity.getWindow(), this.activity.getWindow().getDecorView()).show(WindowInsetsCompat.Type.systemBars());
        this.activity.applySystemBarTheme(com.bumptech.glide.d_2.b);
    }
}
