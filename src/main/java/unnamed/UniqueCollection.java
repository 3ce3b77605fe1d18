/*
 * A collection that can also return its elements as a set, with one entry per distinct element.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Collection;
import java.util.Set;

@GwtCompatible
public interface UniqueCollection<E> extends Collection<E> {

    /**
     * 返回集合中元素的不重复集合
     */
    Set<E> uniqueElements();
}
