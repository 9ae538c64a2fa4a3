package tv.gardalix.androidtv.features.moviedetail

import kotlin.jvm.internal.Ref

/**
 * Binds the selection callback and replays a pending row position request.
 */
class ListRowSelectionBinder(
    private val selectionInvoker: Ref.ObjectRef<((Int) -> Unit)?>,
    private val requestedPosition: Ref.ObjectRef<Int?>
) : (Function1<Int, Unit>) -> Unit {

    override fun invoke(select: (Int) -> Unit) {
        selectionInvoker.element = select
        // A pending position is applied once, then cleared so a later rebind does not reselect it.
        requestedPosition.element?.let { position ->
            select(position)
            requestedPosition.element = null
        }
    }
}
