// Stand-in for the consent SDK's form delegate and failure listener (compile-only): ignores errors.
package q2;

import N1.O_2;

import com.google.android.ump.ConsentInformation;

public final class c implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public O_2 p;

    public c(int kind) {
    }

    public c(int kind, Object target) {
    }

    public Object b() {
        return this.p == null ? null : this.p.b();
    }

    @Override
    public void d(Object error) {
    }
}
