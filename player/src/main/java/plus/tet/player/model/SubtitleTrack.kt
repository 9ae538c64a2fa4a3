package plus.tet.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A subtitle track: its language's name and code, or "off" (no code). */
@Parcelize
data class SubtitleTrack(val language: String, val isSelected: Boolean, val languageCode: String?) : Parcelable
