// Stand-in for the ads SDK's ad request parcel (compile-only).
package app.ads;

import android.os.BaseBundle;

public final class PrefsHolder {
    public BaseBundle extras;
    public EditorActionListener listener;
    public String label;
}
