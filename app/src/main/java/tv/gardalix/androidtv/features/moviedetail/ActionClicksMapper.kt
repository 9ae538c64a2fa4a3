/*
 * Delays a clicked action until connectivity reports connected, then emits that same action once.
 */
package tv.gardalix.androidtv.features.moviedetail

import io.reactivex.MaybeSource

class ActionClicksMapper(
    private val model: MovieFragmentViewModel,
) : (Actions) -> MaybeSource<out Actions> {
    override fun invoke(action: Actions): MaybeSource<out Actions> {
        return model.connectivityNotifier
            .observeConnectivity
            .takeUntil(model.actionsClicksObservable)
            .flatMapSingle(ConnectivityCheck(model)::invoke)
            .filter(ConnectedPassThrough)
            .firstElement()
            .map(ActionMapper(action))
    }
}
