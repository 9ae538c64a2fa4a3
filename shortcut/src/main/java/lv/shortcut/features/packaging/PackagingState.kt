/*
 * The packaging screen's state: Loading until data arrives, then the rows with the user's points.
 */
package lv.shortcut.features.packaging

import lv.shortcut.data.products.UserProducts
import lv.shortcut.features.packaging.model.ServiceGroup

sealed class PackagingState {
    object Loading : PackagingState()

    data class Loaded(val serviceGroups: List<ServiceGroup>, val points: UserProducts.Points) : PackagingState()
}
