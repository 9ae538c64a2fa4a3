/*
 * Builds the rows of a program guide table: for each browsable channel it keeps a list of
 * TableEntry objects that covers the span from the guide start to the guide end, with programs
 * clipped to that span and gaps filled by entries that have no event. It also holds the visible
 * window (from/to) inside those guide bounds. When that window moves, it asks ProgramDataManager
 * to fetch the data just behind or just ahead of it. The guide bounds arrive through a GuideUtils
 * time-range listener that is registered in the constructor and removed in release(). Channel and
 * program updates arrive only while the guide is visible, and each program update rebuilds every
 * row. A day picked in the date changer is applied at once if its programs are loaded, or after
 * the next program update if they are not.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import lv.shortcut.data.images.ImageUrlRepository;
import lv.shortcut.data.time.Time;
import lv.shortcut.features.channel.CreateChannelItemAction;
import lv.shortcut.features.channel.model.ChannelItem;
import lv.shortcut.log.Logger;
import lv.shortcut.model.Channel;
import lv.shortcut.model.Event;
import lv.shortcut.util.DateUtil;

/**
 * Callers must pair construction with release() so the GuideUtils listener is dropped, and must
 * report visibility so the data listeners are attached only while the guide is shown.
 */
public class ProgramManager {
    private static final String TAG = "ProgramManager";

    /**
     * If the second entry starts within this duration from the guide start, the first entry is merged into it
     */
    final static long FIRST_ENTRY_MIN_DURATION = TimeUnit.MINUTES.toMillis(1);

    /*
     * ProgramManager loads more programs if current time range is close enough to the fetched data range
     */
    final static long EPG_UPDATE_TIME_RANGE_THRESHOLD = TimeUnit.HOURS.toMillis(2);


    private ChannelDataManager mChannelDataManager;

    private ProgramDataManager mProgramDataManager;

    private Time mTime;

    private ImageUrlRepository mImageUrlRepository;

    private Context mContext;

    private CreateChannelItemAction mCreateChannelItemAction;

    /**
     * All channels loaded from 'ChannelDataManager'
     */
    private List<Channel> mChannels = new ArrayList<>();

    /**
     * Contains list of filled table entries per tableEntry channelId. It is filled from 'createProgramEntries' method.
     */
    private final Map<String, List<TableEntry>> mChannelIdEntriesMap = new HashMap<>();

    /**
     * Channels exposed to the guide.
     */
    private List<Channel> mFilteredChannels = mChannels;

    /**
     * Day requested by the date changer while its programs are still loading, 0 if none
     */
    private long mDateChangerUpdateTime = 0;

    /**
     * Guide bounds (start/end) and current visible area time range (from/to)
     */
    private long mStartUtcMillis;
    private long mEndUtcMillis;
    /**
     * mFromUtcMillis and mToUtcMillis change only in setTimeRange, which keeps the window inside
     * mStartUtcMillis..mEndUtcMillis when the window is no wider than the guide.
     */
    private long mFromUtcMillis;
    private long mToUtcMillis;

    public ProgramManager(ChannelDataManager channelDataManager,
                          ProgramDataManager programDataManager,
                          Time time,
                          ImageUrlRepository imageUrlRepository,
                          Context context,
                          CreateChannelItemAction createChannelItemAction) {
        this.mChannelDataManager = channelDataManager;
        this.mProgramDataManager = programDataManager;
        this.mTime = time;
        this.mImageUrlRepository = imageUrlRepository;
        this.mContext = context;
        this.mCreateChannelItemAction = createChannelItemAction;

        // Until GuideUtils reports the bounds, mStartUtcMillis and mEndUtcMillis stay 0, and any
        // rows built before then use those zero bounds.
        GuideUtils.addTimeRangeListener(mTimeRangeListener);
    }

    public ProgramDataManager getProgramDataManager() {
        return mProgramDataManager;
    }

