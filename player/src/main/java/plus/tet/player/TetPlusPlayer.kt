package plus.tet.player

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/** The media3 player the plugins share, with the one way the manager starts a stream. */
class TetPlusPlayer(player: Player) : ForwardingPlayer(player) {

    fun load(mediaItem: MediaItem, startPositionMs: Long) {
        setMediaItem(mediaItem, startPositionMs)
        prepare()
        playWhenReady = true
    }
}
