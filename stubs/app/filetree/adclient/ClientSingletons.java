// Stand-in for the ads SDK's client singletons (compile-only).
package app.filetree.adclient;

public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();

    public final Util util = new Util();

    public static final class Util {
        public Object toJson(Object value) {
            return value;
        }
    }
}
