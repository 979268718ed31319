// Compile-only stand-in for androidx.core's FontRequest, used only by unreachable code in app/util/CommonUtils.java (findEmojiFontProvider).
package app.fonts;

import java.util.List;

public final class FontQuery {
    public FontQuery(String authority, String packageName, String query, List certificates) {
    }
}
