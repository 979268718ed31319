/*
 * Action bound to one fixed scale value. It closes the overlay under ViewFactory.labelId, then
 * hands the value, boxed as a Float, to the callback, for example a GridBuilder scale mode, which
 * casts its argument to Float.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.rallalix.filetree.MainActivity;

/** Closes the scale dialog and passes the chosen value to the callback. */
public final class ScaleChangeAction implements Function0 {
    public final MainActivity activity;
    public final Function1 callback;
    public final float value;

    public ScaleChangeAction(MainActivity activity, Function1 callback, float value) {
        this.activity = activity;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Closing the overlay before the callback runs means an overlay the callback pushes is not
        // removed by this call.
        this.activity.getDialogStack().removeOverlayById(ViewFactory.labelId);
        Float newScale = this.value;
        this.callback.invoke(newScale);
        return Unit.INSTANCE;
    }
}
