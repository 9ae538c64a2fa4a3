package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One viewer of the account, with their preferred audio and subtitle languages (language codes,
 * most preferred first). `Profile()` is a blank one: the screens start a new profile from it.
 */
@Parcelize
data class Profile(
    val id: String = "",
    val title: String = "",
    val avatar: Avatar? = null,
    val audioLanguages: List<String> = emptyList(),
    val subtitleLanguages: List<String> = emptyList(),
) : Parcelable
