/*
 * Adds an AtomicInteger field wip, starting at zero, above PaddedWipCounterRoot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class PaddedWipCounterBase extends PaddedWipCounterRoot {
    protected final AtomicInteger wip = new AtomicInteger();

    PaddedWipCounterBase() {
    }
}
