package app.filetree.ui2;

/**
 * Type of FileTreeUi.state; nothing reads or writes that field, so it holds nothing.
 */
public final class SessionState {
}
