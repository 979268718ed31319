// Compile-only stand-in for AndroidX core's font-request callback, used only by unreachable code in DispatchTask (kind 22).
package app.filetree.fonts;

import android.graphics.Typeface;

public interface TypefaceConsumer {
    void onTypefaceLoaded(Typeface typeface);
}
