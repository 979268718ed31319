/*
 * A base that carries an optional InputStreamHolder, null until set.
 */
package app.stream;

import com.google.android.gms.internal.measurement.u1;

public abstract class StreamSource extends u1 {
    public InputStreamHolder source;

    public StreamSource() {
    }
}
