/*
 * Extends RequestSubscriberBase with a protected constructor, adding no fields or behavior.
 */
package unnamed;

public class RequestSubscriberLeaf extends RequestSubscriberBase {
    protected RequestSubscriberLeaf() {
    }
}
