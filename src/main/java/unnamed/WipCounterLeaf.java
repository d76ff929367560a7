/*
 * Protected constructor lets subclasses extend the wip counter layers.
 */
package unnamed;

public class WipCounterLeaf extends WipCounterBase {
    protected WipCounterLeaf() {
    }
}
