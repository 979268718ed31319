package app.adapters;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.files.EntryType;
import app.files.FileCategory;
import app.files.StorageFile;
import app.files.StorageHelper;
import app.filetree.ui2.Dimens;
import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.NewItemAction;
import app.filetree.ui2.NodeAction;

import com.google.android.gms.internal.measurement.u1;
import com.google.android.gms.internal.measurement.w1;
import com.rallalix.filetree.MainActivity;

import java.util.ArrayList;

/**
 * The circular action pad (ActionPadStyle.CIRCULAR_ACTION_PAD): a full-screen overlay that draws
 * the actions for one node as round buttons on a ring around the long-pressed point. MORE, COPY,
 * MOVE and CREATE swap the ring for that group's buttons; a tap beside the buttons goes back to
 * MAIN, and on MAIN it closes the pad.
 */
public final class PadView extends FrameLayout {
    /**
     * The mode a new pad opens in.
     */
    public static ActionMode actionMode = ActionMode.MAIN;

    public final MainActivity activity;
    public final FileTreeNode2 node;
    public final float centerX;
    public final float centerY;
    // Set by ModeAction and ClipboardModeAction; the ring is rebuilt when it changes.
    public ActionMode mode;
    public final ArrayList items;
    public final Paint paint;
    public MenuItem pressed;

    public PadView(MainActivity activity, FileTreeNode2 node, float x, float y) {
        super(activity);
        this.activity = activity;
        this.node = node;
        this.centerX = x;
        this.centerY = y;
        this.mode = actionMode;
        this.items = new ArrayList();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // The overlay id the pad's actions close it by (FileOperationAction 0, MenuAction 1 and 5).
        setId(MenuIds.menuId);
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        setWillNotDraw(false);
        buildItems();
    }

    public static final MainActivity getActivityOf(PadView padView) {
        return padView.activity;
    }

    /**
     * Copy or move the selection into dest (MenuAction 0, 7, 8, 9): write access first, then
     * FileOperationAction 0 closes the pad and pastes.
     */
    public static final void openFileDialogForNode(MainActivity activity, FileTreeNode2 dest, boolean move) {
        StorageHelper.requestAccess(activity, dest.file.getPath(), false, new FileOperationAction(activity, dest, move, 0));
    }

    /**
     * New folder or file in parent (TransferAction 0 to 3): write access first, then the name
     * dialog over the collapsed pad.
     */
    public static final void openFileDialog(FileTreeNode2 parent, PadView padView, MainActivity activity, boolean folder) {
        StorageHelper.requestAccess(activity, parent.file.getPath(), false, new NewItemAction(parent, padView, activity, folder));
    }

    public final void collapseToMain() {
        this.mode = ActionMode.MAIN;
        buildItems();
    }

    /**
     * The buttons of the current mode. Targets that need a parent are left out at a root, as the
     * actions read the parent without a check.
     */
    public final void buildItems() {
        ArrayList items = this.items;
        MainActivity activity = this.activity;
        FileTreeNode2 node = this.node;
        StorageFile file = node.file;
        boolean folder = file.getType() == EntryType.FOLDER;
        boolean isFile = file.getType() == EntryType.FILE || file.getType() == EntryType.SYMLINK_FILE;
        boolean hasParent = node.parent != null;
        items.clear();
        switch (this.mode) {
            case MAIN:
                if (folder) {
                    items.add(new MenuItem(this, 0, 2131230877, 2131755120, new MenuAction(activity, node, 1), u1.b));
                } else {
                    items.add(new MenuItem(this, 0, 2131230878, 2131755121, new MenuAction(activity, node, 2), u1.b));
                }
                items.add(new MenuItem(this, 1, 2131230838, 2131755110, new ClipboardModeAction(this, activity, 0), u1.c_2));
                items.add(new MenuItem(this, 2, 2131230839, 2131755118, new ClipboardModeAction(this, activity, 1), u1.d));
                items.add(new MenuItem(this, 3, 2131230880, 2131755092, new ModeAction(this, 1), u1.e));
                if (hasParent) {
                    items.add(new MenuItem(this, 4, 2131230835, 2131755112, new MenuAction(activity, node, 4), u1.f));
                }
                items.add(new MenuItem(this, 5, 2131230881, 2131755122, new MenuAction(activity, node, 3), u1.g));
                items.add(new MenuItem(this, 6, 2131230858, 2131755117, new ModeAction(this, 0), w1.f));
                break;
            case MORE:
                // The same choices as the vertical menu's "More" panel (FileTreeMenuFactory 13).
                if (hasParent) {
                    items.add(new MenuItem(this, 7, 2131230882, 2131755123, new TransferAction(activity, node, this, 4), u1.b));
                }
                items.add(new MenuItem(this, 8, 2131230885, 2131755124, new TransferAction(activity, node, this, 5), u1.c_2));
                boolean archive = isFile && StorageHelper.getFileCategory(file).category == FileCategory.ARCHIVE;
                if (hasParent && (folder || (file.getType() == EntryType.FILE && !archive))) {
                    items.add(new MenuItem(this, 9, 2131230804, 2131755108, new TransferAction(activity, node, this, 12), u1.d));
                } else if (hasParent && file.getType() == EntryType.FILE) {
                    items.add(new MenuItem(this, 10, 2131230837, 2131755114, new TransferAction(activity, node, this, 13), u1.d));
                }
                if (isFile) {
                    items.add(new MenuItem(this, 11, 2131230842, 2131755125, new TransferAction(activity, node, this, 9), u1.e));
                }
                if (folder) {
                    items.add(new MenuItem(this, 12, 2131230815, 2131755109, new NodeAction(node, 1), u1.f));
                    items.add(new MenuItem(this, 13, 2131230836, 2131755113, new NodeAction(node, 2), u1.g));
                }
                break;
            case COPY:
                if (folder) {
                    items.add(new MenuItem(this, 14, 2131230888, 2131755116, new MenuAction(activity, node, 8), u1.c_2));
                }
                if (hasParent) {
                    items.add(new MenuItem(this, 15, 2131230843, 2131755115, new MenuAction(activity, node, 7), u1.c_2));
                }
                break;
            case MOVE:
                if (folder) {
                    items.add(new MenuItem(this, 16, 2131230888, 2131755116, new MenuAction(activity, node, 0), u1.d));
                }
                if (hasParent) {
                    items.add(new MenuItem(this, 17, 2131230843, 2131755115, new MenuAction(activity, node, 9), u1.d));
                }
                break;
            default:
                // CREATE: beside the node, and inside it for a folder.
                if (hasParent) {
                    items.add(new MenuItem(this, 18, 2131230843, 2131755094, new TransferAction(activity, node, this, 0), u1.e));
                    items.add(new MenuItem(this, 19, 2131230841, 2131755093, new TransferAction(activity, node, this, 1), u1.e));
                }
                if (folder) {
                    items.add(new MenuItem(this, 20, 2131230888, 2131755096, new TransferAction(activity, node, this, 2), u1.e));
                    items.add(new MenuItem(this, 21, 2131230887, 2131755095, new TransferAction(activity, node, this, 3), u1.e));
                }
                break;
        }
        placeItems();
        invalidate();
    }

