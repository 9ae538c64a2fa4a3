package tv.gardalix.androidtv.features.epg.miscellaneous;

/**
 * Told when the guide's time range (GuideUtils) starts or ends at a new time.
 */
public interface TimeRangeListener {
    void onStartTimeUpdated(long startTimeMs);

    void onEndTimeUpdated(long endTimeMs);
}
