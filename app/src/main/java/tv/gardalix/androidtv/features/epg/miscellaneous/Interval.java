/*
 * A mutable start and end time pair in milliseconds, with its length and an ordering by start
 * time.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous;

public class Interval {
    private long mIntervalStartMillis;
    private long mIntervalEndMillis;

    public Interval(long time_interval_start_millis, long time_interval_end_millis) {
        mIntervalStartMillis = time_interval_start_millis;
        mIntervalEndMillis = time_interval_end_millis;
    }

    /** Getters and Setters */
    public long getIntervalStartMillis() {
        return mIntervalStartMillis;
    }

    public void setIntervalStartMillis(long mTimeIntervalStartMillis) {
        this.mIntervalStartMillis = mTimeIntervalStartMillis;
    }

    public long getIntervalEndMillis() {
        return mIntervalEndMillis;
    }

    public void setIntervalEndMillis(long mTimeIntervalEndMillis) {
        this.mIntervalEndMillis = mTimeIntervalEndMillis;
    }

    /**
     * End minus start, with no check on order, so an end before the start gives a negative length.
     */
    public long getInterval() {
        return (mIntervalEndMillis - mIntervalStartMillis);
    }

    public static class Comparator implements java.util.Comparator<Interval> {

        @Override
        public int compare(Interval item1, Interval item2) {

            // Compares start times only, so [10, 20] and [10, 50] count as equal even though their
            // ends differ.
            if (item1.getIntervalStartMillis() < item2.getIntervalStartMillis())
                return -1;
            else if  (item1.getIntervalStartMillis() == item2.getIntervalStartMillis())
                return 0;
            else
                return 1;
        }
    }
}
