package app.functions;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Lets a Kotlin Function1 returning Boolean serve as a java.util.function.Predicate (for
 * Collection.removeIf). Every kind tests the same way.
 */
public final class PredicateWrapper implements Predicate {
    public final int kind;
    public final Function1 function;

    public PredicateWrapper(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
