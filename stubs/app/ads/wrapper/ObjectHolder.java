// Stand-in for the ads SDK's object wrapper and its unwrap (compile-only).
package app.ads.wrapper;

public final class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }

    public static Object unwrap(ObjectHolder holder) {
        return holder.value;
    }
}
