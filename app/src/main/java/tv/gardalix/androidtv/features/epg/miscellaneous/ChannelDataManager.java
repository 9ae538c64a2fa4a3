/*
 * Keeps the guide's channel list. start runs a background query that combines the repository's
 * channels with the user's active services. onPostExecute then merges the result into
 * mChannelWrapperMap on the main thread and rebuilds mChannels from it. After that it notifies
 * listeners and runs any pending runnables. Each new query cancels the previous task, and stop
 * cancels the task and clears every map and list, so a later start reloads from scratch.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.MutableInt;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import lv.shortcut.data.channel.ChannelRepository;
import lv.shortcut.data.products.ProductsRepository;
import lv.shortcut.data.products.usecase.IsServiceActiveQuery;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.log.Logger;
import lv.shortcut.model.Channel;
import lv.shortcut.model.Service;

public class ChannelDataManager {
    private static final String TAG = "ChannelDataManager";
    /**
     * Bound to the main looper; MSG_UPDATE_CHANNELS messages lead to updateChannels, and stop
     * drops every queued message.
     */
    private Handler mHandler;

    private static final int MSG_UPDATE_CHANNELS = 1000;

    /**
     * Guards start and stop so that repeated calls do nothing.
     */
    private boolean mStarted;
    private final List<Runnable> mPostRunnableAfterChannelUpdate = new ArrayList<>();
    /**
     * Copy-on-write, so a listener can add or remove listeners while onLoadFinished is being
     * dispatched; being a set, the same listener added twice is registered once.
     */
    private final Set<Listener> mListeners = new CopyOnWriteArraySet<>();

    private QueryAllChannelsTask mChannelsUpdateTask;

    /**
     * Keyed by channel Java id; its insertion order decides the order of mChannels, so known
     * channels keep their place and new ones are appended.
     */
    private final Map<String, ChannelWrapper> mChannelWrapperMap = new LinkedHashMap<>();
    /**
     * Counts, per id, how often addChannel appended that channel; it is cleared together with
     * mChannels.
     */
    private final Map<String, MutableInt> mChannelCountMap = new HashMap<>();
    /**
     * Rebuilt from mChannelWrapperMap after each query; when the user is logged in, active
     * channels come first.
     */
    private final List<Channel> mChannels = new ArrayList<>();

    private final Context mContext;
    private final ChannelRepository mChannelRepository;
    private final UserRepository mUserRepository;
    private final ProductsRepository mProductsRepository;
    private final IsServiceActiveQuery mIsServiceActiveQuery;

    public ChannelDataManager(Context context, ChannelRepository channelRepository,
                              UserRepository userRepository, ProductsRepository repository,
                              IsServiceActiveQuery isServiceActiveQuery) {
        mContext = context;
        mHandler = new ChannelDataManagerHandler(this);

        mChannelRepository = channelRepository;
        mUserRepository = userRepository;
        mProductsRepository = repository;
        mIsServiceActiveQuery = isServiceActiveQuery;
    }

    /**
     * Listens to changes of channel loadings
     */
    public interface Listener {
        /**
         * Called when all channels are loaded.
         */
        void onLoadFinished();
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;

        updateChannels();
    }

    public void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;

        mHandler.removeCallbacksAndMessages(null);
        mChannelWrapperMap.clear();
        clearChannels();
        mPostRunnableAfterChannelUpdate.clear();
        // Cancelling keeps a query still in flight from refilling the cleared maps, because
        // AsyncTask does not call onPostExecute for a cancelled task.
        if (mChannelsUpdateTask != null) {
            mChannelsUpdateTask.cancel(true);
            mChannelsUpdateTask = null;
        }
    }

    public void addListener(Listener listener) {
        Logger.v(TAG, String.format("addListener %s", listener));
        SoftPreconditions.checkNotNull(listener);
        // Null listeners are skipped, so notifyLoadFinished never calls through null.
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        Logger.v(TAG, String.format("removeListener %s", listener));
        SoftPreconditions.checkNotNull(listener);
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    public int getChannelCount() {
        return mChannels.size();
    }

    public List<Channel> getChannelList() {
        // A read-only view of the live list, so callers see the content of later reloads without
        // asking again.
        return Collections.unmodifiableList(mChannels);
    }

    public List<Channel> getBrowsableChannelList() {
        // Copies every channel into a new list that the caller may change without touching
        // mChannels.
        List<Channel> browsableChannels = new ArrayList<>();
        for (Channel channel : mChannels) {
            browsableChannels.add(channel);
        }
        return browsableChannels;
    }

    public Channel getChannel(String id) {
        // Returns null for an id that was not in the merged results or that was cleared by stop.
        ChannelWrapper channelWrapper = mChannelWrapperMap.get(id);
        return channelWrapper == null ? null : channelWrapper.mChannel;
    }

    private void notifyLoadFinished() {
        for (Listener l : mListeners) {
            l.onLoadFinished();
        }
    }

    private void addChannel(Channel channel) {
        mChannels.add(channel);
        String id = channel.getJavaId();
        MutableInt channelNumCount = mChannelCountMap.get(id);
        if (channelNumCount == null) {
            mChannelCountMap.put(id, new MutableInt(1));
        } else {
            channelNumCount.value++;
        }
    }

    private void clearChannels() {
        mChannels.clear();
        mChannelCountMap.clear();
    }

    /**
     * Reloads the channel list from the repository.
     */
    public void updateChannels() {
        // Cancelling first means only the newest query reaches onPostExecute.
        if (mChannelsUpdateTask != null) {
            mChannelsUpdateTask.cancel(true);
        }
        (mChannelsUpdateTask = new QueryAllChannelsTask(mContext)).execute();
    }

    private class ChannelWrapper {
        final Channel mChannel;

        ChannelWrapper(Channel channel) {
            mChannel = channel;
        }
    }

    private final class QueryAllChannelsTask extends AsyncTask<Void, Void, Data> {
        public QueryAllChannelsTask(Context context) {
        }

        @Override
        protected Data doInBackground(Void... voids) {
            try {
                // first(false) takes the current login state, or false if the stream ends without
                // a value; logged-out users get an empty service list instead of a products call.
                Single<List<Service>> activeServicesSingle = mUserRepository.isLoggedInObs()
                        .first(false)
                        .flatMap(isLoggedIn -> {
                            if (isLoggedIn) {
                                return mProductsRepository.getActiveServices();
                            } else {
                                return Single.just(Collections.<Service>emptyList());
                            }
                        });

                // Both queries are zipped into one Data and awaited with blockingGet, which works
                // here because doInBackground runs off the main thread.
                return Single.zip(mChannelRepository.getChannels(), activeServicesSingle, Data::new).blockingGet();
            } catch (Exception e) {
                Logger.d(TAG, "Error querying channels: " + e.getMessage());
                // Any failure still yields a non-null Data, so onPostExecute runs its merge with
                // no channels and no active services.
                return new Data(Collections.emptyList(), Collections.emptyList());
            }
        }

        @Override
        protected void onPostExecute(Data data) {
            if (data == null) {
                Logger.w(TAG, "onPostExecute with null data");
                return;
            }

            // Add the channels that are not known yet.
            Set<String> deletedChannelMapKeys = new HashSet<>(mChannelWrapperMap.keySet());
            // Each returned id is taken out of the known-key set. An unknown id gets a new
            // wrapper, while a known id keeps its existing wrapper and Channel object. E.g. known
            // {A, B} and result [B, C] adds C, keeps the old B and leaves A to be dropped.
            for (Channel channel : data.channels) {
                if (!deletedChannelMapKeys.remove(channel.getJavaId())) {
                    ChannelWrapper channelWrapper = new ChannelWrapper(channel);
                    mChannelWrapperMap.put(channel.getJavaId(), channelWrapper);
                }
            }
            // Drop channels the repository no longer returns. An empty result, as after a failed
            // query, keeps the known channels.
            if (!data.channels.isEmpty()) {
                mChannelWrapperMap.keySet().removeAll(deletedChannelMapKeys);
            }
            // mChannels is rebuilt from scratch in map order, e.g. [B, C] after the merge above.
            clearChannels();
            for (ChannelWrapper channelWrapper : mChannelWrapperMap.values()) {
                addChannel(channelWrapper.mChannel);
            }
            // Splits the channels by whether their restriction id matches an active service, then
            // puts the active ones first, each group keeping map order; e.g. [B, C] with only C
            // active becomes [C, B].
            if (mUserRepository.isLoggedIn()) {
                final List<Channel> activeChannels = new ArrayList<>();
                final List<Channel> inactiveChannels = new ArrayList<>();
                for (int i = 0; i < mChannels.size(); i++) {
                    Channel channel = mChannels.get(i);
                    String channelRestrictionId = channel.getRestriction().getId();
                    if (mIsServiceActiveQuery.invoke(data.activeServices, channelRestrictionId)) {
                        activeChannels.add(channel);
                    } else {
                        inactiveChannels.add(channel);
                    }
                }
                mChannels.clear();
                mChannels.addAll(activeChannels);
                mChannels.addAll(inactiveChannels);
            }
            // Listeners are told before the queued runnables run, and the queue is then emptied so
            // each runnable runs once.
            notifyLoadFinished();
            for (Runnable r : mPostRunnableAfterChannelUpdate) {
                r.run();
            }
            mPostRunnableAfterChannelUpdate.clear();
        }
    }

    /**
     * Result of one query: the channels and the services active for the user, empty when logged
     * out or after a failure.
     */
    private static class Data {
        public final List<Channel> channels;
        public final List<Service> activeServices;

        public Data(List<Channel> channels, List<Service> activeServices) {
            this.channels = channels;
            this.activeServices = activeServices;
        }
    }

    /**
     * Handles messages on the main looper, so a reload triggered by MSG_UPDATE_CHANNELS starts its
     * task from the main thread.
     */
    private static class ChannelDataManagerHandler
            extends WeakHandler<ChannelDataManager> {
        public ChannelDataManagerHandler(ChannelDataManager channelDataManager) {
            super(Looper.getMainLooper(), channelDataManager);
        }

        @Override
        public void handleMessage(Message msg, ChannelDataManager channelDataManager) {
            switch (msg.what) {
                case MSG_UPDATE_CHANNELS:
                    channelDataManager.updateChannels();
                    break;
            }
        }
    }
}
