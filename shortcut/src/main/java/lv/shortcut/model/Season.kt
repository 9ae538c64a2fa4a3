package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A season of a series: its number and its episodes in order. */
@Parcelize
data class Season(val number: Int, val episodes: List<MovieDetails>) : Parcelable
