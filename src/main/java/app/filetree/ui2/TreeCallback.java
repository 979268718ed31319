package app.filetree.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action of the version item on the More page (kind 3). A tap there has nothing to open, so
 * every kind returns without acting.
 */
public final class TreeCallback implements Function0 {
    public final int kind;

    public TreeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
