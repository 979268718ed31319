/*
 * Hides and shows the on-screen keyboard for the attached view, using the window's insets
 * controller where there is one and otherwise deferring to the superclass methods. q hides the
 * keyboard and u shows it. A null view skips all view-specific work and goes straight to the
 * superclass.
 */
package app.layout;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeController extends i0.j_2 {
    public View view;

    @Override // i0.j_2
    public final void q() {
        WindowInsetsController windowInsetsController;
        InputMethodManager inputMethodManager;
        View view = this.view;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        } else {
            windowInsetsController = null;
        }
        // When a controller exists, the superclass q is never called. The ButtonStyle listener is
        // attached only for this block and removed before the insets hide. If the AtomicBoolean it
        // was given is still false, the keyboard is first hidden through InputMethodManager as
        // well.
        if (windowInsetsController != null) {
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            ButtonStyle buttonStyle = new ButtonStyle(atomicBoolean);
            windowInsetsController.addOnControllableInsetsChangedListener(buttonStyle);
            if (!atomicBoolean.get() && view != null) {
                inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            windowInsetsController.removeOnControllableInsetsChangedListener(buttonStyle);
            windowInsetsController.hide(WindowInsets.Type.ime());
            return;
        }
        super.q();
    }

    @Override // i0.j_2
    public final void u() {
        WindowInsetsController windowInsetsController;
        View view = this.view;
        if (view != null) {
            if (Build.VERSION.SDK_INT < 33) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
            }
            if (view != null) {
                windowInsetsController = view.getWindowInsetsController();
            } else {
                windowInsetsController = null;
            }
            // Unlike q, u always calls super.u afterwards, even when the controller has already
            // shown the keyboard.
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsets.Type.ime());
            }
        }
        super.u();
    }

    public ImeController(int i, Object obj) {
        super(i, obj);
    }
}
