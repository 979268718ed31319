package com.google.android.gms.internal.measurement;

/**
 * The delegate type of base.LazySupplier and base.MemoizingSupplier: a plain supplier.
 */
public interface m2_2 extends base.Supplier {
}
