/*
 * A parameter set that starts in DEFAULT_MODE and adds no keys when collecting.
 */
package unnamed;

import java.util.HashSet;

public abstract class ParamSetBase extends ParamBase {

    public int mode = DEFAULT_MODE;

    @Override
    public void collectKeys(HashSet<String> set) {
    }
}
