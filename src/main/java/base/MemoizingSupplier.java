package base;

import java.io.Serializable;

/** Supplier that calls its delegate once and then returns the cached result. */
public final class MemoizingSupplier implements Supplier, Serializable
{
    public final Supplier delegate;

    public MemoizingSupplier(Supplier delegate)
    {
        this.delegate = delegate;
    }
    @Override
    public final Object get()
    {
        // Double-checked locking: the delegate runs at most once.
        if (!initialized)
        {
            synchronized (this)
            {
                if (!initialized)
                {
                    Object v = delegate.get();
                    value = v;
                    // The volatile write of initialized comes after value is set, so a thread that
                    // sees true on the unlocked check also sees value.
                    initialized = true;
                    return v;
                }
            }
        }
        return value;
    }
    @Override
    public final String toString()
    {
        Object d = initialized ? ("<supplier that returned " + value + ">") : delegate;
        return "Suppliers.memoize(" + d + ")";
    }
    /**
     * Both fields are transient, so a deserialized copy starts uninitialized and calls the
     * delegate again.
     */
    public transient volatile boolean initialized;
    public transient Object value;
}
