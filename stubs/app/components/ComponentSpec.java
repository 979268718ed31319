// Stand-in for Firebase's Component (compile-only).
package app.components;

import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class ComponentSpec {
    public ComponentFactory f;

    /**
     * Stores nothing, unlike Firebase's Component.
     */
    public ComponentSpec(Object name, Set providedTypes, Set dependencies, int instantiation, int type, Object factory, Set publishedEvents) {
    }
}
