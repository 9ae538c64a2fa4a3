/*
 * Runs an electronic program guide screen by wiring a horizontal timeline row, a date changer and
 * a vertical grid of channel rows to a ProgramManager that owns the visible time window. The
 * constructor only reads dimensions, so init() must run before initProgramTable(), refresh() or
 * release(), because those methods use the views it looks up. Scrolling the timeline moves every
 * visible channel row by the same amount, and ProgramManager time-range updates scroll the
 * timeline and move the date changer. The focused grid row gets an expanded detail pane, and focus
 * changes animate that pane from the old row to the new one.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.leanback.widget.BaseGridView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import lv.shortcut.data.images.ImageUrlRepository;
import lv.shortcut.data.time.Time;
import lv.shortcut.features.channel.CreateChannelItemAction;
import lv.shortcut.log.Logger;
import lv.shortcut.model.Channel;
import lv.shortcut.model.Event;
import lv.shortcut.util.DateUtil;

import tv.gardalix.androidtv.R;

public class ProgramGuide implements ProgramGrid.ChildFocusListener {
    private static final String TAG = "ProgramGuide";
    private static final boolean DEBUG = false;

    //Frequency that the current time indicator is updated.
    private static final long TIME_INDICATOR_UPDATE_FREQUENCY = TimeUnit.SECONDS.toMillis(1);
    /**
     * Links pixels to time: mWidthPerHour pixels on the timeline stand for one hour.
     */
    private static final long HOUR_IN_MILLIS = TimeUnit.HOURS.toMillis(1);
    // Number of days the guide reaches before and after today.
    private static final int DATE_SEEK_LIMIT = 7;

    /**
     * The adapter gets this wrapper instead of the caller's listener, so release() can clear the
     * delegate and any later clicks are dropped.
     */
    private ListenerWrapper listener = new ListenerWrapper();
    private View mContainer;
    private View mTable;
    private final Activity mActivity;
    private ProgramGrid mGrid;
    private TimelineRow mTimelineRow;
    private View mCurrentTimeIndicator;
    private int mCurrentTimeIndicatorWidth;
    private DateChangerView mDateChangerView;
    private DateChangerAdapter mDateChangerAdapter;
    private final DurationTimer mVisibleDuration = new DurationTimer();
    /**
     * Only used to post mUpdateTimeIndicator; release() removes every pending callback.
     */
    private final Handler mHandler = new ProgramGuideHandler(this);
    /**
     * Stays false until the first global layout after initProgramTable(), so earlier time-range
     * updates jump the timeline without animation.
     */
    private boolean mTimelineAnimation;
    private boolean mIsScrolling = false;
    /**
     * True only while resetRowSelection() triggers a synchronous onChildSelected, so that callback
     * skips selectRow().
     */
    private boolean mIsDuringResetRowSelection;
    private final ProgramManager mProgramManager;
    private final ProgramManagerListener mProgramManagerListener = new ProgramManagerListener();
    private final int mWidthPerHour;
    private TimeListAdapter mTimeListAdapter;
    /**
     * Length of time that fits in the visible part of the table, computed once in the constructor
     * from the display width.
     */
    private final long mViewPortMillis;
    private final int mRowHeight;
    private final int mDetailHeight;
    /**
     * Row index at which the focused row is held; multiplied by mRowHeight to get the grid's
     * window alignment offset.
     */
    private final int mSelectionRow;
    /**
     * Kept only until the first global layout after initProgramTable(); the listener removes
     * itself on its first call.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnLayoutListenerForShow;
    /**
     * Row view whose detail pane is currently expanded; null until the first selection and after
     * resetRowSelection().
     */
    private View mSelectedRow;
    private final int mTableFadeAnimDuration;
    private final int mAnimationDuration;
    private final int mDetailPadding;
    /**
     * Set while an animation is running and cleared by its own end listener; ended or cancelled
     * before a new row change starts.
     */
    private Animator mDetailOutAnimator;
    private Animator mDetailInAnimator;
    private final Time mTime;

    /**
     * Rebuilds the timeline labels whenever the guide start time changes; registered in
     * initProgramTable() and removed in release().
     */
    private TimeRangeListener mTimeRangeListener = new TimeRangeListener() {
        @Override
        public void onStartTimeUpdated(long startTimeMs) {
            mTimeListAdapter.update(startTimeMs);
        }

        @Override
        public void onEndTimeUpdated(long endTimeMs) {
        }
    };

    public interface ProgramGuideListener {
        void onItemClicked(Channel channel, Event event);
    }

    private static class ListenerWrapper implements ProgramGuideListener {
        private ProgramGuideListener delegate;

        /**
         * Sets the listener that clicks are forwarded to.
         */
        public void setListener(ProgramGuideListener delegate) {
            this.delegate = delegate;
        }

        /**
         * Call this when the ProgramGuide gets released
         */
        public void removeListener() {
            delegate = null;
        }

        @Override
        public void onItemClicked(Channel channel, Event event) {
            if (delegate != null) {
                delegate.onItemClicked(channel, event);
            }
        }
    }

    /**
     * Handles no messages; it exists only to run posted runnables.
     */
    private static class ProgramGuideHandler extends WeakHandler<ProgramGuide> {
        public ProgramGuideHandler(ProgramGuide ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg, ProgramGuide programGuide) {

        }
    }

    /**
     * Reads only resources and display size here; no views are touched until init().
     */
    public ProgramGuide(Activity activity, ChannelDataManager channelDataManager, ProgramDataManager programDataManager,
                        ProgramGuideListener listener,
                        ImageUrlRepository imageRepository, Time time,
                        CreateChannelItemAction createChannelItemAction) {
        mActivity = activity;
        this.listener.setListener(listener);
        mProgramManager = new ProgramManager(channelDataManager, programDataManager, time, imageRepository, mActivity, createChannelItemAction);
        mTime = time;
        Resources res = activity.getResources();
        mWidthPerHour = res.getDimensionPixelSize(R.dimen.program_guide_table_width_per_hour);
        // Pushed to GuideUtils so that its millisecond-to-pixel conversions use the same scale as
        // this class.
        GuideUtils.setWidthPerHour(mWidthPerHour);
        Point displaySize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
        // The width left after the start margin and header column is turned into milliseconds,
        // e.g. a 1920 px display with a 100 px margin and a 300 px header leaves 1520 px, and at
        // 600 px per hour that is 1520 * 3600000 / 600 = 9120000 ms, about 2h32m.
        mViewPortMillis = (displaySize.x - res.getDimensionPixelOffset(R.dimen.program_guide_table_margin_start)
                - res.getDimensionPixelSize(R.dimen.program_guide_table_header_column_width)) * HOUR_IN_MILLIS / mWidthPerHour;

        mRowHeight = res.getDimensionPixelSize(R.dimen.program_guide_table_item_row_height);
        mDetailHeight = res.getDimensionPixelSize(R.dimen.program_guide_table_detail_height);
        mSelectionRow = res.getInteger(R.integer.program_guide_selection_row);
        mTableFadeAnimDuration = res.getInteger(R.integer.program_guide_table_detail_fade_anim_duration);
        mAnimationDuration = res.getInteger(R.integer.program_guide_table_detail_toggle_anim_duration);
        mDetailPadding = res.getDimensionPixelOffset(R.dimen.program_guide_table_detail_padding);
    }

    /**
     * Finds every view under R.id.program_guide in the activity, so the activity's layout must
     * already be set, or mContainer is null and the next lookup throws.
     */
    public void init() {
        Resources res = mActivity.getResources();
        mContainer = mActivity.findViewById(R.id.program_guide);
        mTable = mContainer.findViewById(R.id.program_guide_table);
        mTimelineRow = mTable.findViewById(R.id.time_row);

        mTimeListAdapter = new TimeListAdapter(res);
        // Caps how many header cells the timeline keeps for reuse; the grid gets the same
        // treatment for rows below.
        mTimelineRow.getRecycledViewPool().setMaxRecycledViews(
                R.layout.program_guide_table_header_row_item,
                res.getInteger(R.integer.max_recycled_view_pool_epg_header_row_item));

        mTimelineRow.setAdapter(mTimeListAdapter);
        mDateChangerView = mContainer.findViewById(R.id.program_guide_date_changer);
        mDateChangerAdapter = new DateChangerAdapter(mProgramManager, mTime);
        mDateChangerView.setAdapter(mDateChangerAdapter);
        // Date changer positions are offset by DATE_SEEK_LIMIT, so position 7 means today,
        // matching days + DATE_SEEK_LIMIT in onTimeRangeUpdated().
        mDateChangerView.setSelectedPositionSmooth(DATE_SEEK_LIMIT);
        ProgramTableAdapter programTableAdapter = new ProgramTableAdapter(mActivity, mProgramManager, this, mDateChangerView, listener);
        // Only full data set changes reach onChanged(); they collapse the current selection and
        // resize the table to the new row count.
        programTableAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                resetRowSelection();
                // Update the table size after the items have changed.
                updateGuidePosition();
            }
        });

        mGrid = mTable.findViewById(R.id.grid);
        mGrid.initialize(mProgramManager);
        mGrid.getRecycledViewPool().setMaxRecycledViews(
                R.layout.program_guide_table_row,
                res.getInteger(R.integer.max_recycled_view_pool_epg_table_row));

        mGrid.setAdapter(programTableAdapter);
        mGrid.setChildFocusListener(this);
        // Ignores exactly the one callback fired during resetRowSelection(), then treats later
        // selections as real focus moves.
        mGrid.setOnChildSelectedListener((parent, view, position, id) -> {
            if (mIsDuringResetRowSelection) {
                mIsDuringResetRowSelection = false;
                return;
            }
            selectRow(view);
        });
        // Aligned focus scrolling; the percent-based alignments are disabled (-1)
        mGrid.setFocusScrollStrategy(0);
        // Keeps the focused row mSelectionRow rows below the top of the grid, using pixel offsets
        // instead of percentages.
        mGrid.setWindowAlignmentOffset(mSelectionRow * mRowHeight);
        mGrid.setWindowAlignmentOffsetPercent(BaseGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED);
        mGrid.setItemAlignmentOffset(0);
        mGrid.setItemAlignmentOffsetPercent(BaseGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED);

        // Timeline scrolls drive horizontal scrolling of every channel row through
        // onHorizontalScrolled().
        mTimelineRow.addOnScrollListener(mOnScrollListener);

        mCurrentTimeIndicator = mTable.findViewById(R.id.current_time_indicator);
    }

    /**
     * Detaches listeners and stops the time indicator before releasing the ProgramManager, so no
     * callback reaches this object after it is released.
     */
    public void release() {
        listener.removeListener();
        mHandler.removeCallbacksAndMessages(null);
        mGrid.setChildFocusListener(null);
        mGrid.setOnChildSelectedListener(null);
        // Notify the program manager so that it releases the listeners, etc.
        mProgramManager.programGuideVisibilityChanged(false);
        mProgramManager.removeListener(mProgramManagerListener);
        mTimelineRow.removeOnScrollListener(mOnScrollListener);
        mProgramManager.release();
        GuideUtils.removeTimeRangeListener(mTimeRangeListener);
    }

    /**
     * Resets the guide to today: date selection to offset 0, guide bounds to DATE_SEEK_LIMIT days
     * on either side, and the visible window around now. Only today's EPG is fetched here.
     */
    public void refresh() {
        GuideUtils.showProgressBar();
        mDateChangerAdapter.setSelectedDate(0);
        mDateChangerAdapter.notifyDataSetChanged();

        final long now = mTime.now();

        final long dayStartMillis = mTime.getDayStart(now);
        final long dayEndMillis = mTime.getDayEnd(now);
        final long guideStartMillis = mTime.minusDays(dayStartMillis, DATE_SEEK_LIMIT);
        final long guideEndMillis = mTime.plusDays(dayEndMillis, DATE_SEEK_LIMIT);

        GuideUtils.setStartTimeMillis(guideStartMillis);
        GuideUtils.setEndTimeMillis(guideEndMillis);

        // The visible range starts 1 hour before the current time rounded down to half an hour
        long fromUtcMillis = DateUtil.floorTime(now, TimeUnit.MINUTES.toMillis(30)) - TimeUnit.HOURS.toMillis(1);
        // Example: at 14:47 the floor gives 14:30, minus one hour gives 13:30, and the window ends
        // mViewPortMillis later.
        long toUtcMillis = fromUtcMillis + mViewPortMillis;
        mProgramManager.setTimeRange(fromUtcMillis, toUtcMillis);
        mProgramManager.refresh();
        ProgramDataManager programDataManager = mProgramManager.getProgramDataManager();
        programDataManager.fetchEpgForInterval(dayStartMillis, dayEndMillis);
    }

    public void clear() {
        mProgramManager.clear();

    }

    /**
     * Jumps the timeline without animation to the pixel of the shifted start time, e.g. 5400000 ms
     * at 600 px per hour is 900 px, then rebinds all rows.
     */
    public void onChannelsUpdated() {
        long fromUtcMillis = mProgramManager.getShiftedTime();
        int timelineWidthFromStart = (int) (mWidthPerHour * fromUtcMillis / HOUR_IN_MILLIS);
        mTimelineRow.scrollTo(timelineWidthFromStart, false);
        mGrid.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sizes the table to fit its rows when they fit in the container, and otherwise lets it wrap
     * content and scroll.
     */
    private void updateGuidePosition() {
        Resources res = mActivity.getResources();
        int containerHeight = mContainer.getHeight();
        // Before the first layout the height is zero; the global layout listener in
        // initProgramTable() calls this method again once a height exists.
        if (containerHeight <= 0) {
            return; // The view is not set up yet. Skip.
        }

        int startPadding = res.getDimensionPixelOffset(R.dimen.program_guide_table_margin_start);
        int topPadding = res.getDimensionPixelOffset(R.dimen.program_guide_table_margin_top);
        int bottomPadding = res.getDimensionPixelOffset(R.dimen.program_guide_table_margin_bottom);

        // Example: a 48 px header, 200 px detail, 10 rows of 80 px and 40 px top and bottom
        // padding give 1128 px, which in a 1080 px container takes the scrolling branch.
        int tableHeight = res.getDimensionPixelOffset(R.dimen.program_guide_table_header_row_height) +
                mDetailHeight + mRowHeight * mGrid.getAdapter().getItemCount() +
                topPadding + bottomPadding;

        if (tableHeight > containerHeight) {
            // If the height of ProgramGrid is bigger than the height of its parent layout,
            // ProgramGrid is scrolling.
            // Let's use marginTop to show top part of EPG table.
            mTable.setPaddingRelative(startPadding, topPadding, 0, 0);
            ViewGroup.LayoutParams lp = mTable.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTable.setLayoutParams(lp);
        } else {
            // Adjust height of ProgramGrid here programmatically to make it a proper height
            // to show number of rows returned by the data manager as the ProgramGrid doesn't play
            // nicely with defined WRAP_CONTENT value of the EPG table height.
            mTable.setPaddingRelative(startPadding, topPadding, 0, bottomPadding);
            ViewGroup.LayoutParams lp = mTable.getLayoutParams();
            lp.height = tableHeight;
            mTable.setLayoutParams(lp);
        }
    }

    /**
     * Moving focus down aligns the new row's bottom edge (item offset 100%) below the selection
     * row plus one row and the detail pane. Moving up aligns its top edge at the selection row.
     * Equal tops or a null child leave alignment unchanged.
     */
    @Override
    public void onRequestChildFocus(View oldChild, View newChild) {
        if (oldChild != null && newChild != null) {
            // Example: selection row 2, 80 px rows and a 200 px detail give 160 px going up and
            // 160 + 80 + 200 = 440 px going down.
            int scrollOffset = mSelectionRow * mRowHeight;
            if (oldChild.getTop() < newChild.getTop()) {
                scrollOffset += mRowHeight;
                scrollOffset += mDetailHeight;
                mGrid.setWindowAlignmentOffset(scrollOffset);
                mGrid.setItemAlignmentOffsetPercent(100);
            } else if (oldChild.getTop() > newChild.getTop()) {
                mGrid.setWindowAlignmentOffset(scrollOffset);
                mGrid.setItemAlignmentOffsetPercent(0);
            }
        }
    }

    /**
     * Starts the guide: registers listeners, sets the guide bounds and visible window, then waits
     * for the first attached global layout to enable animations, start the time indicator and run
     * the caller's runnable.
     */
    public void initProgramTable(Runnable runnableAfterAnimatorReady) {
        mVisibleDuration.start();

        // Notify the program manager so that it creates the listeners, etc.
        mProgramManager.programGuideVisibilityChanged(true);

        final long now = mTime.now();

        final long dayStartMillis = mTime.getDayStart(now);
        final long dayEndMillis = mTime.getDayEnd(now);
        final long guideStartMillis = mTime.minusDays(dayStartMillis, DATE_SEEK_LIMIT);
        final long guideEndMillis = mTime.plusDays(dayEndMillis, DATE_SEEK_LIMIT);

        GuideUtils.addTimeRangeListener(mTimeRangeListener);
        GuideUtils.setStartTimeMillis(guideStartMillis);
        GuideUtils.setEndTimeMillis(guideEndMillis);

        // The visible range starts 1 hour before the current time rounded down to half an hour
        final long fromUtcMillis = DateUtil.floorTime(now, TimeUnit.MINUTES.toMillis(30)) - TimeUnit.HOURS.toMillis(1);
        final long toUtcMillis = fromUtcMillis + mViewPortMillis;
        mProgramManager.setTimeRange(fromUtcMillis, toUtcMillis);
        mProgramManager.addListener(mProgramManagerListener);
        // The scroll is reset before positioning the indicator, because the indicator position
        // subtracts the timeline's scroll offset.
        mTimelineRow.resetScroll();
        positionCurrentTimeIndicator();

        Logger.d(TAG, "initProgramTable()");

        mOnLayoutListenerForShow = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before the attachment check, so the body runs at most once even when it
                // returns early.
                mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!mContainer.isAttachedToWindow()) {
                    // When we trigger rapid show/hide we can have a situation where this view is removed
                    // from hierarchy when animation is still in progress. After it-s re-attached this
                    // listener will be called, but after that listener is removed anyway. But it can happen
                    // that during that 1 frame when we had listener added we have modified the 'view' which won't
                    // be used now. There is no way to revert or interrupt the animation, so just check
                    // if view is attached before allowing listener to do it's thing.
                    return;
                }
                // Enable animated timeline scrolling and start the current time indicator.
                mTable.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // Builds the hardware layer right away so the first animated scroll does not pay
                // for it.
                mTable.buildLayer();
                mOnLayoutListenerForShow = null;
                mTimelineAnimation = true;
                startCurrentTimeIndicator(TIME_INDICATOR_UPDATE_FREQUENCY);

                if (runnableAfterAnimatorReady != null) {
                    runnableAfterAnimatorReady.run();
                }
                // By now the container has a height, so the sizing that was skipped before layout
                // is applied.
                updateGuidePosition();
            }
        };
        mContainer.getViewTreeObserver().addOnGlobalLayoutListener(mOnLayoutListenerForShow);
    }

    /**
     * Safe to call before init(), when mTable is still null; it then does nothing.
     */
    public void show() {
        if (mTable != null) {
            mTable.setVisibility(View.VISIBLE);
        }
    }

    public int getTimelineRowScrollOffset() {
        return mTimelineRow.getScrollOffset();
    }

    /**
     * Initialize the time indicator and start it to be updated after {@code delay}ms delay.
     */
    private void startCurrentTimeIndicator(long delay) {
        mHandler.postDelayed(mUpdateTimeIndicator, delay);
    }

    /**
     * Places the indicator at the pixel for the system clock's current time, measured from the
     * guide start and shifted by the timeline scroll, and hides it when that falls left of the
     * visible area. Example: a 1500 px position with a 1200 px scroll gives 300, and a 20 px wide
     * indicator gets 290 px start padding to centre it.
     */
    private void positionCurrentTimeIndicator() {
        int timeIndicatorPosition = GuideUtils.convertMillisToPixel(GuideUtils.getStartTimeMillis(),
                System.currentTimeMillis()) - mTimelineRow.getScrollOffset();

        if (timeIndicatorPosition < 0) {
            mCurrentTimeIndicator.setVisibility(View.GONE);
        } else {
            // The width is measured once and cached; zero means not yet measured.
            if (mCurrentTimeIndicatorWidth == 0) {
                mCurrentTimeIndicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                mCurrentTimeIndicatorWidth = mCurrentTimeIndicator.getMeasuredWidth();
            }
            mCurrentTimeIndicator.setPaddingRelative(timeIndicatorPosition - mCurrentTimeIndicatorWidth / 2, 0, 0, 0);
            mCurrentTimeIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps each attached channel row in step with the timeline by applying the same dx. An
     * IndexOutOfBoundsException from a row is logged and the loop goes on with the next row.
     */
    private void onHorizontalScrolled(int dx) {
        Logger.v(TAG, "onHorizontalScrolled(dx=" + dx + ")");
        positionCurrentTimeIndicator();

        int childCount = mGrid.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // For each row, get the child channel list, and scroll them to the correct offset
            try {
                View row = mGrid.getChildAt(i).findViewById(R.id.row);
                row.scrollBy(dx, 0);
            } catch (IndexOutOfBoundsException e) {
                Logger.d(TAG, "Error scrolling horizontally: " + e.getMessage());
            }
        }
    }

    public boolean isScrolling() {
        return mIsScrolling;
    }

    /**
     * Repositions the indicator, then reposts itself for the uptime returned by DateUtil.ceilTime
     * with a one-second step. It runs until release() removes the handler's callbacks.
     */
    private final Runnable mUpdateTimeIndicator =
            new Runnable() {
                @Override
                public void run() {
                    positionCurrentTimeIndicator();
                    mHandler.postAtTime(this,
                            DateUtil.ceilTime(SystemClock.uptimeMillis(), TIME_INDICATOR_UPDATE_FREQUENCY));
                }
            };

    private final RecyclerView.OnScrollListener mOnScrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    onHorizontalScrolled(dx);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // True while the timeline is being dragged or is settling, false once it is
                    // idle.
                    mIsScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
                            || newState == RecyclerView.SCROLL_STATE_SETTLING;
                }
            };

    /**
     * Reacts to a new visible time window by scrolling the timeline (animated only after the first
     * layout) and moving the date changer to the day that contains the window's start.
     */
    private class ProgramManagerListener extends ProgramManager.ListenerAdapter {
        @Override
        public void onTimeRangeUpdated() {
            long fromUtcMillis = mProgramManager.getShiftedTime();
            int timelineScrollPosition = (int) (mWidthPerHour * fromUtcMillis / HOUR_IN_MILLIS);
            Logger.v(TAG, "Horizontal scroll to " + timelineScrollPosition + " pixels (" + fromUtcMillis + " millis)");
            mTimelineRow.scrollTo(timelineScrollPosition, mTimelineAnimation);
            final long now = mTime.now();
            // Divides the gap between the start of the window's day and the start of today by one
            // 24-hour day; when a day in between is not 24 hours long the ratio is not a whole
            // number, which is why it is rounded.
            float offset = (mTime.getDayStart(mProgramManager.getFromUtcMillis()) - mTime.getDayStart(now)) * 1.0F / TimeUnit.DAYS.toMillis(1);
            // The offset is rounded to the nearest whole day. For example -0.96 becomes -1 and
            // 1.04 becomes 1.
            int days = Math.round(offset);
            mDateChangerAdapter.setSelectedDate(days);
            // Example: two days back gives days = -2 and position -2 + 7 = 5.
            mDateChangerView.setSelectedPositionSmooth(days + DATE_SEEK_LIMIT);
        }
    }

    /**
     * Ending the out animator leaves the old pane at its final collapsed state, while cancelling
     * the in animator stops it where it is. The flag makes the synchronous onChildSelected skip
     * selectRow(), and is cleared again in case that callback did not fire.
     */
    private void resetRowSelection() {
        // We'll skip the animating views if there are any.
        if (mDetailOutAnimator != null) {
            mDetailOutAnimator.end();
        }
        if (mDetailInAnimator != null) {
            mDetailInAnimator.cancel();
        }
        mSelectedRow = null;
        mIsDuringResetRowSelection = true;
        mGrid.resetFocusState();
        mGrid.onItemSelectionReset(); // Trigger (synchronous) onChildSelected
        mIsDuringResetRowSelection = false;
    }

    /**
     * Selecting the same row again does nothing. If the previous row is still bound to an adapter
     * position, the detail pane is animated across; otherwise the old pane is hidden and the new
     * one is shown at full height at once.
     */
    private void selectRow(View view) {
        if (view != null && !view.equals(mSelectedRow)) {
            if (mSelectedRow != null && mGrid.getChildAdapterPosition(mSelectedRow) != RecyclerView.NO_POSITION) {
                animateRowChange(mSelectedRow, view);
            } else {
                if (mSelectedRow != null) {
                    mSelectedRow.findViewById(R.id.detail).setVisibility(View.GONE);
                }
                View detail = view.findViewById(R.id.detail);
                detail.findViewById(R.id.detail_content_full).setAlpha(1.0f);
                detail.findViewById(R.id.detail_content_full).setTranslationY(0);
                ViewUtils.setLayoutHeight(detail, mDetailHeight);
                detail.setVisibility(View.VISIBLE);
                final ProgramRow programRow = view.findViewById(R.id.row);
                // Posted so that focusCurrentProgram() runs after the newly shown detail has been
                // laid out.
                programRow.post(new Runnable() {
                    @Override
                    public void run() {
                        programRow.focusCurrentProgram();
                    }
                });
            }
            mSelectedRow = view;
        }
    }

    /**
     * The old pane fades and slides during the first mAnimationDuration, then collapses over
     * mTableFadeAnimDuration. The new pane waits mAnimationDuration, expands over the same time,
     * then fades in. Example: 200 ms and 300 ms give an out phase from 0 to 500 ms and an in phase
     * of expand from 200 to 500 ms and fade from 500 to 700 ms.
     */
    private void animateRowChange(View oldRow, View newRow) {
        if (mDetailOutAnimator != null) {
            mDetailOutAnimator.end();
        }
        if (mDetailInAnimator != null) {
            mDetailInAnimator.cancel();
        }
        // dir is -1 when the new row is below the old one and 1 otherwise; with a 16 px padding a
        // downward move slides old content to -16 and brings new content in from +16.
        int dir = 0;
        if (oldRow != null && newRow != null) {
            if (oldRow.getTop() < newRow.getTop()) {
                dir = -1;
            } else {
                dir = 1;
            }
        }
        View oldDetail = oldRow == null ? null : oldRow.findViewById(R.id.detail);
        if (oldDetail != null && oldDetail.isShown()) {
            final View oldContent = oldDetail.findViewById(R.id.detail_content_full);
            // The alpha starts from the detail container's alpha, while the translation starts
            // from the content's current offset.
            Animator fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(oldContent,
                    PropertyValuesHolder.ofFloat(View.ALPHA, oldDetail.getAlpha(), 0),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, oldContent.getTranslationY(), mDetailPadding * dir));
            fadeAnimator.setStartDelay(0);
            fadeAnimator.setDuration(mAnimationDuration);
            fadeAnimator.addListener(new HardwareLayerAnimatorListenerAdapter(oldContent));
            Animator resizeAnimator =
                    ViewUtils.createHeightAnimator(oldDetail, ViewUtils.getLayoutHeight(oldDetail), 0);
            resizeAnimator.setStartDelay(mAnimationDuration);
            resizeAnimator.setDuration(mTableFadeAnimDuration);
            // Content is hidden while the height shrinks and made visible again at the end; it
            // keeps the alpha the fade left on it.
            resizeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    oldContent.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    oldContent.setVisibility(View.VISIBLE);
                }
            });
            AnimatorSet out = new AnimatorSet();
            out.playTogether(fadeAnimator, resizeAnimator);
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mDetailOutAnimator = null;
                }
            });
            mDetailOutAnimator = out;
            out.start();
        }
        View newDetail = newRow == null ? null : newRow.findViewById(R.id.detail);
        if (newDetail != null) {
            final View newContent = newDetail.findViewById(R.id.detail_content_full);
            Animator resizeAnimator = ViewUtils.createHeightAnimator(newDetail, 0, mDetailHeight);
            resizeAnimator.setStartDelay(mAnimationDuration);
            resizeAnimator.setDuration(mTableFadeAnimDuration);
            // Alpha is set to 0 once the pane has expanded, so the following fade starts from
            // fully transparent.
            resizeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    newContent.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    newContent.setVisibility(View.VISIBLE);
                    newContent.setAlpha(0);
                }
            });
            Animator fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(newContent,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -mDetailPadding * dir, 0));
            fadeAnimator.setDuration(mAnimationDuration);
            fadeAnimator.addListener(new HardwareLayerAnimatorListenerAdapter(newContent));
            AnimatorSet in = new AnimatorSet();
            // Played in sequence, and the resize's start delay adds a pause of mAnimationDuration
            // before expansion begins.
            in.playSequentially(resizeAnimator, fadeAnimator);
            in.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mDetailInAnimator = null;
                }
            });
            mDetailInAnimator = in;
            in.start();
        }
    }
}
