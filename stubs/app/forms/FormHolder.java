// Stand-in for the consent SDK's form holder (compile-only).
package app.forms;

import java.util.concurrent.atomic.AtomicReference;

public final class FormHolder {
    public final AtomicReference formReference = new AtomicReference();
}
