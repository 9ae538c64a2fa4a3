/*
 * Checks that Interval.Comparator orders intervals by start and that the interval length is end
 * minus start.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Collections

class IntervalTest {

    @Test
    fun `loaded intervals sort by start, equal starts keep their order`() {
        val late = Interval(3_000, 4_000)
        val early = Interval(1_000, 2_000)
        val sameStartFirst = Interval(2_000, 9_000)
        val sameStartSecond = Interval(2_000, 2_500)
        val intervals = arrayListOf(late, sameStartFirst, early, sameStartSecond)

        // Collections.sort is stable, so the two intervals starting at 2_000 must keep their list
        // order.
        Collections.sort(intervals, Interval.Comparator())

        assertEquals(listOf(early, sameStartFirst, sameStartSecond, late), intervals)
        // 2_500 - 2_000 = 500.
        assertEquals(500L, sameStartSecond.interval)
    }
}
