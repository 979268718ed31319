// Compile-only stand-in for kotlin.reflect.KClass, used only by unreachable code in app/dialog/UiUtils.java (toBoxedClass).
package app.reflect;

public interface TypeRef {
}
