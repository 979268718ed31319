// Compile-only stand-in for kotlin.jvm.internal.ClassReference, used only by unreachable code in app/dialog/UiUtils.java (toBoxedClass).
package app.runtime;

import app.reflect.TypeRef;

public interface ClassTypeRef extends TypeRef {
    Class getJavaClass();
}
