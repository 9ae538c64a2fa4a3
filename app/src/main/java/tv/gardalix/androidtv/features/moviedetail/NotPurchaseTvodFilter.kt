/*
 * Predicate that keeps every media rights event except PurchaseTvod events, which it drops.
 */
package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.features.mediarights.MediaRightsHelper

object NotPurchaseTvodFilter : (MediaRightsHelper.Event) -> Boolean {
    override fun invoke(event: MediaRightsHelper.Event): Boolean {
        return event !is MediaRightsHelper.Event.PurchaseTvod
    }
}
