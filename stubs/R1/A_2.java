// Stand-in for the consent SDK's ConsentRequestParameters.
package R1;

import app.measurement.TimeThread;

public final class A_2 extends TimeThread {
    public A_2(int kind) {
    }
}
