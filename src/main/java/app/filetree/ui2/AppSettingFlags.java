/*
 * Global display switches read across threads: size shown by default, date and time hidden.
 */
package app.filetree.ui2;

import java.util.ArrayList;

public abstract class AppSettingFlags {
    public static final ArrayList listeners = new ArrayList();
    public static volatile boolean showSize = true;
    public static volatile boolean showDate = false;
    public static volatile boolean showTime = false;
}
