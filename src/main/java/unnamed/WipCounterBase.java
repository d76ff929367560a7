/*
 * Adds an AtomicInteger field wip, starting at zero, above WipCounterRoot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class WipCounterBase extends WipCounterRoot {
    protected final AtomicInteger wip = new AtomicInteger();

    WipCounterBase() {
    }
}
