/*
 * A package-private layer with no members between WipSubscriberBase and RequestSubscriberBase.
 */
package unnamed;

class WipSubscriberMiddle extends WipSubscriberBase {

}
