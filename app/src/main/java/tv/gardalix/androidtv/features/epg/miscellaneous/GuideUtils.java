package tv.gardalix.androidtv.features.epg.miscellaneous;

import androidx.leanback.app.ProgressBarManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import lv.shortcut.util.DateUtil;

/**
 * This class provides basic utilities about constants and configurable variables.
 */
public class GuideUtils {
    public static final boolean DEBUG = false;

    /**
     * Guide-wide state is kept in static fields, so every caller shares one time range, scale and
     * progress bar.
     */
    private static long sStartTimeMillis;
    private static long sEndTimeMillis;

    private static int sWidthPerHour;

    private static ProgressBarManager sProgressBar;
    /**
     * This is a plain HashSet, so listener callbacks must not add or remove listeners while a
     * notification is running.
     */
    private static HashSet<TimeRangeListener> sTimeRangeListeners = new HashSet<>();

    private final static long MIN_DURATION_FROM_START_TIME_TO_CURRENT_TIME =
            ProgramManager.FIRST_ENTRY_MIN_DURATION;
    private final static long HALF_HOUR_IN_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public static long getStartTimeMillis() {
        return sStartTimeMillis;
    }

    public static void setStartTimeMillis(long time) {
        // The start is moved back by FIRST_ENTRY_MIN_DURATION before DateUtil.ceilTime aligns it
        // on the half-hour step. Listeners receive the aligned value.
        sStartTimeMillis = DateUtil.ceilTime(time - MIN_DURATION_FROM_START_TIME_TO_CURRENT_TIME,
                HALF_HOUR_IN_MILLIS);

        notifyStartTimeListeners();
    }

    public static long getEndTimeMillis() {
        return sEndTimeMillis;
    }

    public static void setEndTimeMillis(long mTime) {
        sEndTimeMillis = mTime;

        notifyEndTimeListeners();
    }

    private static void notifyStartTimeListeners() {
        Iterator<TimeRangeListener> iterator = sTimeRangeListeners.iterator();
        while(iterator.hasNext()){
            TimeRangeListener listener = iterator.next();
            listener.onStartTimeUpdated(sStartTimeMillis);
        }
    }

    private static void notifyEndTimeListeners() {
        Iterator<TimeRangeListener> iterator = sTimeRangeListeners.iterator();
        while(iterator.hasNext()) {
            TimeRangeListener listener = iterator.next();
            listener.onEndTimeUpdated(sEndTimeMillis);
        }
    }

    public static void addTimeRangeListener(TimeRangeListener listener) {
        sTimeRangeListeners.add(listener);
    }

    public static void removeTimeRangeListener(TimeRangeListener listener) {
        sTimeRangeListeners.remove(listener);
    }

    public static void setWidthPerHour(int width) {
        sWidthPerHour = width;
    }

    public static int getWidthPerHour() {
        return sWidthPerHour;
    }

    /**
     * Sets the progress bar which will be show or hide along with the visibility of the Guide.
     */
    public static void initProgressBar(ProgressBarManager progressBar) {
        // The progress bar stays referenced until clearProgressBar, and show and hide do nothing
        // while it is unset.
        sProgressBar = progressBar;
    }

    public static void showProgressBar() {
        if (sProgressBar != null) {
            sProgressBar.show();
        }
    }

    public static void hideProgressBar() {
        if (sProgressBar != null) {
            sProgressBar.hide();
        }
    }

    public static void clearProgressBar() {
        sProgressBar = null;
    }

    /**
     * Returns a pixel position for a given time.
     * If the start time of the guide is set the returned value is the offset from
     * the left side of it.
     *
     * @param time
     * @return The pixel position for a time set as the UTC time in milliseconds.
     */
    public static int convertMillisToPixel(long time) {
        // Multiplying in long before dividing keeps short spans from truncating to zero. With 600
        // px per hour, 1,800,000 ms (30 minutes) gives 300 px.
        return (int) ((time * sWidthPerHour) / TimeUnit.HOURS.toMillis(1));
    }

    /**
     * Returns a pixel position for a time interval.
     *
     * @param startMillis Time interval start
     * @param endMillis Time interval end
     * @return The pixel interval size
     */
    public static int convertMillisToPixel(long startMillis, long endMillis) {
        // Each end is converted separately before subtracting, so the widths of adjacent intervals
        // add up to the width of their union.
        return convertMillisToPixel(endMillis) - convertMillisToPixel(startMillis);
    }

    /**
     * Returns the time for a given pixel position.
     * If the start time of the guide is set the returned value is the offset from
     * the left side of it.
     *
     * @param pixel
     * @return The Time set as UTC milliseconds from the Epoch.
     */
    public static long convertPixelToMillis(int pixel) {
        // setWidthPerHour must already have set a non-zero width, because a zero width throws
        // ArithmeticException here.
        return ((long) pixel * TimeUnit.HOURS.toMillis(1)) / sWidthPerHour;
    }

    private GuideUtils() {
    }
}
