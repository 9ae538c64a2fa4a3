/*
 * Lists, as a sealed hierarchy, the one-off events the movie detail screen handles: buying a
 * rental, starting playback, opening a view or dialog, and adding or removing an action. Nested
 * sealed groups let a when expression match a whole family, such as any OpenDialog, or every case
 * exhaustively.
 */
package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.analytics.Trackable
import lv.shortcut.model.Sku
import lv.shortcut.model.Vod
import lv.shortcut.model.VodMetadata
import lv.shortcut.ui.TetPlusDialogParams

sealed class MovieFragmentEvent {
    data class PurchaseTvod(val vodId: Vod.Id, val sku: Sku, val item: Trackable) : MovieFragmentEvent()

    sealed class OpenPlayback : MovieFragmentEvent() {
        data class Movie(val vodId: Vod.Id) : OpenPlayback()
    }

    sealed class OpenView : MovieFragmentEvent() {
        object Subscriptions : OpenView()
        object Packaging : OpenView()
    }

    sealed class OpenDialog : MovieFragmentEvent() {
        data class Auth(val stringRes: Int) : OpenDialog()
        data class Error(val message: Int) : OpenDialog()
        data class DialogWithParams(val params: TetPlusDialogParams) : OpenDialog()
        data class Rating(val vod: VodMetadata) : OpenDialog()
    }

    /**
     * AddAction and RemoveAction form a pair that both wrap an Actions value, so one action can be
     * added or removed at a time.
     */
    data class AddAction(val action: Actions) : MovieFragmentEvent()
    data class RemoveAction(val action: Actions) : MovieFragmentEvent()
}
