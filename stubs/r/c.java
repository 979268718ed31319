// Compile-only stand-in for core's ActivityRecreator (its reflected members), used only by unreachable code in app/layout/TaskRunnable.java (kind 9).
package r;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class c {
    public static Class a;
    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;
    public static Handler g;
}
