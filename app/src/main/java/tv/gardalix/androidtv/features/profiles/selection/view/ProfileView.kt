/*
 * Shows one profile card whose layout moves between three states: unfocused, avatar focused and
 * edit button focused. Each state is a ConstraintSet built once from the inflated layout, and
 * applyTo runs under an AutoTransition so each switch animates. Gaining focus selects the avatar
 * state and losing it the unfocused state, while D-pad down and up move between the avatar and
 * edit states. isEditButtonFocused records which state is active and decides whether a click goes
 * to the card or to the edit button.
 */
package tv.gardalix.androidtv.features.profiles.selection.view

import android.content.Context
import android.graphics.Rect
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import tv.gardalix.androidtv.R

class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val avatarView: ImageView
    private val nameView: TextView
    private val editButton: ImageView

    /**
     * Snapshot of the layout as inflated; the other two sets are copies of it with small changes,
     * and in this one the edit button is always forced to GONE.
     */
    private val constraintsUnfocused: ConstraintSet = ConstraintSet()
    private val constraintsAvatarFocused: ConstraintSet = ConstraintSet()
    private val constraintsEditFocused: ConstraintSet = ConstraintSet()
    private val interpolator: DecelerateInterpolator = DecelerateInterpolator(2f)
    private val duration: Long = resources.getInteger(R.integer.lb_card_activated_animation_duration).toLong()
    private val transition: AutoTransition = AutoTransition()
    /**
     * True only while the edit-focused set is applied; every other state change resets it.
     */
    private var isEditButtonFocused: Boolean = false
    /**
     * Read only when a focused state is applied, so a change shows at the next focus or D-pad
     * change.
     */
    var isEditButtonShown: Boolean = true

    private val editButtonHeightFocused = resources.getDimensionPixelSize(R.dimen.item_view_profile_edit_button_height_focused)

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.item_view_profile, this, true)

        avatarView = findViewById(R.id.item_view_profile_image)
        nameView = findViewById(R.id.item_view_profile_title)
        editButton = findViewById(R.id.item_view_profile_edit)

        transition.interpolator = interpolator
        transition.duration = duration
        // Must follow the inflate and findViewById calls, because cloning this layout copies the
        // constraints of the children it holds at that moment.
        setUpConstraintSets()

        isFocusableInTouchMode = true
        isFocusable = true
        isClickable = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consume the same keys on key-down so focus search does not move focus before onKeyUp.
        return if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && !isEditButtonFocused && isEditButtonShown) {
            true
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Down enters the edit state only when the button is shown and not already selected;
        // otherwise the key goes to super.
        return if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && !isEditButtonFocused && isEditButtonShown) {
            onEditButtonFocused()
            true
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // From the edit state Up returns to the avatar state; on the avatar state it changes
            // nothing.
            if (this.isEditButtonFocused) {
                onAvatarFocused()
            }
            // Prevent leaving this view if we are focused
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            onAvatarFocused()
        } else {
            onFocusLoss()
        }
    }

    /**
     * Register a callback to be invoked when the edit button is clicked
     */
    fun setOnEditButtonClickedListener(listener: View.OnClickListener?) = editButton.setOnClickListener(listener)

    fun setName(name: CharSequence?) {
        nameView.text = name
    }

    override fun performClick(): Boolean {
        // While the edit state is active the click goes to the edit button's listener instead of
        // the card's own.
        return if (isEditButtonFocused) editButton.performClick() else super.performClick()
    }

    private fun setUpConstraintSets() {
        constraintsUnfocused.clone(this)

        constraintsAvatarFocused.clone(constraintsUnfocused)
        // The avatar-focused set removes the avatar's start, top and end margins.
        constraintsAvatarFocused.setMargin(avatarView.id, ConstraintSet.START, 0)
        constraintsAvatarFocused.setMargin(avatarView.id, ConstraintSet.TOP, 0)
        constraintsAvatarFocused.setMargin(avatarView.id, ConstraintSet.END, 0)

        // Cloned from the unfocused set, not the avatar one, so the avatar margins return to their
        // inflated values while the edit button is selected, and the button becomes a square of
        // the focused size.
        constraintsEditFocused.clone(constraintsUnfocused)
        constraintsEditFocused.constrainHeight(editButton.id, editButtonHeightFocused)
        constraintsEditFocused.constrainWidth(editButton.id, editButtonHeightFocused)
    }

    private fun onAvatarFocused() {
        TransitionManager.beginDelayedTransition(this, transition)
        // Visibility is written into the reused set before applying, since isEditButtonShown may
        // have changed since the last time.
        constraintsAvatarFocused.setVisibility(editButton.id, getEditButtonVisibility())
        constraintsAvatarFocused.applyTo(this)
        isEditButtonFocused = false
    }

    private fun onEditButtonFocused() {
        TransitionManager.beginDelayedTransition(this, transition)
        constraintsEditFocused.setVisibility(editButton.id, getEditButtonVisibility())
        constraintsEditFocused.applyTo(this)
        isEditButtonFocused = true
    }

    private fun onFocusLoss() {
        TransitionManager.beginDelayedTransition(this, transition)
        constraintsUnfocused.setVisibility(editButton.id, View.GONE)
        constraintsUnfocused.applyTo(this)
        isEditButtonFocused = false
    }

    private fun getEditButtonVisibility(): Int {
        return if (isEditButtonShown) View.VISIBLE else View.GONE
    }
}
