/*
 * One-off events for the event details screen. Some request a live or archive stream with playback
 * params; others show an error dialog or toggle a notification.
 */
package tv.gardalix.androidtv.features.event

import lv.shortcut.domain.PlaybackParams

sealed class EventDetailsEvent {

    /**
     * Overlay stream events
     */

    class RequestLiveStream(val params: PlaybackParams.TvIdParams) : EventDetailsEvent()

    class RequestArchiveStream(val params: PlaybackParams.TvIdParams) : EventDetailsEvent()

    object ShowErrorDialog : EventDetailsEvent()

    /**
     * Notifications events
     */

    object ShowNotification : EventDetailsEvent()

    object HideNotification : EventDetailsEvent()
}
