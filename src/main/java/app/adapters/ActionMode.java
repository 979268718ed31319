/*
 * The modes a PadView can take; ModeAction and ClipboardModeAction assign them to its mode field.
 */
package app.adapters;

public enum ActionMode {
  MAIN, MORE, COPY, CREATE, MOVE;
}
