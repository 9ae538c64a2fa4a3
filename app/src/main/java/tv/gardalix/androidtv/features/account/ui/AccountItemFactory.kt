/*
 * Builds every row of the account screen as an AccountItem with a fixed type, a title read through
 * getStringWithAppLocale at call time, an optional subtitle and an icon. Most row kinds have
 * public builders for real data, for a loading state and sometimes for a not-selected state. Each
 * of these funnels into one private builder per type, so type, title and icon stay the same while
 * only the subtitle changes. Every loading variant uses the shared loader text from
 * getLoadingText, and the profile row alone can also swap its icon for a remote avatar.
 */
package tv.gardalix.androidtv.features.account.ui

import android.content.Context

import javax.inject.Inject

import lv.shortcut.android.Image
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.LocalLanguage
import lv.shortcut.model.Profile
import lv.shortcut.model.User

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.account.model.AccountItem

/**
 * Holds only the application context, which supplies localized strings and the language arrays;
 * each call returns a new item.
 */
class AccountItemFactory @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Static rows such as this one carry a null subtitle, which the card shows as empty text.
     */
    fun createLogInItem() = AccountItem(
        type = AccountItem.Type.LOG_IN,
        title = context.getStringWithAppLocale(R.string.account_login_action),
        subtitle = null,
        icon = Image.Res(R.drawable.ic_setting_login)
    )

    /**
     * Maps a stored language code to its display name by position. The code must be present in the
     * values array, and the entries array must list the names in the same order. For example, a
     * code found at index 2 of the values gives entriesArray[2] as the subtitle.
     */
    fun createAppLanguageForCodeItem(currentLanguageCode: String): AccountItem {
        val valuesArray = context.resources.getStringArray(R.array.preference_key_languages_values)
        val entriesArray = context.resources.getStringArray(R.array.preference_key_languages_entries)
        val index = valuesArray.indexOfFirst { it == currentLanguageCode }
        return createAppLanguageItem(entriesArray[index])
    }

    fun createAppLanguageLoadingItem(): AccountItem = createAppLanguageItem(getLoadingText())

    private fun createAppLanguageItem(subtitle: String) = AccountItem(
        type = AccountItem.Type.APP_LANGUAGE,
        title = context.getStringWithAppLocale(R.string.app_language_switch),
        subtitle = subtitle,
        icon = Image.Res(R.drawable.ic_setting_app_language)
    )

    fun createAboutItem() = AccountItem(
        type = AccountItem.Type.ABOUT,
        title = context.getStringWithAppLocale(R.string.account_item_about),
        subtitle = null,
        icon = Image.Res(R.drawable.ic_setting_info)
    )

    /**
     * Uses the profile title as the subtitle. A profile with an avatar gets a URL icon from its
     * image; otherwise the row gets the generic choose-profile drawable.
     */
    fun createProfileItem(currentProfile: Profile): AccountItem {
        val icon = currentProfile.avatar?.let { Image.PlainUrl(it.image) }
            ?: Image.Res(R.drawable.icon_setting_choose_profile)

        return createProfileItem(currentProfile.title, icon)
    }

    fun createProfileLoadingItem() = createProfileItem(
        subtitle = getLoadingText(),
        icon = Image.Res(R.drawable.icon_setting_choose_profile)
    )

    private fun createProfileItem(subtitle: String, icon: Image) = AccountItem(
        type = AccountItem.Type.PROFILE,
        title = context.getStringWithAppLocale(R.string.account_item_profile),
        subtitle = subtitle,
        icon = icon
    )

    fun createPackagingItem() = AccountItem(
        type = AccountItem.Type.PACKAGING,
        title = context.getStringWithAppLocale(R.string.account_item_packaging),
        subtitle = null,
        icon = Image.Res(R.drawable.icon_setting_packaging)
    )

    fun createContinueItem() = AccountItem(
        type = AccountItem.Type.CONTINUE,
        title = context.getStringWithAppLocale(R.string.category_continue_watching),
        subtitle = null,
        icon = Image.Res(R.drawable.icon_setting_continue)
    )

    fun createFavouritesItem() = AccountItem(
        type = AccountItem.Type.FAVOURITES,
        title = context.getStringWithAppLocale(R.string.favourites_title),
        subtitle = null,
        icon = Image.Res(R.drawable.icon_setting_favourites)
    )

    fun createSubscriptionLoadingItem() = createSubscriptionItem(getLoadingText())

    /**
     * Public, so callers can supply their own subscription text; the loading variant above passes
     * the loader text instead.
     */
    fun createSubscriptionItem(subtitle: String) = AccountItem(
        type = AccountItem.Type.SUBSCRIPTIONS,
        title = context.getStringWithAppLocale(R.string.tab_packs),
        subtitle = subtitle,
        icon = Image.Res(R.drawable.ic_setting_subscriptions)
    )

    /**
     * The subtitle is the language title; the not-selected variant below shows a fixed localized
     * text instead.
     */
    fun createLanguageOrderItem(currentLanguage: LocalLanguage) = createLanguageOrderItem(currentLanguage.title)

    fun createLanguageOrderNotSelectedItem() = createLanguageOrderItem(
        context.getStringWithAppLocale(R.string.account_profile_language_not_selected)
    )

    fun createLanguageOrderLoadingItem() = createLanguageOrderItem(getLoadingText())

    private fun createLanguageOrderItem(subtitle: String) = AccountItem(
        type = AccountItem.Type.LANGUAGE_ORDER,
        title = context.getStringWithAppLocale(R.string.account_language_order),
        subtitle = subtitle,
        icon = Image.Res(R.drawable.ic_settings_audio)
    )

    fun createSubtitleOrderItem(currentLanguage: LocalLanguage) = createSubtitleOrderItem(currentLanguage.title)

    fun createSubtitleOrderLoadingItem() = createSubtitleOrderItem(getLoadingText())

    fun createSubtitleOrderNotSelectedItem() = createSubtitleOrderItem(
        context.getStringWithAppLocale(R.string.account_profile_language_not_selected)
    )

    private fun createSubtitleOrderItem(subtitle: String) = AccountItem(
        type = AccountItem.Type.SUBTITLE_ORDER,
        title = context.getStringWithAppLocale(R.string.account_subtitle_order),
        subtitle = subtitle,
        icon = Image.Res(R.drawable.ic_setting_subtitles)
    )

    /**
     * The log-out row shows the user's email as its subtitle.
     */
    fun createLogOutItem(user: User) = createLogOutItem(user.email)

    fun createLogOutLoadingItem() = createLogOutItem(getLoadingText())

    private fun createLogOutItem(subtitle: String) = AccountItem(
        type = AccountItem.Type.LOG_OUT,
        title = context.getStringWithAppLocale(R.string.logout),
        subtitle = subtitle,
        icon = Image.Res(R.drawable.ic_settings_logout)
    )

    /**
     * Shared subtitle for every loading variant, so all pending rows read the same localized text.
     */
    private fun getLoadingText(): String = context.getStringWithAppLocale(R.string.loader_title)
}
