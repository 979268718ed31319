// Compile-only stand-in for emoji2's DefaultEmojiCompatConfig API 28 helper, used only by unreachable code in app/util/CommonUtils.java (findEmojiFontProvider).
package androidx.emoji2.text;

import app.support.SignatureReader;

public class c extends SignatureReader {
    public c(int kind) {
        super(kind);
    }
}
