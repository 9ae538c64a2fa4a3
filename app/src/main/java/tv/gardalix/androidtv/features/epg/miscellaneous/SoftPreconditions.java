package tv.gardalix.androidtv.features.epg.miscellaneous;

import lv.shortcut.log.Logger;

/**
 * Checks that log a broken expectation instead of throwing, for code that can carry on.
 */
public final class SoftPreconditions {

    private static final String TAG = "SoftPreconditions";

    private SoftPreconditions() {
    }

    /** Returns reference, after logging a warning if it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            Logger.w(TAG, "Unexpected null reference", new NullPointerException());
        }
        return reference;
    }
}
