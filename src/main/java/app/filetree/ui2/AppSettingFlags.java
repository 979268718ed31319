package app.filetree.ui2;

import java.util.ArrayList;

/**
 * Fields are volatile so a write on one thread is seen by other threads.
 */
public abstract class AppSettingFlags {
    public static final ArrayList flagList = new ArrayList();
    public static volatile boolean enabled = true;
    public static volatile boolean flagB = false;
    public static volatile boolean flagC = false;
}
