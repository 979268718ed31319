// Stand-in for the measurement SDK's service (compile-only): has no trigger URIs.
package app.measurement;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public final class MeasurementService {
    public final Manager manager = new Manager();

    public static final class Manager {
        public final MeasurementHost.Logger logger = new MeasurementHost.Logger();

        public void checkOnWorkerThread() {
        }

        public List getTriggerUris(AppInfo app, Bundle params) {
            return Collections.emptyList();
        }

        public MeasurementHost.Logger getLogger() {
            return this.logger;
        }
    }
}
