/*
 * Models the movie detail screen's state as separate sealed families for the play button,
 * favorites status, loading animation and shown details, so a when over one family covers every
 * case for that part of the screen.
 */
package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.model.VodUIDetails

sealed class MovieFragmentState {
    sealed class PlayButton : MovieFragmentState() {
        data class Play(val stringRes: Int) : PlayButton()
        /**
         * Rent holds its price as ready-made text rather than a number.
         */
        data class Rent(val price: String) : PlayButton()
        object RentNotAvailable : PlayButton()
        data class WaitingForPurchase(val stringRes: Int) : PlayButton()
    }

    sealed class FavoritesStatus : MovieFragmentState() {
        object Added : FavoritesStatus()
        object Removed : FavoritesStatus()
    }

    sealed class LoadingAnimation : MovieFragmentState() {
        object Visible : LoadingAnimation()
        object Gone : LoadingAnimation()
    }

    data class ShownDetails(val details: VodUIDetails) : MovieFragmentState()
}
