// Stand-in for Firebase's ComponentContainer (compile-only).
package com.google.firebase.components;

public interface ComponentContainer {
    Object a(Class type);
}
