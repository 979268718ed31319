/*
 * Routes an IME editor action from a TextView to a stored Function0; kind picks the concrete
 * action class to cast to.
 */
package app.filetree.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final Function0 action;
    public final int kind;

    public EditorActionDispatcher(Function0 changeListener, int i) {
        this.kind = i;
        this.action = changeListener;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Every branch returns false, leaving the event unconsumed so the TextView still does its
        // default handling; kind must match the action's class or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((ArchiveOrExtractAction) this.action).invoke();
                return false;
            case 1:
                ((NewItemAction) this.action).invoke();
                return false;
            case 2:
                ((ArchiveOrExtractAction) this.action).invoke();
                return false;
            case 3:
                ((RenameAction) this.action).invoke();
                return false;
            default:
                ((ActionTask) this.action).invoke();
                return false;
        }
    }
}
