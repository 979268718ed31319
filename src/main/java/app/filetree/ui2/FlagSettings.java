/*
 * Holds three global display toggles, for APK icons, image thumbnails and video thumbnails, each
 * true by default. A listener list sits alongside them. The flags are volatile, so a write on one
 * thread is seen by readers on others.
 */
package app.filetree.ui2;

import java.util.ArrayList;

public abstract class FlagSettings {

    public static volatile boolean showApkIcons;

    public static volatile boolean showImageThumbnails;

    public static volatile boolean showVideoThumbnails;
    public static final ArrayList listeners;

    static {
        showApkIcons = true;
        showImageThumbnails = true;
        showVideoThumbnails = true;
        listeners = new ArrayList();
    }
}
