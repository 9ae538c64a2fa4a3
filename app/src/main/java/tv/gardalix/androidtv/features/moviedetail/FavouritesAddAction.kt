/*
 * With the model as receiver, applies its plus operator to the FAVOURITES action.
 */
package tv.gardalix.androidtv.features.moviedetail

import tv.gardalix.androidtv.features.moviedetail.Actions.FAVOURITES

class FavouritesAddAction(private val model: MovieFragmentViewModel) : () -> Unit {
    override operator fun invoke() {
        with(model) {
            +FAVOURITES
        }
    }
}
