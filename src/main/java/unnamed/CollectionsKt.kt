package unnamed

/**
 * 当列表不为空时，删除列表的最后一项（类似 [MutableList.removeLast]）。如果没有最
 * 后一个项目，则在空列表的情况下返回 `null`。
 */
@SinceKotlin("1.4")
public fun <T> MutableList<T>.removeLastOrNull(): T? {
    // removeAt(lastIndex) would throw on an empty list; the check returns null instead.
    return if (isEmpty()) null else removeAt(lastIndex)
}

// 删除 predicate 返回 true 的元素
fun <T> MutableIterable<T>.removeAllMatching(predicate: ElementHandler<in T, Boolean>): Boolean =
    filterInPlace(predicate, predicateResultToRemove = true)

/**
 * Collections go to addAll in one call. Other iterables are added one by one, and the result is
 * true if any add changed the collection.
 */
fun <T> MutableCollection<in T>.addAllFromIterable(elements: Iterable<T>) =
    if (elements is Collection<T>) addAll(elements) else {
        var changed = false
        for (item in elements) {
            if (add(item)) changed = true
        }
        changed
    }



fun <T> MutableCollection<in T>.addAllFromArray(elements: Array<T>) = addAll(elements.asList())

/**
 * Removes through the iterator while walking it. Returns true only if at least one element was
 * removed.
 */
fun <T> MutableIterable<T>.filterInPlace(
    predicate: ElementHandler<in T, Boolean>,
    predicateResultToRemove: Boolean
): Boolean {
    var changed = false
    val it = iterator()
    while (it.hasNext()) {
        if (predicate.invoke(it.next()) == predicateResultToRemove) {
            it.remove()
            changed = true
        }
    }
    return changed
}


/**
 * Removes the first item but only if the list is non-empty.
 * If there is no first item an [NoSuchElementException] is thrown.
 */
@SinceKotlin("1.4")
public fun <T> MutableList<T>.removeFirst(): T {
    if (isEmpty()) throw NoSuchElementException("List is empty.")
    return removeAt(0)
}

/**
 * 如果列表非空，则删除最后一项。如果没
 * 有项目，则会引发 [NoSuchElementException]。
 */
@SinceKotlin("1.4")
public fun <T> MutableList<T>.removeLast(): T {
    if (isEmpty()) throw NoSuchElementException("List is empty.")
    return removeAt(lastIndex)
}
