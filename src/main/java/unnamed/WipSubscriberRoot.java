package unnamed;

/**
 * Padding ahead of the wip counter of {@link WipSubscriberBase}, so that it shares no cache line with
 * the fields before it.
 */
class WipSubscriberRoot {
    volatile long p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15;
}
