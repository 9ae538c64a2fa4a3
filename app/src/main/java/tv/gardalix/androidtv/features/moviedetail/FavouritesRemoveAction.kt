/*
 * With the model as receiver, applies its minus operator to the FAVOURITES action.
 */
package tv.gardalix.androidtv.features.moviedetail

import tv.gardalix.androidtv.features.moviedetail.Actions.FAVOURITES

class FavouritesRemoveAction(private val model: MovieFragmentViewModel) : () -> Unit {
    override operator fun invoke() {
        with(model) {
            -FAVOURITES
        }
    }
}
