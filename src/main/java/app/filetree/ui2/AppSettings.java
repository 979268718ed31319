package app.filetree.ui2;

/**
 * The name SettingToggleListener uses for SortSettings (the app list's settings): the same
 * statics.
 */
public abstract class AppSettings extends SortSettings {
}
