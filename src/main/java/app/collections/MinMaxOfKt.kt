package app.collections

import java.util.Comparator

/**
 * Returns the largest value among the given values, according to the order imposed by the given comparator.
 */
@SinceKotlin("1.1")
public fun <T> maxOf(a: T, b: T, c: T, comparator: Comparator<in T>): T = maxOf(a, maxOf(b, c, comparator), comparator)

/**
 * Returns the smallest value among the given values, according to the order imposed by the given comparator.
 */
@SinceKotlin("1.1")
public fun <T> minOf(a: T, b: T, c: T, comparator: Comparator<in T>): T = minOf(a, minOf(b, c, comparator), comparator)

/**
 * Returns the greater of the two specified values, according to the order imposed by the given comparator.
 * If the values are equal according to the comparator, the first one is returned.
 */
@SinceKotlin("1.1")
public fun <T> maxOf(a: T, b: T, comparator: Comparator<in T>): T {
    // Strict less-than keeps a when the comparator reports a tie, so the first argument wins.
    return if (comparator.compare(a, b) < 0) b else a
}

/**
 * Returns the smaller of the two specified values, according to the order imposed by the given comparator.
 * If the values are equal according to the comparator, the first one is returned.
 */
@SinceKotlin("1.1")
public fun <T> minOf(a: T, b: T, comparator: Comparator<in T>): T {
    // Strict greater-than keeps a on a tie, so the first argument wins.
    return if (comparator.compare(a, b) > 0) b else a
}

/**
 * Returns the largest value among the given values, according to the order imposed by the given comparator.
 */
@SinceKotlin("1.4")
public fun <T> maxOf(a: T, vararg other: T, comparator: Comparator<in T>): T {
    var max = a
    // Replaces only on a strictly larger element, so the earliest of equal maxima is kept; with no
    // other values, a is returned.
    for (e in other) if (comparator.compare(max, e) < 0) max = e
    return max
}

/**
 * Returns the smallest value among the given values, according to the order imposed by the given comparator.
 */
@SinceKotlin("1.4")
public fun <T> minOf(a: T, vararg other: T, comparator: Comparator<in T>): T {
    var min = a
    // Replaces only on a strictly smaller element, so the earliest of equal minima is kept.
    for (e in other) if (comparator.compare(min, e) > 0) min = e
    return min
}
