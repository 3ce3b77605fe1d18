/*
 * List helpers for creating ArrayLists and for equality and index searches. The searches pick
 * indexed access for RandomAccess lists and iterator traversal otherwise, so linked lists are not
 * walked once per get call. The public search methods dispatch to the indexOfForward and
 * lastIndexOfReverse scans for random-access lists.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible(emulated = true)
public final class ListUtils2 {

    @GwtCompatible(serializable = true)
    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }

    @GwtCompatible(serializable = true)
    public static <E> ArrayList<E> newArrayList(Iterator<? extends E> elements) {
        ArrayList<E> list = newArrayList();
        Iterators.addAll(list, elements);
        return list;
    }

    /**
     * Identity short-circuits first, then non-lists and different sizes return false before any
     * element is compared. Elements are compared pairwise with EqualityUtils.equal when both lists
     * are RandomAccess, or by Iterators.elementsEqual otherwise.
     */
    public static boolean listsEqual(List<?> list, @NullableDecl Object object) {
        if (object == Objects2.checkNotNull(list)) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }

        List<?> o = (List<?>) object;

        int size = list.size();
        if (size != o.size()) {
            return false;
        }

        if (list instanceof RandomAccess && o instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!EqualityUtils.equal(list.get(i), o.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return Iterators.elementsEqual(list.iterator(), o.iterator());
        }
    }

    public static int indexOfList(List<?> list, @NullableDecl Object o) {
        if (list instanceof RandomAccess) {
            return indexOfForward(list, o);
        } else {
            ListIterator<?> it = list.listIterator();
            while (it.hasNext()) {
                if (EqualityUtils.equal(o, it.next())) {
                    // next() has already moved the cursor past the match, so previousIndex() is
                    // the match's index: a match at the first element leaves the cursor at 1 and
                    // returns 0.
                    return it.previousIndex();
                }
            }
            return -1;
        }
    }

    public static int indexOfForward(List<?> list, @NullableDecl Object o) {
        int size = list.size();
        // Null is matched with == so o.equals is never invoked on null; an empty list or no match
        // returns -1.
        if (o == null) {
            for (int i = 0; i < size; i++) {
                if (list.get(i) == null) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (o.equals(list.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int lastIndexOfList(List<?> list, @NullableDecl Object o) {
        if (list instanceof RandomAccess) {
            return lastIndexOfReverse(list, o);
        } else {
            // The iterator starts after the last element. Once previous() returns a match,
            // nextIndex() is that element's index, so in a three-element list a match at the end
            // yields 2.
            ListIterator<?> it = list.listIterator(list.size());
            while (it.hasPrevious()) {
                if (EqualityUtils.equal(o, it.previous())) {
                    return it.nextIndex();
                }
            }
            return -1;
        }
    }

    public static int lastIndexOfReverse(List<?> list, @NullableDecl Object o) {
        if (o == null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i) == null) {
                    return i;
                }
            }
        } else {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (o.equals(list.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }
}
