/*
 * Adds an AtomicInteger field wip, starting at zero, above WipSubscriberRoot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class WipSubscriberBase extends WipSubscriberRoot {
    protected final AtomicInteger wip = new AtomicInteger();

    WipSubscriberBase() {
    }
}
