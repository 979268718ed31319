package app.filetree.ui2;

public abstract class StartupTimer {
    public static volatile long elapsedMillis = 1;
    public static final int NONE = 0;
    /**
     * Taken when this class is first initialized, not at process start.
     */
    public static volatile long startTimeMillis = System.currentTimeMillis();

    // Name the settings reader uses for NONE.
    public static final int status = NONE;
}
