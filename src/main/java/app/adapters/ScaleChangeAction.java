package app.adapters;

import functions.Callback;
import functions.ChangeListener;
import lang.UnitResult;

import com.rallalix.filetree.MainActivity;

/** Closes the scale dialog and passes the chosen value to the callback. */
public final class ScaleChangeAction implements ChangeListener {
    public final MainActivity activity;
    public final Callback callback;
    public final float value;

    public ScaleChangeAction(MainActivity activity, Callback callback, float value) {
        this.activity = activity;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object call() {
        // The dialog is closed first. Then the callback receives the value boxed as a Float.
        this.activity.getDialogStack().removeOverlayById(EditorActionListener.dialogId);
        Float newScale = this.value;
        this.callback.apply(newScale);
        return UnitResult.INSTANCE;
    }
}
