/*
 * Checks four things: maxOf and minOf return the first of several equal elements, maxOf also takes
 * an array of candidates, maxOf obeys a ReversedComparator, and reversed() on that comparator
 * gives back the one it wraps.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.Comparator;

public class MinMaxOfTest {
    @Test
    public void tiesKeepTheFirstAndReversingTwiceGivesTheOrderBack() {
        Comparator<String> byLength = Comparator.comparingInt(String::length);
        String first = "ab";
        // "ab" and "cd" both have length 2, so assertSame shows that the tie keeps the first
        // argument's instance.
        assertSame(first, MinMaxOfKtKt.maxOf(first, "cd", byLength));
        assertSame(first, MinMaxOfKtKt.minOf(first, "cd", "efg", byLength));
        assertEquals("efg", MinMaxOfKtKt.maxOf("a", new String[]{"efg", "xyz"}, byLength));

        ReversedComparator<String> reversed = new ReversedComparator<>(byLength);
        assertEquals("a", MinMaxOfKtKt.maxOf("a", "bb", reversed));
        assertSame(byLength, reversed.reversed());
    }
}
