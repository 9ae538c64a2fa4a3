package plus.tet.player

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import plus.tet.player.di.PlaybackScope
import plus.tet.player.model.Media

/** The media playing on the screen, kept across the players the screen makes. */
@PlaybackScope
class MediaManager @Inject constructor() {

    private val subject = BehaviorSubject.create<Media>()

    val media: Observable<Media> = subject

    val currentMedia: Media? get() = subject.value

    /** For a TV stream: the moment (epoch ms) its position 0 shows. */
    var streamStartTime: Long = 0

    /** Whether the next episode follows at the end; the user can decline it for this media. */
    var isBingeEnabled: Boolean = true

    fun setMedia(media: Media, streamStartTime: Long = 0) {
        this.streamStartTime = streamStartTime
        isBingeEnabled = true
        subject.onNext(media)
    }
}
