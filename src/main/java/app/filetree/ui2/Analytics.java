package app.filetree.ui2;

/**
 * The name FileTreeMenuFactory and ItemLongClickListener use for AnalyticsHolder (its executor and
 * getFirebaseAnalytics()): the same statics.
 */
public abstract class Analytics extends AnalyticsHolder {
}
