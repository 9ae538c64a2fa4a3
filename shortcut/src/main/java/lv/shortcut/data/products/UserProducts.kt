package lv.shortcut.data.products

/**
 * The signed-in user's products: their subscription (none for a user without one), the ids of the
 * services they have (those of the subscription and those they packaged) and its points.
 */
data class UserProducts(
    val subscription: ActiveSubscription?,
    val serviceIds: List<String>,
    val points: Points,
) {
    /** platform: where it was bought ("android" for this app's store, else e.g. "web"). */
    data class ActiveSubscription(val budgetOptionId: String, val platform: String, val state: String) {
        val isFromOtherPlatform: Boolean get() = platform != PLATFORM_ANDROID
    }

    data class Points(val available: Int, val total: Int)

    companion object {
        const val PLATFORM_ANDROID = "android"
        val NONE = UserProducts(null, emptyList(), Points(0, 0))
    }
}
