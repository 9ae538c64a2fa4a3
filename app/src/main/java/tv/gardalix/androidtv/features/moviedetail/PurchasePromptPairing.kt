/*
 * Function object that pairs its fixed VodMetadata with each TetSkuDetails it receives, returned
 * as a Pair.
 */
package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.billing.v2.repository.TetSkuDetails
import lv.shortcut.model.VodMetadata

private class PurchasePromptPairing(
    private val metadata: VodMetadata
) : (TetSkuDetails) -> Pair<VodMetadata, TetSkuDetails> {
    override fun invoke(details: TetSkuDetails) = metadata to details
}
