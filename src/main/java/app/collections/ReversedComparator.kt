/*
 * Swaps the arguments of a wrapped comparator; reversing it again returns that comparator.
 */
package app.collections

import java.util.Comparator

class ReversedComparator<T>(val comparator: Comparator<T>) : Comparator<T> {
    override fun reversed(): Comparator<T> = comparator

    override fun compare(o1: T, o2: T): Int = comparator.compare(o2, o1)
}
