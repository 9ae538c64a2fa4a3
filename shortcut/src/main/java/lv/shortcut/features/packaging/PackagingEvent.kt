package lv.shortcut.features.packaging

import lv.shortcut.android.Text
import lv.shortcut.model.ImageUrl

sealed class PackagingEvent {

    /** The points left don't cover the service (title, icon: the service's) by missingPoints. */
    sealed class NotEnoughPoints : PackagingEvent() {
        abstract val missingPoints: Int
        abstract val title: String
        abstract val icon: ImageUrl?

        /** No larger plan: other services must make room. */
        data class ShowChangeContentDialog(override val missingPoints: Int, override val title: String, override val icon: ImageUrl?) :
            NotEnoughPoints()

        data class ShowUpgradePrompt(override val missingPoints: Int, override val title: String, override val icon: ImageUrl?) :
            NotEnoughPoints()

        /** A larger plan, but the subscription was bought on another platform. */
        data class ShowUpgradeOnOtherPlatformPrompt(override val missingPoints: Int, override val title: String, override val icon: ImageUrl?) :
            NotEnoughPoints()
    }

    data class ShowErrorMessage(val text: Text) : PackagingEvent()
    data class ShowStaticChannelDialog(val channelLogoUrl: ImageUrl) : PackagingEvent()
    object ShowSubscriptionView : PackagingEvent()
}
