// Stand-in for Firebase's ComponentFactory (compile-only).
package com.google.firebase.components;

public interface ComponentFactory {
    Object d(ComponentContainer container);
}
