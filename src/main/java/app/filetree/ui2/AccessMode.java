/*
 * Declares the four constants NONE, READ, WRITE and RW, with no data or behavior attached.
 */
package app.filetree.ui2;

public enum AccessMode {
    NONE,
    READ,
    WRITE,
    RW
}
