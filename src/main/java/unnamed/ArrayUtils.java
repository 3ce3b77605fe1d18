package unnamed;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    /**
     * Returns a view of the specified array as a {@link List}. Changes to the
     * list "write through" to the array, and vice versa.
     *
     * @param array the array to provide a view of.
     * @return a <tt>java.util.List</tt> view of the specified array.
     */
    public static <T> List<T> asList(T[] array) {
        // The list is fixed-size: add or remove throws UnsupportedOperationException.
        return Arrays.asList(array);
    }
}
