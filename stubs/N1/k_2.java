// Stand-in for the consent SDK's form loader (compile-only): no form is ever available.
package N1;

import java.util.concurrent.atomic.AtomicReference;

public final class k_2 {
    public final AtomicReference c = new AtomicReference();
    public final O_2 a = new O_2(new c());
}
