// Stand-in for Play services' connection callbacks (compile-only).
package app.connection;

import app.api.FailureListener;
import app.api.MobileAdsInitializer;

public interface ConnectionHandler extends MobileAdsInitializer, FailureListener {
}
