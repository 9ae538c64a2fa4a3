package lv.shortcut.android

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A text to show, kept as a resource so it is resolved in the app language when shown
 * (StringProvider.fromText).
 */
sealed class Text : Parcelable {

    @Parcelize
    data class Res(@StringRes val resId: Int) : Text()

    /** A format string and its arguments (strings and numbers). */
    @Parcelize
    data class ResArgs(@StringRes val resId: Int, val args: List<@RawValue Any>) : Text() {
        constructor(@StringRes resId: Int, vararg args: Any) : this(resId, args.toList())
    }
}
