// Stand-in for Firebase's FirebaseCommonRegistrar (installer name sanitizer).
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
