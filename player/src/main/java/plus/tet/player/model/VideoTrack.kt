package plus.tet.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A picture quality by its name ("720p"), or automatic (height 0). */
@Parcelize
data class VideoTrack(val name: String, val isSelected: Boolean, val height: Int) : Parcelable
