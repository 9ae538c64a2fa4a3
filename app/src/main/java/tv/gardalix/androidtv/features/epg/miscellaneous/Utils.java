package tv.gardalix.androidtv.features.epg.miscellaneous;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formatting for the guide's log lines. */
public final class Utils {

    private Utils() {
    }

    /** The time with its date and seconds, e.g. "2024-12-24 21:05:30". */
    public static String toTimeString(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }
}
