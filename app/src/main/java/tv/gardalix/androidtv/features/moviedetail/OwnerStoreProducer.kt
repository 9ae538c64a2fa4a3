package tv.gardalix.androidtv.features.moviedetail

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Produces the view model store owner for a view model delegate.
 */
class OwnerStoreProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    /**
     * Fails with an exception if the produced owner is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
