package lv.shortcut.data.stream.usecase

import lv.shortcut.model.Sku

/** Whether the user may play a content, or what they need first. */
sealed class MediaRights {
    object CanPlay : MediaRights()
    object LoginRequired : MediaRights()

    /** A film for rent the user hasn't rented (sku: its app store product, if it has one). */
    data class PurchaseRequired(val sku: Sku?) : MediaRights()

    /** The service that gives access to it, which the user doesn't have. */
    data class ServiceRequired(val serviceId: String) : MediaRights()
}
