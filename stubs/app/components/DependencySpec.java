// Stand-in for Firebase's Dependency (compile-only).
package app.components;

public final class DependencySpec {
    public final QualifiedType qualifiedType;

    public DependencySpec(QualifiedType qualifiedType) {
        this.qualifiedType = qualifiedType;
    }

    /**
     * Keeps only the type, without the required-or-optional and injection kinds that Firebase's
     * Dependency records.
     */
    public static DependencySpec of(Class type) {
        return new DependencySpec(QualifiedType.of(type));
    }
}
