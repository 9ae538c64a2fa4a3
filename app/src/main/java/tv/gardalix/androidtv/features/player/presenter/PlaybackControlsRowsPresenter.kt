/*
 * Presents one Leanback row of player controls: a title, a seek bar with time texts, and buttons
 * for play/pause, start over, audio, quality, subtitles, previous and next. The presenter holds
 * nullable callback properties, and each view holder it creates gets lambdas that read those
 * properties when an event fires. Callbacks set or replaced after the holder exists therefore
 * still run, and unset ones do nothing. The holder wires its click, focus and seek listeners once
 * when it is built, and each bind copies a PlaybackControlsRow's state into the views.
 */
package tv.gardalix.androidtv.features.player.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.RowPresenter

import javax.inject.Inject

import lv.shortcut.android.StringProvider

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.PlaybackControlsRowBinding
import tv.gardalix.androidtv.features.player.model.PlaybackControlsRow

class PlaybackControlsRowsPresenter @Inject constructor(
    private val stringProvider: StringProvider
) : RowPresenter() {

    /**
     * All callbacks are null until the owner assigns them, and a null callback turns its event
     * into a no-op.
     */
    var onSeekBackward: (() -> Unit)? = null
    var onSeekForward: (() -> Unit)? = null
    var onSeek: ((Long) -> Unit)? = null
    var onPlayPausePressed: (() -> Unit)? = null
    var onRewindToStartPressed: (() -> Unit)? = null
    var onAudioButtonPressed: (() -> Unit)? = null
    var onVideoButtonPressed: (() -> Unit)? = null
    var onSubtitleButtonPressed: (() -> Unit)? = null
    var onPreviousButtonPressed: (()-> Unit)? = null
    var onNextButtonPressed: (()-> Unit)? = null

    /**
     * Turns off RowPresenter's select effect, so the row is not dimmed by selection changes.
     */
    init {
        selectEffectEnabled = false
    }

    /**
     * Each lambda passed below wraps a property read instead of the property's current value, so
     * the holder never captures a stale or null callback.
     */
    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val binding = PlaybackControlsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.run {
            // Inflating with the parent supplies layout params, which the cast relies on. The
            // row's width is fixed to the parent's width at creation time, so a later resize of
            // the parent is not picked up here.
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply { width = parent.width }
        }
        return PlaybackControlsViewHolder(
            binding,
            { onSeekBackward?.invoke() },
            { onSeekForward?.invoke() },
            { onSeek?.invoke(it) },
            { onPlayPausePressed?.invoke() },
            { onRewindToStartPressed?.invoke() },
            { onAudioButtonPressed?.invoke() },
            { onVideoButtonPressed?.invoke() },
            { onSubtitleButtonPressed?.invoke() },
            { onPreviousButtonPressed?.invoke() },
            { onNextButtonPressed?.invoke() },
            stringProvider
        )
    }

    /**
     * The superclass bind runs first. If the holder is not a PlaybackControlsViewHolder, or the
     * item is not a PlaybackControlsRow, nothing more is bound.
     */
    override fun onBindRowViewHolder(vh: ViewHolder?, item: Any?) {
        super.onBindRowViewHolder(vh, item)
        (vh as? PlaybackControlsViewHolder)?.bind((item as? PlaybackControlsRow) ?: return)
    }

    /**
     * Receives non-null lambdas, so its listeners can call them without null checks.
     */
    class PlaybackControlsViewHolder(
        private val binding: PlaybackControlsRowBinding,
        private val onSeekBackward: () -> Unit,
        private val onSeekForward: () -> Unit,
        private val onSeek: (Long) -> Unit,
        private val onPlayPausePressed: () -> Unit,
        private val onRewindToStartPressed: () -> Unit,
        private val onAudioButtonPressed: () -> Unit,
        private val onVideoButtonPressed: () -> Unit,
        private val onSubtitleButtonPressed: () -> Unit,
        private val onPreviousButtonPressed: () -> Unit,
        private val onNextButtonPressed: () -> Unit,
        private val stringProvider: StringProvider
    ) : ViewHolder(binding.root) {

        /**
         * Audio, quality and subtitles stay hidden until a bind applies their Button state.
         * Listeners are attached here so they are set up once per holder and not again on every
         * bind.
         */
        init {
            with(binding) {
                audio.visibility = View.GONE
                quality.visibility = View.GONE
                subtitles.visibility = View.GONE

                setUpTexts()
                setUpClickListeners()
                setUpFocusListeners()
                setUpSeekBar()
            }
        }

        /**
         * Every bind rewrites the full visible state. Rebinding a recycled holder therefore leaves
         * nothing over from the previous item.
         */
        fun bind(item: PlaybackControlsRow) {
            with(binding) {
                bindTitle(item)
                bindSeekBar(item)
                bindTimeIndicators(item)
                bindQualitiesButton(item)
                bindButton(audio, item.audio)
                bindButton(subtitles, item.subtitles)
                bindButton(startOver, item.startOver)
                bindButton(previous, item.previous)
                bindPlayPauseButton(item)
                bindButton(next, item.next)
            }
        }

        private fun PlaybackControlsRowBinding.setUpClickListeners() {
            playPause.setOnClickListener { onPlayPausePressed() }
            startOver.setOnClickListener { onRewindToStartPressed() }
            audio.setOnClickListener { onAudioButtonPressed() }
            quality.setOnClickListener { onVideoButtonPressed() }
            subtitles.setOnClickListener { onSubtitleButtonPressed() }
            previous.setOnClickListener { onPreviousButtonPressed() }
            next.setOnClickListener{ onNextButtonPressed ()}
        }

        private fun PlaybackControlsRowBinding.setUpFocusListeners() {
            setUpButtonFocus(playPause, playPauseLabel)
            setUpButtonFocus(startOver, startOverLabel)
            setUpButtonFocus(audio, audioLabel)
            setUpButtonFocus(quality, qualityLabel)
            setUpButtonFocus(subtitles, subtitlesLabel)
            setUpButtonFocus(previous, previousLabel)
            setUpButtonFocus(next, nextLabel)
        }

        /**
         * INVISIBLE keeps the label's space, so moving focus between buttons shows one label at a
         * time without shifting the layout.
         */
        private fun setUpButtonFocus(button: View, label: View) {
            button.setOnFocusChangeListener { _, hasFocus ->
                label.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            }
        }

        private fun PlaybackControlsRowBinding.setUpSeekBar() {
            seekBar.setOnSeekForward { onSeekForward() }
            seekBar.setOnSeekBackward { onSeekBackward() }
            seekBar.setOnSeek { onSeek(it) }
        }

        /**
         * Sets the initial label texts. The play/pause label set here is overwritten on each bind
         * by bindPlayPauseButton.
         */
        private fun PlaybackControlsRowBinding.setUpTexts() {
            playPauseLabel.text = stringProvider.getString(R.string.player_play)
            startOverLabel.text = stringProvider.getString(R.string.player_start_over)
            audioLabel.text = stringProvider.getString(R.string.player_language)
            qualityLabel.text = stringProvider.getString(R.string.player_quality)
            subtitlesLabel.text = stringProvider.getString(R.string.player_subtitle)
            previousLabel.text = stringProvider.getString(R.string.player_previous_episode)
            nextLabel.text = stringProvider.getString(R.string.player_next_episode)
        }

        private fun PlaybackControlsRowBinding.bindTitle(item: PlaybackControlsRow) {
            title.text = item.title
        }

        /**
         * For example, when isPlaying is true the button shows the pause icon and the pause label,
         * and otherwise it shows play.
         */
        private fun PlaybackControlsRowBinding.bindPlayPauseButton(item: PlaybackControlsRow) {
            playPause.setImageResource(if (item.isPlaying) ICON_PAUSE else ICON_PLAY)
            playPauseLabel.text = stringProvider.getString(if (item.isPlaying) LABEL_PAUSE else LABEL_PLAY)
        }

        /**
         * Pushes the duration, current position, live border and seekability from the item on each
         * bind.
         */
        private fun PlaybackControlsRowBinding.bindSeekBar(item: PlaybackControlsRow) {
            seekBar.setDuration(item.durationMillis)
            seekBar.setCurrentPosition(item.currentPositionMillis)
            seekBar.setLivePosition(item.liveBorderMillis)
            seekBar.setSeekEnabled(item.isSeekable)
        }

        private fun PlaybackControlsRowBinding.bindTimeIndicators(item: PlaybackControlsRow) {
            currentPosition.text = item.currentPosition
            duration.text = item.duration
        }

        /**
         * The quality button's text shows the selected video track before its visibility and
         * enabled state are applied.
         */
        private fun PlaybackControlsRowBinding.bindQualitiesButton(item: PlaybackControlsRow) {
            quality.text = item.selectedVideoTrack
            bindButton(quality, item.quality)
        }

        /**
         * A button whose state is not visible is GONE and takes no space. A visible button can
         * still be disabled through isEnabled.
         */
        private fun bindButton(button: View, state: PlaybackControlsRow.Button) {
            button.visibility = if (state.isVisible) View.VISIBLE else View.GONE
            button.isEnabled = state.isEnabled
        }

        /**
         * Resource IDs choose the play/pause icon and label according to the isPlaying flag.
         */
        companion object {
            val LABEL_PLAY = R.string.player_play
            val LABEL_PAUSE = R.string.player_pause
            val ICON_PLAY = R.drawable.ic_player_play
            val ICON_PAUSE = R.drawable.ic_player_pause
        }
    }
}