    /**
     * Channel or program changes that happen while the guide is hidden reach the table only
     * through the next callback after it becomes visible again.
     */
    public void programGuideVisibilityChanged(boolean visible) {
        if (visible) {
            mChannelDataManager.addListener(mChannelDataManagerListener);
            mProgramDataManager.addListener(mProgramUpdateListener);
        } else {
            mChannelDataManager.removeListener(mChannelDataManagerListener);
            mProgramDataManager.removeListener(mProgramUpdateListener);
        }
    }

    /**
     * Each channel's list is emptied in place, so the getters see empty rows until the managers
     * deliver new data and the callbacks rebuild the table.
     */
    public void refresh() {
        for (Channel channel : mChannels) {
            mChannelIdEntriesMap.get(channel.getJavaId()).clear();
        }
        mChannelDataManager.updateChannels();
        mProgramDataManager.refresh();
    }

    public void clear() {
        mProgramDataManager.clear();
    }

    public void release() {
        GuideUtils.removeTimeRangeListener(mTimeRangeListener);
    }

    private final Set<Listener> mListeners = new LinkedHashSet<>();

    private final Set<TableEntriesUpdatedListener> mTableEntriesUpdatedListeners = new LinkedHashSet<>();

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void addTableEntriesUpdatedListener(TableEntriesUpdatedListener listener) {
        mTableEntriesUpdatedListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public void removeTableEntriesUpdatedListener(TableEntriesUpdatedListener listener) {
        mTableEntriesUpdatedListeners.remove(listener);
    }

    private final ChannelDataManager.Listener mChannelDataManagerListener = this::updateChannels;

    /**
     * A program update rebuilds every row first, so a pending date-changer day is applied only
     * once its programs are in the table.
     */
    private final ProgramUpdateListener mProgramUpdateListener = () -> {
        updateTableEntries(true);
        // A nonzero value is set only by scrollToDay when the chosen day was not yet loaded;
        // resetting it to 0 makes the jump happen once.
        if (mDateChangerUpdateTime != 0) {
            setTimeRangeFromDateChanger(mDateChangerUpdateTime);
            mDateChangerUpdateTime = 0;
        }
    };

    /**
     * This listener only records the bounds and does not rebuild rows, so new bounds show up in
     * the entries after the next channel or program update.
     */
    private TimeRangeListener mTimeRangeListener = new TimeRangeListener() {
        @Override
        public void onStartTimeUpdated(long newStartTimeUtcMillis) {
            mStartUtcMillis = newStartTimeUtcMillis;
        }

        @Override
        public void onEndTimeUpdated(long newEndTimeUtcMillis) {
            mEndUtcMillis = newEndTimeUtcMillis;
        }
    };

    /**
     * mFilteredChannels is reset to the same list, so the count and index getters follow the
     * browsable channels. Listeners hear about the new channels before the rows are rebuilt.
     */
    private void updateChannels() {
        Logger.d(TAG, "updateChannels");
        mChannels = mChannelDataManager.getBrowsableChannelList();
        mFilteredChannels = mChannels;
        notifyChannelsUpdated();
        updateTableEntries(false);
    }

    private void updateTableEntries(boolean fullRefresh) {
        if (fullRefresh) {
            // Without this clear, lists for channels that are no longer browsable would stay in
            // the map under their old ids.
            mChannelIdEntriesMap.clear();
        }
        boolean hasEvent = false;
        // hasEvent becomes true as soon as any channel gets at least one entry, including gap
        // entries produced between programs.
        for (Channel channel : mChannels) {
            String channelId = channel.getJavaId();
            List<TableEntry> programItems = createProgramEntries(channelId);
            mChannelIdEntriesMap.put(channelId, programItems);
            if (programItems.size() > 0) {
                hasEvent = true;
            }
            int totalProgramItemCount = programItems.size();
            Logger.v(TAG, "Programs are loaded for channel " + channel.getJavaId()
                    + ", loaded size = " + totalProgramItemCount);
        }

        // When there is no program information for the channel, add a single fake program entry;
        // otherwise extend the last entry up to the guide end.
        for (Channel channel : mChannels) {
            String channelId = channel.getJavaId();
            List<TableEntry> programItems = mChannelIdEntriesMap.get(channelId);
            // A channel with no entries gets one gap entry spanning the whole guide, so every
            // channel row has something to draw.
            if (programItems.isEmpty()) {
                programItems.add(createTableEntry(channel, mStartUtcMillis, mEndUtcMillis));
            } else {
                TableEntry lastProgramItem = programItems.get(programItems.size() - 1);
                // For example, if the last entry ends at 20:00 and the guide ends at 24:00, a gap
                // entry from 20:00 to 24:00 is appended.
                if (mEndUtcMillis > lastProgramItem.mEntryEndUtcMillis) {
                    programItems.add(createTableEntry(channel, lastProgramItem.mEntryEndUtcMillis, mEndUtcMillis));
                } else if (lastProgramItem.mEntryEndUtcMillis == Long.MAX_VALUE) {
                    programItems.remove(programItems.size() - 1);
                    programItems.add(createTableEntry(lastProgramItem.mChannel, lastProgramItem.mEvent, lastProgramItem.mEntryStartUtcMillis,
                            mEndUtcMillis));
                }
            }
        }

        // If every channel ended up with no entries in the first pass, no listener is told and the
        // progress bar is left as it was.
        if (hasEvent) {
            notifyTableEntriesUpdated();
            GuideUtils.hideProgressBar();
        }
    }

    /**
     * The new window keeps both the time-of-day offset and the width of the current one. For
     * example, a window of 14:00–16:00 with a passed day start D becomes D+14:00 to D+16:00.
     */
    private void setTimeRangeFromDateChanger(long startUtcMillis) {
        long toUtcMillis = mToUtcMillis;
        long fromUtcMillis = mFromUtcMillis;
        long previousEpochStart = mTime.getDayStart(mFromUtcMillis);
        startUtcMillis = startUtcMillis + (this.mFromUtcMillis - previousEpochStart);
        setTimeRange(startUtcMillis, startUtcMillis + (toUtcMillis - fromUtcMillis));
    }

    private void notifyChannelsUpdated() {
        for (Listener listener : mListeners) {
            listener.onChannelsUpdated();
        }
    }

    private void notifyTimeRangeUpdated() {
        for (Listener listener : mListeners) {
            listener.onTimeRangeUpdated();
        }
    }

    private void notifyTableEntriesUpdated() {
        for (TableEntriesUpdatedListener listener : mTableEntriesUpdatedListeners) {
            listener.onTableEntriesUpdated();
        }
    }

    /**
     * Loading is checked only from the given time to the end of that day. If that span is missing,
     * the fetch is started and the jump is deferred to the program update callback.
     */
    public void scrollToDay(long toUtcMillis) {
        long endTimeMillis = mTime.getDayEnd(toUtcMillis);
        if (!mProgramDataManager.isIntervalFullyLoaded(toUtcMillis, endTimeMillis)) {
            GuideUtils.showProgressBar();
            mProgramDataManager.fetchEpgForInterval(toUtcMillis,
                    endTimeMillis);
            mDateChangerUpdateTime = toUtcMillis;
        } else {
            setTimeRangeFromDateChanger(toUtcMillis);
        }
    }

    /**
     * Returns the start time of the current TV listings.
     */
    public long getFromUtcMillis() {
        return mFromUtcMillis;
    }

    /**
     * Returns the end time of the current TV listings.
     */
    public long getToUtcMillis() {
        return mToUtcMillis;
    }

    public void setTimeRange(long startUtcMillis, long endUtcMillis) {
        Logger.v(TAG, "setTimeRange. {FromTime=" + Utils.toTimeString(startUtcMillis)
                + ", ToTime=" + Utils.toTimeString(endUtcMillis) + '}');
        // When the window is unchanged, nothing is notified and nothing is fetched.
        if (mFromUtcMillis != startUtcMillis || mToUtcMillis != endUtcMillis) {
            // hasMoved is true only when the new start is earlier than the current one; any other
            // change, such as a later start or just a new end, prefetches ahead instead.
            boolean hasMoved = mFromUtcMillis > startUtcMillis;

            // Range must be within the range of mStartUtcMillis and mEndUtcMillis
            if (startUtcMillis < mStartUtcMillis) {
                mFromUtcMillis = mStartUtcMillis;
                mToUtcMillis = mFromUtcMillis + (endUtcMillis - startUtcMillis);
            } else if (endUtcMillis > mEndUtcMillis) {
                mToUtcMillis = mEndUtcMillis;
                mFromUtcMillis = mToUtcMillis - (endUtcMillis - startUtcMillis);
            } else {
                mFromUtcMillis = startUtcMillis;
                mToUtcMillis = endUtcMillis;
            }
            notifyTimeRangeUpdated();

            if (hasMoved) {
                //epgUpdateTimeRangeThreshold is used so that fetching starts before we move out of time range
                long toUtcMillis = mFromUtcMillis - EPG_UPDATE_TIME_RANGE_THRESHOLD;
                // Go 6 hours further into the past and floor that to a 12 hour boundary
                long fetchIntervalStartUtcMillis =
                        DateUtil.floorTime(
                                toUtcMillis - TimeUnit.HOURS.toMillis(6),
                                TimeUnit.HOURS.toMillis(12));
                // Fetching should stop before requested time range start time
                long fetchIntervalEndUtcMillis =
                        toUtcMillis;
                if (!mProgramDataManager.isIntervalFullyLoaded(fetchIntervalStartUtcMillis, fetchIntervalEndUtcMillis)) {
                    mProgramDataManager.fetchEpgForInterval(fetchIntervalStartUtcMillis, fetchIntervalEndUtcMillis);
                }
            } else {
                // For example, with the window ending at 16:00, the fetch starts at 18:00 and ends
                // at 00:00 passed through ceilTime with a 12-hour step.
                long fetchIntervalStartUtcMillis =
                        mToUtcMillis + EPG_UPDATE_TIME_RANGE_THRESHOLD;
                // Go 6 hours further into the future and ceil that to a 12 hour boundary
                long fetchIntervalEndUtcMillis = DateUtil.ceilTime(
                        fetchIntervalStartUtcMillis + TimeUnit.HOURS.toMillis(6),
                        TimeUnit.HOURS.toMillis(12));
                if (!mProgramDataManager.isIntervalFullyLoaded(fetchIntervalStartUtcMillis, fetchIntervalEndUtcMillis)) {
                    mProgramDataManager.fetchEpgForInterval(fetchIntervalStartUtcMillis, fetchIntervalEndUtcMillis);
                }
            }
        }
    }

    /**
     * Returns the total number of channels managed.
     */
    public int getChannelCount() {
        return mFilteredChannels.size();
    }

    public Channel getChannel(int index) {
        // An index out of range yields null instead of throwing, and getChannelItem relies on
        // that.
        return index < 0 || index >= getChannelCount() ? null : mFilteredChannels.get(index);
    }

    public ChannelItem getChannelItem(int index) {
        Channel channel = getChannel(index);
        // A new ChannelItem is built on every call; none is cached here.
        return channel == null ? null : mCreateChannelItemAction.invoke(channel);
    }

    public int getTableEntryCount(String channelId) {
        // The lookup expects entries for channelId to have been built by updateTableEntries,
        // because the list is taken from the map without a null check.
        return mChannelIdEntriesMap.get(channelId).size();
    }

    public TableEntry getTableEntry(String channelId, int programIndex) {
        // programIndex must lie in 0..getTableEntryCount(channelId)-1, or List.get throws.
        return mChannelIdEntriesMap.get(channelId).get(programIndex);
    }

    /**
     * Returns the table entries of the channel from the guide start, with gaps filled by fake entries.
     */
    private List<TableEntry> createProgramEntries(String channelId) {

        List<TableEntry> createTableEntries = new ArrayList<>();

        // insertPadding is the cursor marking how far the row is already covered; it starts at the
        // guide start and only moves forward.
        long insertPadding = mStartUtcMillis;
        List<Event> programs = mProgramDataManager.getPrograms(channelId, insertPadding);
        Channel channel = mChannelDataManager.getChannel(channelId);

        for (int i = 0; i < programs.size(); ++i) {
            // A program that begins before the guide start is treated as beginning at the guide
            // start.
            long fillGapPosition = Math.max(programs.get(i).getStartTimeUnix(), mStartUtcMillis);
            long fillGapEndPosition = programs.get(i).getEndTimeUnix();

            // For example, with the cursor at 10:00 and a program starting at 10:30, a gap entry
            // from 10:00 to 10:30 is added before the program.
            if (fillGapPosition > insertPadding) {
                // Add a fake program entry that fills the gap between the previous entry and the program start time.
                createTableEntries.add(createTableEntry(channel, insertPadding, fillGapPosition));
            } else {
                // A program that overlaps what is already covered is started at the cursor, so
                // entries in a row never overlap.
                fillGapPosition = insertPadding;
            }

            // An entry that would have zero or negative length after clipping is dropped, and the
            // cursor stays at its clipped start.
            if (fillGapEndPosition > fillGapPosition) {
                // Add a program entry constructed from program fetched from ProgramDataManager
                createTableEntries.add(createTableEntry(channel, programs.get(i), fillGapPosition, fillGapEndPosition));
                insertPadding = fillGapEndPosition;
            } else {
                insertPadding = fillGapPosition;
            }
        }

        // For example, with a guide start of 10:00, a 30-second gap and then a program at
        // 10:00:30, the gap is removed and the program entry is made to start at 10:00.
        if (createTableEntries.size() > 1) {
            // Check if there is a minimal width then trim the first entry
            TableEntry testEntry = createTableEntries.get(1);
            if (testEntry.mEntryStartUtcMillis < mStartUtcMillis + FIRST_ENTRY_MIN_DURATION) {
                createTableEntries.remove(0);
                // After remove(0) the former second entry sits at index 0, so set(0) replaces it
                // with its widened copy.
                createTableEntries.set(0, createTableEntry(testEntry.mChannel, testEntry.mEvent, mStartUtcMillis, testEntry.mEntryEndUtcMillis));
            }
        }

        return createTableEntries;
    }

    /**
     * For example, with a window of 10:00–12:00, a guide start of 09:00 and a shift of −2h, the
     * result is 08:00–10:00, which is moved to 09:00–11:00.
     */
    public void shiftTime(long timeMs) {
        // Keep the shifted range inside the guide bounds without changing its width
        long startTime = mFromUtcMillis + timeMs;
        long endTime = mToUtcMillis + timeMs;
        if (startTime < mStartUtcMillis) {
            endTime += (mStartUtcMillis - startTime);
            startTime = mStartUtcMillis;
        }

        if (endTime > mEndUtcMillis) {
            startTime -= (endTime - (mEndUtcMillis));
            endTime = mEndUtcMillis;
        }
        setTimeRange(startTime, endTime);
    }

    public long getShiftedTime() {
        // The result is 0 when the window sits at the guide start and grows as the window moves
        // later.
        return mFromUtcMillis - mStartUtcMillis;
    }

    public int getProgramIndexAtTime(String channelId, long timeMs) {
        // Returns -1 if not found

        List<TableEntry> tableEntries = mChannelIdEntriesMap.get(channelId);
        // Entries are half-open and follow one another, so a time equal to an entry's end falls
        // into the next entry. Before an entry is found, the scan is linear in the row length.
        for (int i = 0; i < tableEntries.size(); ++i) {
            TableEntry testEntry = tableEntries.get(i);
            if (testEntry.mEntryStartUtcMillis <= timeMs && timeMs < testEntry.mEntryEndUtcMillis) {
                return i;
            }
        }
        return -1;
    }

    private TableEntry createTableEntry(Channel channel, long startUtcMillis, long endUtcMillis) {
        // Gap entries have no event, so they always show the channel poster.
        String cardImageUri = ProgramManagerImageHelper.getChannelPoster(mImageUrlRepository, channel, mContext);
        return new TableEntry(channel, startUtcMillis, endUtcMillis, cardImageUri);
    }

    private TableEntry createTableEntry(Channel channel, Event program, long startUtcMillis, long endUtcMillis) {
        // The event poster is used only when the program reports an image; otherwise the channel
        // poster is used.
        String cardImageUri = program != null && program.getHasImage()
                ? ProgramManagerImageHelper.getEventPoster(mImageUrlRepository, program, mContext)
                : ProgramManagerImageHelper.getChannelPoster(mImageUrlRepository, channel, mContext);
        return new TableEntry(channel, program, startUtcMillis, endUtcMillis, cardImageUri);
    }

    /**
     * EPG change listener.
     */
    public interface Listener {
        void onChannelsUpdated();

        void onTimeRangeUpdated();
    }

    public interface TableEntriesUpdatedListener {
        void onTableEntriesUpdated();
    }

    /**
     * Subclasses can override just the callback they need, because both methods here do nothing.
     */
    public static class ListenerAdapter implements Listener {
        @Override
        public void onChannelsUpdated() {
        }

        @Override
        public void onTimeRangeUpdated() {
        }
    }

    /**
     * A convenience class to represent a tableEntry of the EPG table.
     */
    public static class TableEntry {
        /**
         * Entries cannot change after construction. A null mEvent marks a gap, and isGap and getId
         * rely on that.
         */
        public final Channel mChannel;
        public final Event mEvent;
        public final long mEntryStartUtcMillis;
        public final long mEntryEndUtcMillis;
        public final String mPosterUrl;

        private TableEntry(Channel channel,
                           long startUtcMillis, long endUtcMillis, String cardImageUri) {
            this(channel, null, startUtcMillis, endUtcMillis, cardImageUri);
        }

        private TableEntry(Channel channel, Event program,
                           long startUtcMillis, long endUtcMillis, String posterUrl) {
            this.mChannel = channel;
            this.mEvent = program;
            this.mEntryStartUtcMillis = startUtcMillis;
            this.mEntryEndUtcMillis = endUtcMillis;
            this.mPosterUrl = posterUrl;
        }

        public String getId() {
            return mEvent != null ? mEvent.getId() : null;
        }

        public boolean isGap() {
            return mEvent == null;
        }

        public boolean isCurrentProgram() {
            // The current time comes from the device clock, not from the injected Time used
            // elsewhere in the manager.
            long currentTimeMillis = System.currentTimeMillis();
            return mEntryStartUtcMillis <= currentTimeMillis && mEntryEndUtcMillis > currentTimeMillis;
        }

        public int getWidth() {
            // The width in pixels comes from the entry's time span as converted by GuideUtils, so
            // clipped entries come out narrower than their full programs.
            return GuideUtils.convertMillisToPixel(mEntryStartUtcMillis, mEntryEndUtcMillis);
        }


        @Override
        public String toString() {
            return "TableEntry{" +
                    "hashCode=" + this.hashCode() +
                    ", channel=" + mChannel +
                    ", program=" + mEvent +
                    ", startTime=" + Utils.toTimeString(mEntryStartUtcMillis) +
                    ", endTimeTime=" + Utils.toTimeString(mEntryEndUtcMillis) +
                    '}';
        }

    }
}
