// Stand-in for the measurement SDK's conditional-user-property callback (compile-only).
package com.google.android.gms.internal.measurement;

public final class L_2 {
}
