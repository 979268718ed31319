/*
 * Relays proxy calls onto a fixed AppInfo object by reflection and can serve as the handler given
 * to CommonUtils.createProxy; the lookup is repeated on every call.
 */
package app.util;

import app.info.AppInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Forwards each call to the method of the same name and parameters on the target,
// resolved through the target's class loader.
public final class ReflectiveInvocationHandler implements InvocationHandler {

    public final AppInfo target;

    public ReflectiveInvocationHandler(AppInfo target) {

        super();
        this.target = target;
    }

    /**
     * Resolves the declaring class by name through AppInfo's loader, finds a declared method with
     * the same name and parameters, and calls it on target.
     */
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        AppInfo target = this.target;
        ClassLoader classLoader = AppInfo.class.getClassLoader();

        try {
            String className = method.getDeclaringClass().getName();
            Class declaringClass = Class.forName(className, true, classLoader);
            Class[] parameterTypes = method.getParameterTypes();
            Method targetMethod = declaringClass.getDeclaredMethod(method.getName(), parameterTypes);
            return targetMethod.invoke(target, args);
        } catch (InvocationTargetException e) {

            // Rethrows what the target method threw, unwrapped.
            throw e.getTargetException();

        } catch (ReflectiveOperationException e) {

            // Lookup failures become a RuntimeException naming the method.
            StringBuilder message = new StringBuilder("Reflection failed for method ");
            message.append(method);
            throw new RuntimeException(message.toString(), e);
        }
    }
}
