/*
 * Keeps the playback state that the player pushes in through the setters, redraws on each change,
 * and turns D-pad left and right into seek callbacks. While a key is held, seekOffsetMillis holds
 * the thumb's distance from the real position. onDraw adds it to the position, and onKeyUp passes
 * it to onSeek and then clears it. positionMillis itself only changes through setCurrentPosition.
 */
package lv.shortcut.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import lv.shortcut.util.dpToPx

/**
 * The player's seek bar: the whole length, the part that can be played (up to the live border of a
 * live stream), the played part and a thumb at the position. While seeking is enabled, a press of
 * left or right seeks one step (onSeekBackward / onSeekForward); holding the key moves the thumb
 * and its release seeks by the distance moved (onSeek, in milliseconds, negative backward).
 */
class CustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var durationMillis = 0L
    private var positionMillis = 0L
    /**
     * When set, both the playable part and the furthest point a held key can reach stop here
     * instead of at the duration.
     */
    private var livePositionMillis: Long? = null
    private var seekEnabled = false
    /**
     * Distance of the thumb from positionMillis while a key is held; zero otherwise, so onDraw
     * shows the real position.
     */
    private var seekOffsetMillis = 0L
    private var isKeyHeld = false

    private var onSeekForward: (() -> Unit)? = null
    private var onSeekBackward: (() -> Unit)? = null
    private var onSeek: ((Long) -> Unit)? = null

    private val trackPaint = paint(0x55FFFFFF)
    private val playablePaint = paint(0x99FFFFFF.toInt())
    private val playedPaint = paint(0xFFE53935.toInt())
    private val thumbPaint = paint(0xFFFFFFFF.toInt())
    private val trackHeight = context.dpToPx(4F)
    private val thumbRadius = context.dpToPx(6F)

    init {
        // Only a focusable view receives the D-pad key events handled below.
        isFocusable = true
    }

    fun setDuration(durationMillis: Long) {
        this.durationMillis = durationMillis
        invalidate()
    }

    fun setCurrentPosition(positionMillis: Long) {
        this.positionMillis = positionMillis
        invalidate()
    }

    /** The furthest point of a live stream; null for content that is whole. */
    fun setLivePosition(positionMillis: Long?) {
        livePositionMillis = positionMillis
        invalidate()
    }

    fun setSeekEnabled(enabled: Boolean) {
        seekEnabled = enabled
        // Clears any hold in progress, so a later enable doesn't start from a stale offset.
        if (!enabled) {
            seekOffsetMillis = 0
            isKeyHeld = false
        }
        invalidate()
    }

    fun setOnSeekForward(listener: () -> Unit) {
        onSeekForward = listener
    }

    fun setOnSeekBackward(listener: () -> Unit) {
        onSeekBackward = listener
    }

    fun setOnSeek(listener: (Long) -> Unit) {
        onSeek = listener
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val direction = direction(keyCode)
        if (direction == 0 || !seekEnabled) return super.onKeyDown(keyCode, event)
        // The first press (repeat count 0) only consumes the key, and the single step happens on
        // release. Each auto-repeat moves the target 10 seconds, clamped to 0..end. For example,
        // at position 50_000 with duration 60_000, holding right gives offset 10_000. The next
        // repeat asks for 70_000, which clamps to 60_000, so the offset stays 10_000.
        if (event.repeatCount > 0) {
            isKeyHeld = true
            val end = livePositionMillis ?: durationMillis
            val target = (positionMillis + seekOffsetMillis + direction * HELD_STEP_MILLIS).coerceIn(0, end)
            seekOffsetMillis = target - positionMillis
            invalidate()
        }
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val direction = direction(keyCode)
        if (direction == 0 || !seekEnabled) return super.onKeyUp(keyCode, event)
        if (isKeyHeld) {
            // A hold that ends where it began (offset 0) seeks nothing and takes no single step
            // either.
            if (seekOffsetMillis != 0L) onSeek?.invoke(seekOffsetMillis)
            seekOffsetMillis = 0
            isKeyHeld = false
            invalidate()
        } else if (direction > 0) {
            onSeekForward?.invoke()
        } else {
            onSeekBackward?.invoke()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track is inset by the thumb radius on both sides so the thumb circle stays inside
        // the view at 0 and at the end.
        val left = paddingLeft + thumbRadius
        val right = width - paddingRight - thumbRadius
        val centerY = height / 2F
        val top = centerY - trackHeight / 2
        val bottom = centerY + trackHeight / 2
        fun x(millis: Long) = left + (right - left) * fraction(millis)

        canvas.drawRect(left, top, right, bottom, trackPaint)
        canvas.drawRect(left, top, x(livePositionMillis ?: durationMillis), bottom, playablePaint)
        val thumbX = x(positionMillis + seekOffsetMillis)
        canvas.drawRect(left, top, thumbX, bottom, playedPaint)
        if (seekEnabled) {
            canvas.drawCircle(thumbX, centerY, if (isFocused) thumbRadius * 1.5F else thumbRadius, thumbPaint)
        }
    }

    /**
     * A zero or negative duration maps everything to the start instead of dividing by it. For
     * example, 30_000 of 60_000 gives 0.5, and anything past the end clamps to 1.
     */
    private fun fraction(millis: Long): Float =
        if (durationMillis <= 0) 0F else (millis.toFloat() / durationMillis).coerceIn(0F, 1F)

    private fun direction(keyCode: Int) = when (keyCode) {
        KeyEvent.KEYCODE_DPAD_RIGHT -> 1
        KeyEvent.KEYCODE_DPAD_LEFT -> -1
        else -> 0
    }

    private fun paint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    private companion object {
        const val HELD_STEP_MILLIS = 10_000L
    }
}
