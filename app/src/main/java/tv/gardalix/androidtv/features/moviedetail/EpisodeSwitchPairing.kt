/*
 * Function object that pairs its fixed VodMetadata with each VodUIDetails passed in, returning
 * them as a Pair.
 */
package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.model.VodMetadata
import lv.shortcut.model.VodUIDetails

private class EpisodeSwitchPairing(
    private val vodMetadata: VodMetadata
) : (VodUIDetails) -> Pair<VodMetadata, VodUIDetails> {
    override fun invoke(vodUIDetails: VodUIDetails) = vodMetadata to vodUIDetails
}
