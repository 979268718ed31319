// Stand-in for Firebase's LibraryVersion (compile-only).
package app.versions;

public final class VersionInfo {
    public final String name;
    public final String version;

    public VersionInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
