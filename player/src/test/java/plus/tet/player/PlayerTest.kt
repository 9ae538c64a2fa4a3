/*
 * Drives whole playback scenarios through PlayerController on a TestPlayer, advancing its clock in
 * seconds and reading each plugin's currentState. Each test sets up the catalogue or channel and
 * calls start(), which runs the lifecycle and play() and then advances one second. The tests then
 * check positions, saved progress, offers, track choices or errors. restart() stops and starts the
 * controller to check what a new player carries over.
 */
package plus.tet.player

import androidx.lifecycle.LifecycleOwner
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.model.ImageUrl
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.Season
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.Vod
import lv.shortcut.model.VodWatchState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import plus.tet.player.model.Media
import plus.tet.player.model.TetPlayerStreamsRegionNotAllowedException
import plus.tet.player.plugin.BingePlugin
import plus.tet.player.ui.model.SkipButtonState

/** The player screen's jobs through the controller, its plugins and the stand-in player. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    private val test = TestPlayer()
    private val controller = test.controller
    private val owner = unused<LifecycleOwner>()
    /**
     * One entry per onPlaybackEnded call.
     */
    private val ended = mutableListOf<Unit>()
    private val errors = mutableListOf<Throwable>()

    init {
        controller.addListener(object : PlayerController.Listener {
            override fun onPlaybackEnded() { ended += Unit }
            override fun onError(throwable: Throwable) { errors += throwable }
        })
    }

    /**
     * Needs a running player, since the plugin manager is read with !!.
     */
    private fun <S : Any> state(select: (plus.tet.player.PluginManager) -> S): S = select(controller.pluginManager!!)

    private fun start(params: PlaybackParams) {
        controller.onCreate(owner)
        controller.onStart(owner)
        controller.play(params)
        // Position readings after start() include this second.
        test.advance(1)
    }

    private fun restart() {
        controller.onStop(owner)
        controller.onStart(owner)
        // Release saves the position, and the new player resumes from it one second later.
        test.advance(1)
    }

    @Test
    fun liveChannelStartsOverAndSeeksWithinTheProgramme() {
        val now = test.time.now()
        val channel = Channel(Channel.Id("ltv1"), "LTV1", 1, ImageUrl("logo"), Channel.Restriction("basic"), hasArchive = true)
        // The programme began 600 s ago and ends 3_000 s from now, so it is 3_600_000 ms long.
        val event = Event("e1", channel.id, "News", "News", null, now - 600_000, now + 3_000_000, null, isRestartable = true)
        start(PlaybackParams.TvParams(channel, event))

        assertEquals(Media.TV(channel, event, isLive = true), controller.currentMedia)
        val live = state { it.transportPlugin.currentState }
        assertTrue(live.isPlaying && live.isSeekable && live.canStartOver)
        // 600 s in at the start, plus the second that start() advances.
        assertEquals(601_000.0, live.time.currentMillis.toDouble(), 100.0)
        assertEquals(3_600_000, live.time.durationMillis)

        // Position 0 lies before the live stream's start, so a stream from the programme's start
        // is requested and the media is no longer live.
        controller.pluginManager!!.transportPlugin.startOver()
        test.advance(1)
        assertEquals("ltv1" to "e1", test.streamsRequested.last())
        assertEquals(false, (controller.currentMedia as Media.TV).isLive)
        controller.pluginManager!!.transportPlugin.seekBy(60_000)
        test.advance(1)
        // 1_000 after the new stream's first second, plus 60_000, plus one more second.
        assertEquals(62_000.0, state { it.transportPlugin.currentState }.time.currentMillis.toDouble(), 100.0)

        // No seeking past now: the position stops at the live point.
        controller.pluginManager!!.transportPlugin.seekBy(3_000_000)
        test.advance(1)
        // The target is clamped to now, which is 603 s into the programme after three advanced
        // seconds; one more second then plays.
        assertEquals(604_000.0, state { it.transportPlugin.currentState }.time.currentMillis.toDouble(), 100.0)
    }

    @Test
    fun episodeResumesWhereLeftAndSavesItsPosition() {
        val series = series()
        test.positions[Vod.Id("ep1")] = 100
        start(PlaybackParams.VodIdParams(Vod.Id("ep1")))

        val media = controller.currentMedia as Media.Vod
        assertEquals(series.seasons!![0].episodes[1], media.nextEpisode)
        assertEquals(null, media.previousEpisode)
        // The saved 100 s plus the second that start() advances.
        assertEquals(101_000.0, state { it.transportPlugin.currentState }.time.currentMillis.toDouble(), 100.0)

        test.advance(30)
        // 100 s plus 31 seconds of play.
        assertEquals(131, test.positions[Vod.Id("ep1")])

        // The screen stops and starts again: a new player goes on from where the last one was.
        test.advance(9)
        restart()
        // Stopping saved 131 + 9 seconds.
        assertEquals(140, test.positions[Vod.Id("ep1")])
        assertEquals(141_000.0, state { it.transportPlugin.currentState }.time.currentMillis.toDouble(), 100.0)
    }

    @Test
    fun theNextEpisodeIsOfferedAndFollowsUnlessDeclined() {
        series()
        test.positions[Vod.Id("ep1")] = 1_700
        start(PlaybackParams.VodIdParams(Vod.Id("ep1")))
        test.advance(90)
        // At 1_791 s of 1_800, the offer shows with the next episode's title.
        assertEquals(BingePlugin.State.Show("Episode 2", 9_000), state { it.bingePlugin.currentState })

        test.advance(10)
        assertEquals(Vod.Id("ep2"), (controller.currentMedia as Media.Vod).movie.id)
        // The finished episode is stored as its full duration.
        assertEquals(1_800, test.positions[Vod.Id("ep1")])
        assertEquals(BingePlugin.State.Idle, state { it.bingePlugin.currentState })

        // The last episode, declined or not, ends the playback.
        test.advance(1_790)
        // ended must hold exactly one call after the last episode's 1_800 s.
        controller.pluginManager!!.bingePlugin.onCancel()
        test.advance(20)
        assertEquals(listOf(Unit), ended)
    }

    @Test
    fun audioAndSubtitleChoicesHoldAcrossPlayers() {
        series()
        start(PlaybackParams.VodIdParams(Vod.Id("ep1")))

        val audio = state { it.audioPlugin.currentState }.audioTracks
        // Expected defaults: English audio selected, subtitles off, and Auto above two picture
        // heights.
        assertEquals(listOf("Latvian" to false, "English" to true), audio.map { it.language to it.isSelected })
        val subtitles = state { it.subtitlePlugin.currentState }.subtitleTracks
        assertEquals(listOf("Off" to true, "English" to false), subtitles.map { it.language to it.isSelected })
        assertEquals(listOf("Auto", "1080p", "720p"), state { it.videoPlugin.currentState }.videoTracks.map { it.name })

        controller.pluginManager!!.audioPlugin.onTrackSelected(audio[0])
        controller.pluginManager!!.subtitlePlugin.onTrackSelected(subtitles[1])
        restart()
        // Latvian audio and English subtitles are still selected on the new player.
        assertEquals(listOf(true, false), state { it.audioPlugin.currentState }.audioTracks.map { it.isSelected })
        assertEquals(listOf(false, true), state { it.subtitlePlugin.currentState }.subtitleTracks.map { it.isSelected })
    }

    @Test
    fun aStreamRefusedInTheRegionIsReportedAsSuch() {
        series()
        // HTTP 451 from the stream request.
        test.streamError = retrofit2.HttpException(
            retrofit2.Response.error<Any>(451, okhttp3.ResponseBody.create(null, "")),
        )
        start(PlaybackParams.VodIdParams(Vod.Id("ep1")))

        assertTrue(errors.single() is TetPlayerStreamsRegionNotAllowedException)
        assertEquals(null, controller.currentMedia)
    }

    @Test
    fun theRecapAndTheOpeningTitlesCanBeSkipped_theNextEpisodeIsOfferedOnlyWithItsService() {
        series(serviceId = "service-vod")
        start(PlaybackParams.VodIdParams(Vod.Id("ep1")))
        val sections = controller.pluginManager!!.contentSectionPlugin

        // Second 1 of the recap (0–50) is within its first 10 s, so the button is forced.
        assertEquals(SkipButtonState.ShowSkipRecap(forceShow = true), sections.skipButtonState())
        sections.skip()
        test.advance(11)
        // The skip moved to 50, and eleven seconds later 61 is in the intro (50–110) but past 60,
        // so the button is not forced.
        assertEquals(SkipButtonState.ShowSkipIntro(forceShow = false), sections.skipButtonState())
        sections.skip()
        // The skip moved to 110, past both sections.
        assertEquals(SkipButtonState.Hide, sections.skipButtonState())

        // A guest hasn't the service: no offer, the episode's end ends the playback.
        test.advance(1_680)
        // At 1_790 s no offer appears, since the episode has a serviceId.
        assertEquals(BingePlugin.State.Idle, state { it.bingePlugin.currentState })
        test.advance(20)
        assertEquals(BingePlugin.State.Idle, state { it.bingePlugin.currentState })
        assertEquals(Vod.Id("ep1"), (controller.currentMedia as Media.Vod).movie.id)
        assertEquals(listOf(Unit), ended)
    }

    /** A series of two 30-minute episodes with a recap and opening titles; an episode's id opens the series on it. */
    private fun series(serviceId: String? = null): SeriesDetails {
        val seriesId = Vod.Id("s1")
        // Each episode lasts 1_800 s, with the recap at seconds 0–50 and the intro at 50–110.
        val episodes = (1..2).map {
            MovieDetails(
                Vod.Id("ep$it"), "Episode $it", null, null, null, 1_800, null, emptyList(), emptyList(), emptyList(), null,
                emptyList(), emptyList(), false, listOf(Vod.Rights.SVOD), null, false, VodWatchState.NOT_STARTED, null,
                serviceId = serviceId, recap = MovieDetails.Section(0, 50), intro = MovieDetails.Section(50, 110),
            )
        }
        val series = SeriesDetails(seriesId, "Series", episodes[0], listOf(Season(1, episodes)))
        test.vods[seriesId] = series
        // Opening either episode's id yields the series with that episode as the opened one.
        episodes.forEach { test.vods[it.id] = series.copy(openedEpisode = it) }
        return series
    }
}
