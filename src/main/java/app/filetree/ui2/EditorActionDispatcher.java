package app.filetree.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

import functions.ChangeListener;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final ChangeListener action;
    public final int kind;

    public EditorActionDispatcher(ChangeListener changeListener, int i) {
        this.kind = i;
        this.action = changeListener;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // kind selects the type action is cast to, and a kind that does not match the listener's
        // class throws ClassCastException. Every branch returns false, so the TextView still runs
        // its default action handling.
        switch (this.kind) {
            case 0:
                ((ArchiveOrExtractAction) this.action).onChanged();
                return false;
            case 1:
                ((FolderActionTask) this.action).onChanged();
                return false;
            case 2:
                ((ArchiveOrExtractAction) this.action).onChanged();
                return false;
            case 3:
                ((FolderActionTask2) this.action).onChanged();
                return false;
            default:
                ((ActionTask) this.action).onChanged();
                return false;
        }
    }
}
