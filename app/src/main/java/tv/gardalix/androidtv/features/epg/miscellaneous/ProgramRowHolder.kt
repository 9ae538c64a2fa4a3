/*
 * Binds one channel row of a program guide: a channel header showing the name or logo, a
 * horizontally scrolling ProgramRow of program items, and a detail panel describing the focused
 * program. onBind fills the row and hides the panel. Focus changes reach onChildFocus either from
 * the row itself or through the global focus listener, which keeps only views inside this row.
 * onChildFocus records the selected entry and cross-fades the detail content: the fade-out runs at
 * once, and the fade-in is posted on the shared handler and pushed back while the row keeps
 * scrolling. onAttachedToWindow and onDetachedFromWindow register and release the focus listener
 * and the program manager.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import lv.shortcut.features.channel.model.ChannelItem
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.ui.ImageLoader
import lv.shortcut.ui.glide.GlideApp

import tv.gardalix.androidtv.R

/**
 * Both listener roles end in onChildFocus, so one code path handles item focus reported by the row
 * and focus moves seen by the window's view tree.
 */
class ProgramRowHolder(itemView: View, val programRowData: ProgramTableAdapter.ProgramRowData, val handler: Handler) : RecyclerView.ViewHolder(itemView), ProgramRow.ChildFocusListener, ViewTreeObserver.OnGlobalFocusChangeListener {
    private val mContainer: ViewGroup
    private val mProgramRow: ProgramRow
    private var mChannel: ChannelItem? = null

    /**
     * A non-null mDetailInAnimator means a fade-in is prepared or running; it is cleared in its
     * own onAnimationEnd, and mDetailOutAnimator likewise when the fade-out ends.
     */
    private var mDetailInAnimator: Animator? = null
    private var mDetailOutAnimator: Animator? = null

    /**
     * Set on each focus change and read only when the fade-in starts, so after several quick moves
     * the panel shows the latest selection.
     */
    private var mSelectedEntry: ProgramManager.TableEntry? = null

    private var mIsInputLogoVisible: Boolean = false

    /**
     * A single Runnable instance lets removeCallbacks cancel a pending start before it is posted
     * again.
     */
    private val mDetailInStarter = Runnable { startDetailInAnimation() }

