package tv.gardalix.androidtv.features.epg.miscellaneous;

import android.os.SystemClock;

/**
 * Timer utility that keeps tracks of how much time has elapsed since
 * {@link #start}.
 */
public final class DurationTimer {
    /**
     * Marks a stopped timer. elapsedRealtime is never negative, so -1 cannot be a real start time.
     */
    public static final long TIME_NOT_SET = -1L;

    private long mStartTimeMs = TIME_NOT_SET;

    /**
     * Returns whether the timer is running.
     *
     * @return {@code true} if started but not reset, {@code false} otherwise
     */
    public boolean isRunning() {
        return mStartTimeMs != TIME_NOT_SET;
    }

    /** Starts the timer, restarting it if already running. */
    public void start() {
        // elapsedRealtime counts from boot, including deep sleep, so wall-clock changes do not
        // distort durations.
        mStartTimeMs = SystemClock.elapsedRealtime();
    }

    /**
     * Returns the number of milliseconds since {@link #start} was last called,
     * or {@link #TIME_NOT_SET} if the timer is not running.
     *
     *
     * @return the elapsed time in milliseconds, or {@link #TIME_NOT_SET}
     */
    public long getDuration() {
        return isRunning() ? SystemClock.elapsedRealtime() - mStartTimeMs : TIME_NOT_SET;
    }

    /**
     * Resets the start time.
     *
     * @return the elapsed time in milliseconds, or {@link #TIME_NOT_SET}
     */
    public long reset() {
        // The duration is read before clearing, so reset returns the final time, or TIME_NOT_SET
        // if the timer was not running.
        long elapsed = getDuration();
        mStartTimeMs = TIME_NOT_SET;
        return elapsed;
    }
}
