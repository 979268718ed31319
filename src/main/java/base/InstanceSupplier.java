/*
 * Supplier that returns the object given at construction on every get. Equality and hashing are
 * based on that object, and a null instance is allowed.
 */
package base;

import java.io.Serializable;
import java.util.Arrays;

/** Supplier that always returns the same instance. */
public final class InstanceSupplier implements Supplier, Serializable
{
    public final Object instance;

    public InstanceSupplier(Object instance)
    {
        this.instance = instance;
    }
    @Override
    public final Object get()
    {
        return instance;
    }
    @Override
    public final String toString()
    {
        return "Suppliers.ofInstance(" + instance + ")";
    }
    @Override
    public final int hashCode()
    {
        // Hashes a one-element array, so a null instance gives 31 instead of throwing.
        return Arrays.hashCode(new Object[] { instance });
    }
    @Override
    public final boolean equals(Object o)
    {
        if (o instanceof InstanceSupplier)
        {
            InstanceSupplier that = (InstanceSupplier) o;
            // The reference check covers two null instances; otherwise equals is called only on a
            // non-null instance.
            return instance == that.instance || (instance != null && instance.equals(that.instance));
        }
        return false;
    }
}
