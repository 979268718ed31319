package app.adapters;

import android.view.View;
import android.widget.FrameLayout;

import app.filetree.ui2.ScrollFadeTouchListener;
import com.rallalix.filetree.MainActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The overlays (menus, dialogs, progress pages) shown over the activity's root FrameLayout, last
 * pushed on top. Each view is built by a factory from the MainActivity; its id is what
 * removeOverlayById finds.
 */
public final class OverlayStack extends ActionQueue {
  /**
   * Static, so the open overlays outlive a recreate() of the activity; the new activity's stack
   * shows them again.
   */
  public static final ArrayList overlayEntries = pending;
  public static final ArrayList stack = pending;
  public final FrameLayout root;

  public OverlayStack(FrameLayout root) {
    this.root = root;
    // The old views belong to the destroyed activity, so each open overlay is built anew here.
    for (Object entry : overlayEntries) {
      show((OverlayEntry) entry);
    }
  }

  public static boolean hasOverlayWithId(int id) {
    for (Object entry : overlayEntries) {
      if (((OverlayEntry) entry).id == id) {
        return true;
      }
    }
    return false;
  }

  /**
   * onDismiss, if given, is called with the activity whenever the overlay goes, by back, by a
   * tap outside it (only when dismissOnTouch) or by id.
   */
  @Override
  public final void pushOverlay(Function1 factory, Function1 onDismiss, boolean dismissOnTouch) {
    OverlayEntry entry = new OverlayEntry(factory, onDismiss, dismissOnTouch);
    overlayEntries.add(entry);
    show(entry);
  }

  @Override
  public final void removeOverlayById(int id) {
    for (int i = overlayEntries.size() - 1; i >= 0; i--) {
      if (((OverlayEntry) overlayEntries.get(i)).id == id) {
        remove(i);
        return;
      }
    }
  }

  public final void popTopOverlay() {
    if (!overlayEntries.isEmpty()) {
      remove(overlayEntries.size() - 1);
    }
  }

  private void show(OverlayEntry entry) {
    View view = (View) entry.factory.invoke((MainActivity) root.getContext());
    // Touches that reach the overlay's own frame (outside its panel) go no further down.
    view.setOnTouchListener(new ScrollFadeTouchListener(2, this));
    entry.view = view;
    entry.id = view.getId();
    root.addView(view);
  }

  private void remove(int index) {
    OverlayEntry entry = (OverlayEntry) overlayEntries.remove(index);
    root.removeView(entry.view);
    if (entry.onDismiss != null) {
      entry.onDismiss.invoke((MainActivity) root.getContext());
    }
  }
}
