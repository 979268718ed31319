package app.filetree.ui2;

import com.rallalix.filetree.MainActivity;

/**
 * The name the main menu, the selection panel and the history panel use for ActionHandler (their
 * kinds are ActionHandler's): the same class.
 */
public final class MainMenuAction extends ActionHandler {
    public MainMenuAction(MainActivity activity, int kind) {
        super(activity, kind);
    }
}
