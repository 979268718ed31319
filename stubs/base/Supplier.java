// Compile-only stand-in for Guava's Supplier, used only by unreachable code in base/ (a merged Guava copy).
package base;

/** Supplies a value; the base of the suppliers in this package. */
public interface Supplier {
    Object get();
}
