/*
 * Abstract generic base whose only member passes a capacity to CapacityBase.
 */
package unnamed;

public abstract class BaseRoundList<E> extends CapacityBase<E> {


    public BaseRoundList(int capacity) {
        super(capacity);
    }


}