    /**
     * Spreads the buttons evenly on the ring, starting at the top. The centre is moved inside the
     * view just enough for the whole ring and its labels to show.
     */
    public final void placeItems() {
        ArrayList items = this.items;
        int count = items.size();
        float radius = Dimens.dpToPx(80);
        float margin = radius + Dimens.dpToPx(48);
        float cx = Math.max(margin, Math.min(getWidth() - margin, this.centerX));
        float cy = Math.max(margin, Math.min(getHeight() - margin, this.centerY));
        for (int i = 0; i < count; i++) {
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            MenuItem item = (MenuItem) items.get(i);
            item.posX = cx + (float) (radius * Math.cos(angle));
            item.posY = cy + (float) (radius * Math.sin(angle));
        }
    }

    public final MenuItem findItem(float x, float y) {
        float reach = Dimens.dpToPx(28);
        for (Object o : this.items) {
            MenuItem item = (MenuItem) o;
            float dx = x - item.posX;
            float dy = y - item.posY;
            if (dx * dx + dy * dy <= reach * reach) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeItems();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        Paint paint = this.paint;
        float buttonRadius = Dimens.dpToPx(24);
        paint.setTextSize(Dimens.dpToPx(12) * Dimens.textScale);
        for (Object o : this.items) {
            MenuItem item = (MenuItem) o;
            paint.setColor(com.bumptech.glide.d_2.d);
            canvas.drawCircle(item.posX, item.posY, buttonRadius, paint);
            // A pressed button shows its icon in the darker shade of its tint.
            Drawable icon = item.icon;
            icon.setColorFilter(item == this.pressed ? item.tintFilter : null);
            Rect bounds = icon.getBounds();
            canvas.save();
            canvas.translate(item.posX - bounds.width() / 2f, item.posY - bounds.height() / 2f);
            icon.draw(canvas);
            canvas.restore();
            paint.setColor(w1.d);
            canvas.drawText(item.label, item.posX, item.posY + buttonRadius + paint.getTextSize(), paint);
        }
    }

    /**
     * The pad covers the whole screen, so the overlay stack's tap-outside listener on it would
     * close it on any touch; the pad handles its taps itself instead.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.pressed = findItem(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP: {
                MenuItem item = findItem(event.getX(), event.getY());
                MenuItem wasPressed = this.pressed;
                this.pressed = null;
                invalidate();
                if (item == null) {
                    if (this.mode != ActionMode.MAIN) {
                        collapseToMain();
                    } else {
                        this.activity.getDialogStack().removeOverlayById(MenuIds.menuId);
                    }
                } else if (item == wasPressed) {
                    ActionMode before = this.mode;
                    item.action.invoke();
                    if (this.mode != before) {
                        buildItems();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                this.pressed = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
