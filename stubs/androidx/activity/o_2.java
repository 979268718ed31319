// Compile-only stand-in for androidx.activity's OnBackPressedDispatcherOwner, used only by unreachable code in app/dialog/UiUtils.java (setBackPressedDispatcher).
package androidx.activity;

public interface o_2 {
}
