/*
 * Maps a connectivity snapshot to a Single of its connected flag, first running the model's error
 * handling when the connection is down.
 */
package tv.gardalix.androidtv.features.moviedetail

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import lv.shortcut.billing.v2.ConnectivityIsDownException
import lv.shortcut.connectivityNotifier.ConnectivityInfo

class ConnectivityCheck(
    private val model: MovieFragmentViewModel,
) : (ConnectivityInfo) -> SingleSource<out Boolean> {
    override fun invoke(connectivityInfo: ConnectivityInfo): SingleSource<out Boolean> {
        return if (!connectivityInfo.isConnected) {
            // If this completes, false is still emitted afterwards; if it fails, the Single fails
            // instead.
            model.handleErrors(ConnectivityIsDownException())
        } else {
            Completable.complete()
        }.andThen(Single.just(connectivityInfo.isConnected))
    }
}
