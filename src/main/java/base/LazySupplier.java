/*
 * Supplier that computes its value once from the delegate field, then sets that field to null. The
 * delegate is assigned through the public field and must be non-null before the first get. Later
 * calls return the cached value without touching the delegate.
 */
package base;

import java.util.Objects;

/** Caching supplier that drops its delegate once the value has been computed. */
public final class LazySupplier implements Supplier
{
    public volatile Supplier delegate;

    public volatile boolean initialized;

    public Object value;
    @Override
    public final Object get()
    {
        // initialized is volatile and written after value, so a thread that reads true also sees
        // the stored value without taking the lock.
        if (!initialized)
        {
            synchronized (this)
            {
                if (!initialized)
                {
                    Supplier delegate = this.delegate;
                    // A null delegate throws NullPointerException here and leaves initialized
                    // false, so a later get tries again.
                    Objects.requireNonNull(delegate);
                    Object v = delegate.get();
                    value = v;
                    initialized = true;
                    this.delegate = null;
                    return v;
                }
            }
        }
        return value;
    }
    @Override
    public final String toString()
    {
        Supplier d = delegate;
        // Once the value is computed the delegate is null, so the cached value is shown instead.
        String keyStr = (d == null) ? ("<supplier that returned " + value + ">") : d.toString();
        return "Suppliers.memoize(" + keyStr + ")";
    }
}
