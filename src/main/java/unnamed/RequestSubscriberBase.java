/*
 * Adds an atomic requested counter, starting at zero, to the WipSubscriberMiddle hierarchy.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public class RequestSubscriberBase extends WipSubscriberMiddle {
    protected final AtomicLong requested = new AtomicLong();

    RequestSubscriberBase() {
    }
}
