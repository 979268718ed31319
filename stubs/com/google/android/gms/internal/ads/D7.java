// Stand-in for the ads SDK's flag key.
package com.google.android.gms.internal.ads;

public final class D7 {
}
