// Stand-in for the ads SDK's shaded string splitter: splits on one character.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class vo {
    public final char separator;

    public vo(char separator) {
        this.separator = separator;
    }

    public static vo d(Yt matcher) {
        return new vo(matcher.c);
    }

    public List<String> g(CharSequence text) {
        ArrayList<String> parts = new ArrayList<>();
        String s = text.toString();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == separator) {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(s.substring(start));
        // The list returned here can be modified, unlike the unmodifiable list from Guava's
        // Splitter.splitToList.
        return parts;
    }
}
