/*
 * Builds the parameters of the dialogs about packaging services with points and about the
 * subscription. Each dialog sets a request key that its answer comes back under, an optional
 * image, texts from resources, and one or two buttons. The three result keys screens act on are
 * public constants shared with the media-rights code, while the two purely informational dialogs
 * use literal keys. Titles about missing points share one format.
 */
package lv.shortcut.features.packaging

import android.content.Context
import androidx.core.os.bundleOf
import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.android.Image
import lv.shortcut.android.Text
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.model.ImageUrl
import lv.shortcut.model.Service
import lv.shortcut.ui.TetPlusDialogParams

/** The dialogs of packaging services with the subscription's points. */
class PackagingDialogParamFactory @Inject constructor(
    @Suppress("UNUSED_PARAMETER") @ApplicationContext context: Context,
) {
    /**
     * Informational only: a single OK button, with the channel's logo as the image.
     */
    fun staticChannelIncluded(channelLogoUrl: ImageUrl) = TetPlusDialogParams(
        requestKey = "packagingDialogStaticChannel",
        image = Image.Url(channelLogoUrl),
        title = Text.Res(R.string.packaging_static_channel_title),
        message = Text.Res(R.string.packaging_static_channel_message),
        primaryButtonText = Text.Res(R.string.dialog_ok),
    )

    /** Its primary button's result (REQUEST_KEY_UPGRADE) opens the subscriptions. */
    fun upgradeSubscription(missingPoints: Int, title: String, icon: ImageUrl?) = TetPlusDialogParams(
        requestKey = REQUEST_KEY_UPGRADE,
        image = icon?.let(Image::Url),
        title = notEnoughPoints(title, missingPoints),
        message = Text.Res(R.string.packaging_upgrade_message),
        primaryButtonText = Text.Res(R.string.packaging_upgrade),
        secondaryButtonText = Text.Res(R.string.dialog_cancel),
    )

    /**
     * The same title as upgradeSubscription but only an OK button, under its own key, so its
     * answer asks for nothing.
     */
    fun upgradeSubscriptionOtherPlatform(missingPoints: Int, title: String, icon: ImageUrl?) = TetPlusDialogParams(
        requestKey = "packagingDialogUpgradeOtherPlatform",
        image = icon?.let(Image::Url),
        title = notEnoughPoints(title, missingPoints),
        message = Text.Res(R.string.packaging_upgrade_other_platform_message),
        primaryButtonText = Text.Res(R.string.dialog_ok),
    )

    /** isForward: the primary button goes on to the packaging screen (from outside it). */
    fun changeContent(missingPoints: Int, title: String, icon: ImageUrl?, isForward: Boolean) = TetPlusDialogParams(
        requestKey = REQUEST_KEY_CHANGE_CONTENT,
        image = icon?.let(Image::Url),
        title = notEnoughPoints(title, missingPoints),
        message = Text.Res(R.string.packaging_change_content_message),
        primaryButtonText = Text.Res(if (isForward) R.string.packaging_go_to else R.string.dialog_ok),
        secondaryButtonText = if (isForward) Text.Res(R.string.dialog_cancel) else null,
    )

    /** Asks to package the service; the primary button's result carries its id (EXTRA_SERVICE_ID). */
    fun addService(service: Service) = TetPlusDialogParams(
        requestKey = REQUEST_KEY_ADD_SERVICE,
        title = Text.ResArgs(R.string.packaging_add_service_title, service.title),
        message = Text.ResArgs(R.string.packaging_add_service_message, service.value),
        primaryButtonText = Text.Res(R.string.packaging_add),
        secondaryButtonText = Text.Res(R.string.dialog_cancel),
        data = bundleOf(EXTRA_SERVICE_ID to service.id),
    )

    /**
     * Format arguments in this order: the service title, then the missing points.
     */
    private fun notEnoughPoints(title: String, missingPoints: Int) =
        Text.ResArgs(R.string.packaging_not_enough_points_title, title, missingPoints)

    /**
     * Constants that dialogs and their listeners must both use.
     */
    companion object {
        // MediaRightsUIHelper does not register this key.
        const val REQUEST_KEY_UPGRADE = "packagingDialogUpgradeSubscription"
        // MediaRightsUIHelper sends it to onGoToPackagingClicked.
        const val REQUEST_KEY_CHANGE_CONTENT = "packagingDialogChangeContent"
        // MediaRightsUIHelper sends it to onAddServiceClicked.
        const val REQUEST_KEY_ADD_SERVICE = "packagingDialogAddService"
        // The helper reads it back with getString, so the id must stay a String.
        const val EXTRA_SERVICE_ID = "serviceId"
    }
}
