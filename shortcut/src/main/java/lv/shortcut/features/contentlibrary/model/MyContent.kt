package lv.shortcut.features.contentlibrary.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import lv.shortcut.R
import lv.shortcut.model.Avatar

/** A tile of the user's own content; the profiles tile shows the current profile. */
sealed class MyContent(@StringRes val titleResId: Int, @DrawableRes val iconResId: Int) {

    object ContinueWatching : MyContent(R.string.my_content_continue_watching, R.drawable.ic_my_content_continue)

    object Favourites : MyContent(R.string.my_content_favourites, R.drawable.ic_my_content_favourites)

    data class Profiles(val title: String, val icon: Avatar?) :
        MyContent(R.string.my_content_profiles, R.drawable.ic_my_content_profiles)
}