    /**
     * Registered while a fade-out starts; every horizontal scroll then delays the pending fade-in.
     */
    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            this@ProgramRowHolder.onHorizontalScrolled()
        }
    }

    private val mDetailView: ViewGroup

    private val mImageView: ImageView
    private val mTitleView: TextView
    private val mSubTitleView: TextView
    private val mDescriptionView: TextView

    private val mChannelHeaderView: View
    private val mChannelNameView: TextView
    private val mChannelLogoView: ImageView

    init {
        // itemView must be a ViewGroup; the cast throws otherwise.
        mContainer = itemView as ViewGroup
        mProgramRow = mContainer.findViewById(R.id.row)
        mProgramRow.setDateChangerView(programRowData.dateChangerView)

        mDetailView = mContainer.findViewById(R.id.detail)
        mImageView = mDetailView.findViewById(R.id.image)
        mTitleView = mDetailView.findViewById(R.id.title)
        mSubTitleView = mDetailView.findViewById(R.id.program_guide_table_row_detail_sub_title)
        mDescriptionView = mDetailView.findViewById(R.id.description)

        mChannelHeaderView = mContainer.findViewById(R.id.header_column)
        mChannelNameView = mContainer.findViewById(R.id.channel_name)
        mChannelLogoView = mContainer.findViewById(R.id.channel_logo)

    }

    fun onBind(channel: ChannelItem?, adapter: ProgramListAdapter, programManager: ProgramManager, isLast: Boolean, timelineRowScrollOffset: Int) {
        onBindChannel(channel)
        // The true flag makes RecyclerView remove and recycle views left from the previous
        // adapter, so no item of the old channel survives a rebind.
        mProgramRow.swapAdapter(adapter, true)
        mProgramRow.setProgramManager(programManager)
        mProgramRow.setChannel(channel?.channel)
        mProgramRow.setChildFocusListener(this)
        // Aligns the recycled row with the scroll offset passed in, so all rows show the same time
        // range.
        mProgramRow.resetScroll(timelineRowScrollOffset)
        // The detail panel starts hidden on every bind.
        mDetailView.visibility = View.GONE

        mChannelHeaderView.setBackgroundResource(if (isLast) R.drawable.program_guide_table_header_column_last_item_background else R.drawable.program_guide_table_header_column_item_background)
    }

    private fun onBindChannel(channel: ChannelItem?) {
        mChannel = channel
        mIsInputLogoVisible = false
        (mChannelLogoView.tag as? CustomTarget<*>)?.let { GlideApp.with(itemView.context).clear(it) }
        if (channel == null) {
            mChannelNameView.visibility = View.GONE
            mChannelLogoView.visibility = View.GONE
        } else {
            // Until a logo arrives, the old bitmap is dropped and the name is shown instead;
            // updateChannelLogo swaps them on success.
            mChannelLogoView.setImageBitmap(null)
            mChannelLogoView.visibility = View.GONE

            mChannelNameView.text = channel.title
            mChannelNameView.visibility = View.VISIBLE

            // Show channel logo.
            val target: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    updateChannelLogo(resource)
                }

                // Nothing is done on clear; the view keeps its bitmap until the next bind resets
                // it.
                override fun onLoadCleared(placeholder: Drawable?) {}
            }

            // Stored so the next onBindChannel can cancel this load.
            mChannelLogoView.tag = target

            // Force the loaded image to fit in the logo area.
            val channelLogoWidth: Int = programRowData.channelLogoWidth
            val channelLogoHeight: Int = programRowData.channelLogoHeight
            // Error and fallback drawables go to onLoadFailed, which this target does not
            // override, so after a failed load the channel name stays visible.
            GlideApp.with(itemView.context)
                    .asBitmap()
                    .load(channel.logoUrl.withSize(channelLogoWidth, channelLogoHeight))
                    .override(channelLogoWidth, channelLogoHeight)
                    .fallback(R.drawable.placeholder_channel_square_transparent)
                    .error(R.drawable.placeholder_channel_square_transparent)
                    .into(target)
        }
    }

    /**
     * Walks up the parent chain; true for any descendant of mContainer, false for null, for
     * mContainer itself, and for views elsewhere.
     */
    private fun isChild(view: View?): Boolean {
        if (view == null) {
            return false
        }
        var parent = view.parent
        while (parent != null) {
            if (parent == mContainer) {
                return true
            }
            parent = parent.parent
        }
        return false
    }

    /**
     * The callback from the program row that the focused program item was changed.
     */
    override fun onChildFocus(oldFocus: View?, newFocus: View?) {
        // A null new focus, meaning focus left the row, keeps the last selection and panel
        // untouched.
        if (newFocus == null) {
            return
        }
        var entry: ProgramManager.TableEntry? = null
        if (newFocus == mChannelHeaderView) {
            // Use the first program of the row when the channel header is focused.
            val firstItem = mProgramRow.getChildAt(0) as? ProgramItemView
            entry = firstItem?.tableEntry
        } else if (newFocus == mDetailView) {
            // Just ignore these cases.
            return
        } else {
            // Any other focused view inside the row is expected to be a ProgramItemView.
            entry = (newFocus as ProgramItemView).tableEntry
        }
        mSelectedEntry = entry

        // Null old focus means focus came from outside the row, so the panel is filled at once
        // without animation.
        if (oldFocus == null) {
            // Handle the first focus shown in the program row.
            updateDetailView()
            return
        }

        // Start cross-fade in/out animations

        // moveFromLeftToRight == true  --> slideOutDirection = -1
        // moveFromLeftToRight == false --> slideOutDirection =  1
        val slideOutDirection: Int = when (oldFocus.left < newFocus.left) {
            true -> -1
            else -> 1
        }

        val detailView: View = mDetailView.findViewById(R.id.detail_content)

        // Start an animation to fade the detail view out.
        if (mDetailInAnimator == null) {
            mDetailOutAnimator = ObjectAnimator.ofPropertyValuesHolder(detailView,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, (slideOutDirection * programRowData.detailPadding).toFloat()))
            mDetailOutAnimator?.setDuration(programRowData.animationDuration)
            mDetailOutAnimator?.addListener(object : HardwareLayerAnimatorListenerAdapter(detailView) {
                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    mDetailOutAnimator = null
                    handler.removeCallbacks(mDetailInStarter)
                    handler.postDelayed(mDetailInStarter, programRowData.animationDuration)
                }
            })
            mProgramRow.addOnScrollListener(mOnScrollListener)
            mDetailOutAnimator?.start()
        } else {
            // If the fade-in animation is still running, cancel it and hide the detail content.
            if (mDetailInAnimator?.isStarted == true) {
                mDetailInAnimator?.cancel()
                detailView.alpha = 0f
            }
            handler.removeCallbacks(mDetailInStarter)
            handler.postDelayed(mDetailInStarter, programRowData.animationDuration)
        }

        // Prepare an animation to fade the detail view in.
        mDetailInAnimator = ObjectAnimator.ofPropertyValuesHolder(detailView,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, (-slideOutDirection * programRowData.detailPadding).toFloat(), 0f))
        mDetailInAnimator?.setDuration(programRowData.animationDuration)
        mDetailInAnimator?.addListener(object : HardwareLayerAnimatorListenerAdapter(detailView) {
            override fun onAnimationStart(animator: Animator) {
                super.onAnimationStart(animator)
                // Text is rewritten as the fade-in begins, while alpha is still 0, so the change
                // is never seen.
                updateDetailView()
            }

            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                mDetailInAnimator = null
            }
        })
    }

    /**
     * The callback from `ViewTreeObserver` to be notified when the focused view of the
     * view tree has been changed.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Views outside this row become null: entering the row counts as first focus, and leaving
        // it is ignored.
        onChildFocus(if (oldFocus != null && isChild(oldFocus)) oldFocus else null, if (newFocus != null && isChild(newFocus)) newFocus else null)
    }

    /**
     * Adds the focus listener now and again on every re-attach; on detach the attach-state
     * listener removes the focus listener and itself, then clears the program manager.
     */
    fun onAttachedToWindow(programManager: ProgramManager) {
        mContainer.viewTreeObserver.addOnGlobalFocusChangeListener(this)
        mContainer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                mContainer.viewTreeObserver.addOnGlobalFocusChangeListener(this@ProgramRowHolder)
            }

            override fun onViewDetachedFromWindow(v: View) {
                mContainer.viewTreeObserver.removeOnGlobalFocusChangeListener(this@ProgramRowHolder)
                mContainer.removeOnAttachStateChangeListener(this)
                mProgramRow.setProgramManager(null)
            }
        })

        mProgramRow.setProgramManager(programManager)
    }

    /**
     * Explicit counterpart to onAttachedToWindow for callers that detach the holder themselves.
     */
    fun onDetachedFromWindow() {
        mContainer.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        mProgramRow.setProgramManager(null)
    }

    fun updateDetailView() {
        // With no selected entry the panel keeps its previous content.
        val entry = mSelectedEntry ?: return

        // Render program information.
        val event = entry.mEvent
        if (event != null) {
            // The color is reset first because a reused view may still be grayed from an earlier
            // entry.
            mTitleView.setTextColor(programRowData.detailTextColor)

            mImageView.visibility = View.VISIBLE
            ImageLoader.load(mImageView, entry.mPosterUrl) {
                placeholder(R.drawable.placeholder_tv_horizontal_large)
                override(programRowData.imageWidth, programRowData.imageHeight)
            }
            // The original title is used only when the title is null.
            mTitleView.text = event.title ?: event.titleOriginal

            // Past events that cannot be restarted are shown grayed.
            if (entry.mEvent?.eventState == Event.Status.PAST && !entry.mEvent!!.isRestartable) {
                mTitleView.setTextColor(programRowData.detailGrayedTextColor)
            }

            updateTextView(mDescriptionView, event.description)
        } else {
            // Without event data only the grayed placeholder title is shown; image, subtitle and
            // description are hidden.
            mTitleView.setTextColor(programRowData.detailGrayedTextColor)
            updateTextView(mTitleView, programRowData.programTitleForNoInformation)
            mImageView.visibility = View.GONE
            mSubTitleView.visibility = View.GONE
            mDescriptionView.visibility = View.GONE
        }
        updateSubTitle(entry.mEvent)
    }

    private fun updateSubTitle(event: Event?) {
        // Example: a PAST event that is restartable gets the archive label; a null event or any
        // unlisted state hides the subtitle.
        val string = when {
            event == null -> null
            event.eventState == Event.Status.LIVE -> programRowData.programSubTitleLive
            event.eventState == Event.Status.PAST && event.isRestartable -> programRowData.programSubTitleArchive
            event.eventState == Event.Status.PAST && !event.isRestartable -> programRowData.programSubTitleNoArchive
            event.eventState == Event.Status.FUTURE -> programRowData.programSubTitleFuture
            else -> null
        }
        updateTextView(mSubTitleView, string)
    }

    /**
     * Updates whether the input logo is marked visible for the bound channel.
     *
     * @param forceShow `true`, if the logo should be shown in any case.
     */
    fun updateInputLogo(forceShow: Boolean, lastChannel: Channel?) {
        // Only the flag changes here, and no view is touched: it is set when forced, when there is
        // no last channel, or when the last channel's id matches the bound one, and cleared
        // otherwise or when no channel is bound.
        var forceShow = forceShow
        val channel = mChannel
        if (channel == null) {
            mIsInputLogoVisible = false
            return
        }
        forceShow = forceShow || lastChannel == null || lastChannel.id == channel.channel.id
        if (forceShow) {
            if (!mIsInputLogoVisible) {
                mIsInputLogoVisible = true
            }
        } else {
            mIsInputLogoVisible = false
        }
    }

    /**
     * Returns whether the view was shown; null or empty text hides it.
     */
    private fun updateTextView(textView: TextView, text: String?): Boolean {
        if (!TextUtils.isEmpty(text)) {
            textView.visibility = View.VISIBLE
            textView.text = text
            return true
        } else {
            textView.visibility = View.GONE
            return false
        }
    }

    /**
     * A loaded logo replaces the name in the header.
     */
    private fun updateChannelLogo(logo: Bitmap) {
        mChannelLogoView.setImageBitmap(logo)
        mChannelNameView.visibility = View.GONE
        mChannelLogoView.visibility = View.VISIBLE
    }

    /**
     * Acts only while a fade-in is pending, pushing its start to one animationDuration after the
     * latest scroll.
     */
    private fun onHorizontalScrolled() {
        if (mDetailInAnimator != null) {
            handler.removeCallbacks(mDetailInStarter)
            handler.postDelayed(mDetailInStarter, programRowData.animationDuration)
        }
    }

    private fun startDetailInAnimation() {
        // The scroll listener is removed first so later scrolls no longer delay anything; start is
        // skipped if no fade-in exists.
        mProgramRow.removeOnScrollListener(mOnScrollListener)
        mDetailInAnimator?.start()
    }
}
