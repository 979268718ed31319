package app.filetree.ui2;

import java.util.ArrayList;

/**
 * All three flags start true. There are no setters, so writes go straight to the volatile fields.
 */
public abstract class FlagSettings {

    public static volatile boolean showHiddenFiles;

    public static volatile boolean showThumbnails;

    public static volatile boolean useDarkTheme;
    public static final ArrayList listeners;

    static {
        showHiddenFiles = true;
        showThumbnails = true;
        useDarkTheme = true;
        listeners = new ArrayList();
    }
}
