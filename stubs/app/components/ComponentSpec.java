// Stand-in for Firebase's Component (compile-only).
package app.components;

import java.util.Set;

public final class ComponentSpec {
    public e2.d_2 f;

    public ComponentSpec(Object name, Set providedTypes, Set dependencies, int instantiation, int type, Object factory, Set publishedEvents) {
    }
}
