/*
 * Renders one subscription card in a RecyclerView. bind fills in the title, description, monthly
 * price, an optional state badge, point text and a horizontal row of service logos, and sends card
 * clicks to the caller's callback. The constructor attaches the focus listener once for each
 * holder. Every focus change stores the new flag in hasFocus before the animation is built,
 * because animateFocusChange and both animator factories read that field to pick a direction. Each
 * holder keeps one LogosAdapter, and bind replaces its list whenever the data carries logos.
 */
package tv.gardalix.androidtv.features.subscriptions

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lv.shortcut.billing.v2.paymentUseCases.SubscriptionState
import lv.shortcut.billing.v2.paymentUseCases.SubscriptionViewData
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.BudgetOption
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.SubscriptionCardViewBinding
import tv.gardalix.androidtv.features.subscriptions.servicelogos.LogosAdapter

class SubscriptionsViewHolder(private val viewBinding: SubscriptionCardViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Last focus value the card reported; the animator factories read it to decide whether to
     * scale up or back down.
     */
    private var hasFocus = false
    /**
     * Set on the AnimatorSet so the width and height animators share one duration and finish
     * together.
     */
    private val animationDurationMs = 140L
    private val logosAdapter = LogosAdapter()

    init {
        // The lambda parameter shadows the field, so the field is assigned through this before the
        // animation reads it.
        viewBinding.subscriptionCardView.setOnFocusChangeListener { _, hasFocus ->
            this.hasFocus = hasFocus
            animateFocusChange()
        }

        with(viewBinding.servicesIconsList) {
            adapter = logosAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val divider = DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL).apply {
                // Gaps between logos are drawn by this divider drawable; the non-null assertion
                // makes a missing resource throw here, at holder creation.
                setDrawable(ContextCompat.getDrawable(context, R.drawable.list_item_space_divider_medium)!!)
            }

            addItemDecoration(divider)
        }
    }

    /**
     * Runs on every bind. The click listener is replaced each time, so it reports the item
     * currently bound rather than one from an earlier recycle.
     */
    fun bind(subscriptionData: SubscriptionViewData, onSubscriptionClicked: (SubscriptionViewData) -> Unit): Unit = with(viewBinding) {
        val context = viewBinding.root.context
        title.text = subscriptionData.budget.title
        description.text = subscriptionData.budget.description
        price.text = context.getStringWithAppLocale(R.string.purchases_per_month, subscriptionData.price)
        subscriptionCardView.setOnClickListener { onSubscriptionClicked(subscriptionData) }

        // The badge views are shown only when a state exists; setUpSubscriptionStateView may hide
        // them again for a state it does not map.
        stateTitle.isVisible = subscriptionData.state != null
        stateIcon.isVisible = subscriptionData.state != null

        subscriptionData.state?.let { setUpSubscriptionStateView(stateTitle, stateIcon, it) }

        // Each include entry is dispatched by its type, and only points are handled, so the points
        // view becomes visible only through this loop.
        subscriptionData.budget.includes.forEach { bindIncludes(it, this) }

        subscriptionData.logos?.let { bindServiceLogos(it) }
    }

    private fun bindServiceLogos(logos: List<String>) {
        logosAdapter.logos = logos
        // The whole list is swapped at once, so a full refresh is signalled instead of per-item
        // changes.
        logosAdapter.notifyDataSetChanged()
    }

    private fun bindIncludes(include: BudgetOption.Includes, viewBinding: SubscriptionCardViewBinding) {
        when (include) {
            is BudgetOption.Includes.Points -> bindPoints(include, viewBinding)
        }
    }

    private fun bindPoints(points: BudgetOption.Includes.Points, viewBinding: SubscriptionCardViewBinding) {
        val context = viewBinding.root.context
        val pointsText = context.getStringWithAppLocale(R.string.subscriptions_points, points.points)
        val color = ContextCompat.getColor(context, R.color.mint_on_dark)
        val spannable = SpannableStringBuilder(pointsText).apply {
            // The color and bold spans cover all but the final two characters; for a 12-character
            // string they span indexes 0 to 9 and leave 10 and 11 plain.
            setSpan(ForegroundColorSpan(color), 0, pointsText.length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(BOLD), 0, pointsText.length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        viewBinding.points.isVisible = true
        viewBinding.points.text = spannable
    }

    private fun animateFocusChange() {
        // The dimming overlay appears while the card is unfocused and is removed on focus,
        // immediately and without animation.
        viewBinding.focusedOverlay.isVisible = hasFocus.not()

        val animatorSet = AnimatorSet()
        animatorSet.duration = animationDurationMs
        animatorSet.interpolator = LinearInterpolator()
        // Width and height scale run in parallel over the shared duration with a linear curve.
        animatorSet.playTogether(getWidthAnimator(), getHeightAnimator())

        animatorSet.start()
    }

    private fun getWidthAnimator(): ValueAnimator {
        // Gaining focus scales X from 1 to about 1.074 and losing focus runs the reverse, so the
        // card ends at its natural width.
        val animator = ValueAnimator.ofFloat(if (hasFocus) 1f else 1.074074f, if (hasFocus) 1.074074f else 1f)
        animator.addUpdateListener { viewBinding.root.scaleX = animator.animatedValue as Float }
        return animator
    }

    private fun getHeightAnimator(): ValueAnimator {
        // Y follows the same scheme with a larger peak of about 1.145, so the card grows more in
        // height than in width.
        val animator = ValueAnimator.ofFloat(if (hasFocus) 1f else 1.1453744f, if (hasFocus) 1.1453744f else 1f)
        animator.addUpdateListener { viewBinding.root.scaleY = animator.animatedValue as Float }
        return animator
    }

    private fun setUpSubscriptionStateView(
        stateTitle: TextView,
        stateIcon: ImageView,
        state: SubscriptionState
    ) {
        // Every branch below assigns all three values, which lets them be declared without
        // initialisers; a null title or icon hides the matching view.
        val titleId: Int?
        val colorId: Int
        val iconDrawable: Int?

        when (state) {
            SubscriptionState.ACTIVE -> {
                titleId = R.string.purchases_subscription_active
                colorId = R.color.subs_active
                iconDrawable = R.drawable.ic_account_active
            }
            SubscriptionState.ACCOUNT_HOLD -> {
                titleId = R.string.subscriptions_account_hold_title
                colorId = R.color.subs_hold
                iconDrawable = R.drawable.ic_account_hold
            }
            SubscriptionState.GRACE_PERIOD -> {
                titleId = R.string.subscriptions_grace_period_title
                colorId = R.color.subs_grace_period
                iconDrawable = R.drawable.ic_grace_period
            }
            SubscriptionState.CANCELLED -> {
                titleId = R.string.subscriptions_cancelled_title
                colorId = R.color.subs_cancelled
                iconDrawable = R.drawable.ic_subscription_cancelled
            }
            else -> { // SubscriptionState.UNKNOWN case
                // An unknown state gets no title or icon, so both badge views end up hidden and
                // the grey color is never applied.
                titleId = null
                colorId = R.color.cool_grey
                iconDrawable = null
            }
        }
        if (titleId != null) {
            stateTitle.isVisible = true
            stateTitle.text = stateTitle.context.getStringWithAppLocale(titleId)
            stateTitle.setTextColor(ContextCompat.getColor(stateTitle.context, colorId))
        } else {
            stateTitle.isGone = true
        }
        if (iconDrawable != null) {
            stateIcon.isVisible = true
            stateIcon.setImageResource(iconDrawable)
        } else {
            stateIcon.isGone = true
        }
    }
}
