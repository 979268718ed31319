package base;

import com.google.android.gms.internal.measurement.m2_2;

import java.util.Objects;

/** Caching supplier that drops its delegate once the value has been computed. */
public final class LazySupplier implements Supplier
{
    public volatile m2_2 delegate;

    public volatile boolean initialized;

    /**
     * Not volatile; it is published through the later write to initialized.
     */
    public Object value;
    @Override
    public final Object get()
    {
        if (!initialized)
        {
            synchronized (this)
            {
                if (!initialized)
                {
                    m2_2 delegate = this.delegate;
                    // The delegate must be set before the first get.
                    Objects.requireNonNull(delegate);
                    Object v = delegate.get();
                    value = v;
                    initialized = true;
                    // Dropping the delegate releases it after its single call. toString treats a
                    // null delegate as already computed.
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
        m2_2 d = delegate;
        String keyStr = (d == null) ? ("<supplier that returned " + value + ">") : d.toString();
        return "Suppliers.memoize(" + keyStr + ")";
    }
}
