// Stand-in for Firebase's Qualified type key (compile-only).
package app.components;

public final class QualifiedType {
    public final Class type;

    public QualifiedType(Class type) {
        this.type = type;
    }

    public static QualifiedType of(Class type) {
        return new QualifiedType(type);
    }

    @Override
    public boolean equals(Object o) {
        // Ignores the qualifier, unlike Firebase's Qualified equality.
        return o instanceof QualifiedType && ((QualifiedType) o).type == this.type;
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }
}
