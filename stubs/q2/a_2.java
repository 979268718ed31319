// Stand-in for Firebase's LibraryVersion (compile-only).
package q2;

import app.versions.VersionInfo;

public final class a_2 extends VersionInfo {
    public a_2(String name, String version) {
        super(name, version);
    }
}
