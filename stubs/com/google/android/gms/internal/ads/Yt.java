// Stand-in for the ads SDK's shaded character matcher: matches one character.
package com.google.android.gms.internal.ads;

public final class Yt {
    public final char c;

    public Yt(char c) {
        this.c = c;
    }
}
