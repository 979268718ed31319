// Stand-in for the consent SDK's ConsentRequestParameters.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public ConsentRequestParameters(int kind) {
    }
}
