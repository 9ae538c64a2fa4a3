/*
 * Supplies CreationExtras for a view model lookup by trying three sources in order.
 */
package tv.gardalix.androidtv.features.moviedetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Produces creation extras for a fragment view model delegate.
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Uses the explicit producer's result if it is non-null, then the owner's default extras, then
     * CreationExtras.Empty. The lazy owner is only read when the first source gives nothing.
     */
    override fun invoke(): CreationExtras =
        extrasProducer
            ?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
