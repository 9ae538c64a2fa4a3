package tv.gardalix.androidtv.features.epg.miscellaneous;

import lv.shortcut.model.Event;

/**
 * An interface class for a listener to be notified the current program of a channel
 * is loaded.
 */
public interface OnCurrentProgramUpdatedListener {
    /**
     * Called when the current program of a channel is loaded.
     *
     * @param channelId The ID of the TV channel whose current program is
     *                  loaded.
     * @param program   The current program or {@code null} if the program
     *                  does not exist.
     */
    void onCurrentProgramUpdated(long channelId, Event program);
}
