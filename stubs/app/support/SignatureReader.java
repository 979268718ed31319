// Compile-only stand-in for emoji2's DefaultEmojiCompatConfig helper, used only by unreachable code in app/util/CommonUtils.java (findEmojiFontProvider).
package app.support;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureReader {
    public SignatureReader(int kind) {
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return new Signature[0];
    }
}
