/*
 * Touch states; ordinal() gives 0, 1 and 2 in the order listed.
 */
package app.adapters;

public enum TouchState {
  NONE, PRESS, SWIPE;
}
