/*
 * Its protected constructor lets subclasses extend the padded wip layers.
 */
package unnamed;

public class PaddedWipCounterLeaf extends PaddedWipCounterBase {
    protected PaddedWipCounterLeaf() {
    }
}
