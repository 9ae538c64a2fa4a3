package tv.gardalix.androidtv.features.moviedetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Produces the view model store for a fragment view model delegate.
 */
class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Reading value resolves the lazy owner on the first call, not at construction.
     */
    override fun invoke() = ownerDelegate.value.viewModelStore
}
