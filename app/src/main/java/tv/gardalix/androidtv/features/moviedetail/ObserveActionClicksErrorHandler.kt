/*
 * Turns an error into the Completable that the model's handleErrors returns for it.
 */
package tv.gardalix.androidtv.features.moviedetail

import io.reactivex.Completable

class ObserveActionClicksErrorHandler(private val model: MovieFragmentViewModel) : (Throwable) -> Completable {
    override operator fun invoke(error: Throwable) = model.handleErrors(error)
}
