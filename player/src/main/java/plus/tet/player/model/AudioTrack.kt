package plus.tet.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An audio track of the stream: its language's name and code. */
@Parcelize
data class AudioTrack(val language: String, val isSelected: Boolean, val languageCode: String) : Parcelable
