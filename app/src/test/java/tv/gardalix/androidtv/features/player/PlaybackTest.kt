/*
 * Exercises PlaybackActivity as built from PlaybackContract intents, for a channel, a film and an
 * episode. Player state is read from activity.playerController and from the transport, audio,
 * subtitle and video plugins of its pluginManager. Each step acts on a view, a row listener or a
 * key event, then waits with waitFor for the player to reflect the change. Simulated time is moved
 * by idling the main looper: a short idle lets key handlers run, and longer idles advance the
 * playback position. The play helper also returns the ActivityController, so the film test can
 * take the activity through pause, stop and destroy.
 */
package tv.gardalix.androidtv.features.player

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.ListRow
import androidx.media3.ui.PlayerView
import io.reactivex.schedulers.Schedulers
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.event.model.ChannelEventItem
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.model.Vod
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import plus.tet.player.model.Media
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.live.TV_SCREEN
import tv.gardalix.androidtv.features.live.fragments
import tv.gardalix.androidtv.features.live.waitFor
import tv.gardalix.androidtv.ui.TetPlusDialog

/**
 * The player as media rights start it for a subscriber's channel: it plays live; the controls' play/pause
 * button pauses and resumes it; the player's Live row switches to another of the user's channels (one without archive too)
 * and not to one of a service they lack. A film's audio, subtitle and quality pickers change what the player plays and
 * leaving it saves its position; an episode skips its intro, moves between episodes and offers the next at its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV_SCREEN)
class PlaybackTest {

    @Test
    fun `a channel plays, pauses and resumes, and the Live row switches channels through media rights`() {
        Application.tvAppComponent.appLanguageManager().setAppLanguage("en")
        TestBackend.signIn()
        // Channels keyed by id string; getValue throws if an id is missing.
        val channels = Application.tvAppComponent.channelRepository().getChannels().blockingGet().associateBy { it.id.value }
        val intent = PlaybackActivity.PlaybackContract()
            .createIntent(RuntimeEnvironment.getApplication(), PlaybackParams.TvParams(channels.getValue("ltv1"), null))
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup().get()
        // Null while the current media is not a TV channel.
        fun playing() = (activity.playerController.currentMedia as? Media.TV)?.channel?.id?.value
        // False while the plugin manager or its transport state is missing.
        fun isPlaying() = activity.playerController.pluginManager?.transportPlugin?.currentState?.isPlaying == true

        // takeIf keeps the result null until a channel is both set and playing.
        waitFor("LTV1 to play") { playing()?.takeIf { isPlaying() } }
        assertEquals("ltv1", playing())
        // The controls show as playback starts.
        val playPause = waitFor("the controls") { activity.findViewById<View>(R.id.playPause)?.takeIf { it.isShown } }
        // The same button toggles: the first click pauses and the second resumes.
        playPause.performClick()
        waitFor("the pause") { true.takeIf { !isPlaying() } }
        playPause.performClick()
        waitFor("the play") { true.takeIf { isPlaying() } }

        // single fails if there is no rows fragment or more than one.
        val rows = activity.fragments().filterIsInstance<PlaybackRowsFragment>().single()
        // The Live row is found by its header name matching the localized string; it is null until
        // that row is added.
        val live = waitFor("the Live row") {
            (0 until rows.adapter.size()).map { rows.adapter[it] }.filterIsInstance<ListRow>()
                .firstOrNull { it.headerItem.name == activity.getString(R.string.live) }?.adapter
        }
        // Calls the rows' click listener directly with the Live item for channelId; each item is
        // cast to ChannelEventItem, and first throws if the channel is absent.
        fun pick(channelId: String) = rows.onItemViewClickedListener.onItemClicked(
            null, (0 until live.size()).map { live[it] as ChannelEventItem }.first { it.channelId.value == channelId }, null, null,
        )
        pick("ltv7")
        waitFor("LTV7 to play") { playing()?.takeIf { it == "ltv7" && isPlaying() } }
        pick("tv3")
        waitFor("TV3 to play") { playing()?.takeIf { it == "tv3" && isPlaying() } }

        // sport1 belongs to a service the user lacks, so an offer dialog appears and playback
        // stays on TV3.
        pick("sport1")
        waitFor("the offer of the sport service") { activity.fragments().filterIsInstance<TetPlusDialog>().firstOrNull() }
        assertEquals("tv3", playing())
    }

    @Test
    fun `a film's pickers change its tracks and leaving it saves its position`() {
        val (player, activity) = play(PlaybackParams.VodIdParams(Vod.Id("m10")))
        // The launcher has the profiles fetched by the time anything plays.
        Application.tvAppComponent.profileRepository().getProfiles(true).subscribeOn(Schedulers.io()).blockingGet()
        // Re-reads pluginManager on each call; !! fails the test if it is null.
        val plugins = { activity.playerController.pluginManager!! }
        waitFor("the film's tracks") { plugins().audioPlugin.currentState.audioTracks.takeIf { it.size == 2 } }
        // Opens the picker, waits for a fragment of that class, clicks the action titled track,
        // then waits until no fragment of that class remains.
        fun <F : GuidedStepSupportFragment> pick(picker: Class<F>, track: String, open: () -> Unit) {
            open()
            val step = waitFor("the ${picker.simpleName}") { picker.cast(activity.fragments().firstOrNull(picker::isInstance)) }
            step.onGuidedActionClicked(step.actions.first { it.title == track })
            waitFor("the picker to close") { true.takeIf { activity.fragments().none(picker::isInstance) } }
        }
        // Sends a down and then an up event, idling the main looper after each so the handlers
        // run.
        fun press(key: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
            .forEach { activity.dispatchKeyEvent(KeyEvent(it, key)); shadowOf(Looper.getMainLooper()).idle() }

        // Anna's profile orders Latvian subtitles.
        waitFor("Latvian subtitles") { plugins().subtitlePlugin.currentState.subtitleTracks.singleOrNull { it.isSelected }?.takeIf { it.languageCode == "lv" } }
        // Actions are titled with the track's language label, so the English track's label selects
        // it.
        pick(AudioTrackSelectionFragment::class.java, plugins().audioPlugin.currentState.audioTracks.first { it.languageCode == "en" }.language) {
            press(KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK)
        }
        waitFor("English sound") { plugins().audioPlugin.currentState.audioTracks.singleOrNull { it.isSelected }?.takeIf { it.languageCode == "en" } }
        pick(SubtitleTrackSelectionFragment::class.java, plugins().subtitlePlugin.currentState.subtitleTracks.first { it.languageCode == "ru" }.language) {
            press(KeyEvent.KEYCODE_CAPTIONS)
        }
        waitFor("Russian subtitles") { plugins().subtitlePlugin.currentState.subtitleTracks.singleOrNull { it.isSelected }?.takeIf { it.languageCode == "ru" } }
        pick(VideoTrackSelectionFragment::class.java, "720p") { activity.findViewById<View>(R.id.quality).performClick() }
        waitFor("720p") { plugins().videoPlugin.currentState.videoTracks.singleOrNull { it.isSelected }?.takeIf { it.height == 720 } }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300))
        // Integer division truncates: a position of 301,500 ms gives 301 s.
        val seconds = activity.findViewById<PlayerView>(R.id.player_view).player!!.currentPosition / 1000
        // Pause, stop and destroy take the activity out, and leaving playback is what stores the
        // position.
        player.pause().stop().destroy()
        val saved = Application.tvAppComponent.cwtRepository().getPosition(UserContentDataType.VOD, "m10")
        // Re-subscribes to the saved Single on each attempt until it equals the whole seconds read
        // above.
        waitFor("the saved position, $seconds s") { saved.blockingGet().takeIf { it.toLong() == seconds } }
    }

    @Test
    fun `an episode skips its intro, moves to the next and previous one and offers the next at its end`() {
        val (_, activity) = play(PlaybackParams.VodIdParams(Vod.Id("s2-s2e1")))
        fun episode() = (activity.playerController.currentMedia as? Media.Vod)?.movie?.id?.value
        fun position() = activity.playerController.pluginManager!!.transportPlugin.currentState.time.currentMillis
        val skip = waitFor("the skip-intro button") { activity.findViewById<View>(R.id.btnSkipRoot)?.takeIf { it.isShown } }
        skip.performClick()
        // After the skip, the position is at least 60,000 ms.
        waitFor("the intro skipped") { true.takeIf { position() >= 60_000 } }

        // Waits until the button is enabled, not merely present.
        fun button(id: Int) = waitFor("the controls' button") { activity.findViewById<View>(id)?.takeIf { it.isEnabled } }
        button(R.id.next).performClick()
        waitFor("the next episode") { episode()?.takeIf { it == "s2-s2e2" } }
        button(R.id.previous).performClick()
        waitFor("the previous episode") { episode()?.takeIf { it == "s2-s2e1" } }

        // Advances the looper by the remaining time up to a position of 2,690,000 ms; at a
        // position of 5,000 ms that is 2,685,000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_690_000 - position()))
        val binge = waitFor("the next-episode prompt") { activity.fragments().filterIsInstance<BingeFragment>().firstOrNull()?.view }
        binge.findViewById<View>(R.id.playIcon).performClick()
        waitFor("the next episode") { episode()?.takeIf { it == "s2-s2e2" } }
    }

    /** The player as media rights open it for [params], for a signed-in user. */
    private fun play(params: PlaybackParams) = run {
        Application.tvAppComponent.appLanguageManager().setAppLanguage("en")
        TestBackend.signIn()
        val intent = PlaybackActivity.PlaybackContract().createIntent(RuntimeEnvironment.getApplication(), params)
        // The controller is returned along with the activity so a caller can drive its lifecycle.
        val controller = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup()
        controller to controller.get()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
