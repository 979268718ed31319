/*
 * Non-empty Optional that wraps one reference and compares and hashes by that reference's own
 * equals and hashCode.
 */
package base;

/** Implementation of {@link Optional} containing a non-null reference. */
public final class Present extends Optional
{
    public final Object reference;

    public Present(Object reference)
    {
        this.reference = reference;
    }
    @Override
    public final Object get()
    {
        return reference;
    }
    @Override
    public final boolean isPresent()
    {
        return true;
    }
    @Override
    public final boolean equals(Object object)
    {
        if (object instanceof Present)
        {
            Present other = (Present) object;
            // Only another Present can be equal, and the wrapped reference must be non-null
            // because equals is called on it.
            return reference.equals(other.reference);
        }
        return false;
    }
    @Override
    public final int hashCode()
    {
        // Adds a fixed offset to the reference's own hash.
        return reference.hashCode() + 1502476572;
    }
    @Override
    public final String toString()
    {
        return "Optional.of(" + reference + ")";
    }
}
