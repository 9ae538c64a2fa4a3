// Stand-in for media3 ExoPlayer's decoding and rendering (README), on a host that has no decoders
// (Robolectric). It plays nothing: it keeps the state a player keeps - the media item, prepared or
// not, playing or paused, the position moving with the clock, the tracks and which are selected,
// the end - so the player module's own code runs on it. What a stream holds it reads from the stream
// address's query, as a real player reads a manifest: `duration` (seconds; none = a live stream),
// `audio` and `subtitles` (language codes), `video` (picture heights), each list comma-separated.
package tv.gardalix.stubs.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Clock;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

public final class StandInPlayer extends SimpleBasePlayer {

    private static final Commands COMMANDS = new Commands.Builder().addAll(
        COMMAND_PLAY_PAUSE, COMMAND_PREPARE, COMMAND_STOP, COMMAND_RELEASE, COMMAND_SET_MEDIA_ITEM,
        COMMAND_CHANGE_MEDIA_ITEMS, COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, COMMAND_SEEK_BACK, COMMAND_SEEK_FORWARD,
        COMMAND_SEEK_TO_DEFAULT_POSITION, COMMAND_GET_CURRENT_MEDIA_ITEM, COMMAND_GET_TIMELINE, COMMAND_GET_TRACKS,
        COMMAND_SET_TRACK_SELECTION_PARAMETERS).build();

    private final Handler handler;
    private MediaItem mediaItem;
    private boolean prepared;
    private boolean playWhenReady;
    private long positionMs;
    private long anchorRealtimeMs;
    private long durationMs = C.TIME_UNSET;
    private List<TrackGroup> groups = new ArrayList<>();
    private TrackSelectionParameters parameters = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT;

    public StandInPlayer(Looper looper) {
        super(looper);
        handler = new Handler(looper);
    }

    @Override
    protected State getState() {
        State.Builder state = new State.Builder()
            .setAvailableCommands(COMMANDS)
            .setPlayWhenReady(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .setTrackSelectionParameters(parameters);
        if (mediaItem == null) return state.setPlaybackState(STATE_IDLE).build();
        boolean live = durationMs == C.TIME_UNSET;
        long position = currentPositionMs();
        boolean ended = prepared && !live && position >= durationMs;
        // Preparing moves the playback state straight from idle to ready, with no buffering state
        // in between, unlike ExoPlayer, which passes through STATE_BUFFERING while it loads media.
        int playbackState = !prepared ? STATE_IDLE : ended ? STATE_ENDED : STATE_READY;
        SimpleBasePlayer.MediaItemData item = new SimpleBasePlayer.MediaItemData.Builder(mediaItem.mediaId)
            .setMediaItem(mediaItem)
            .setDurationUs(live ? C.TIME_UNSET : durationMs * 1000)
            .setIsSeekable(prepared)
            .setIsDynamic(live)
            .setLiveConfiguration(live ? MediaItem.LiveConfiguration.UNSET : null)
            .setTracks(prepared ? tracks() : Tracks.EMPTY)
            .build();
        return state.setPlaybackState(playbackState)
            .setPlaylist(ImmutableList.of(item))
            .setContentPositionMs(playbackState == STATE_READY && playWhenReady
                ? PositionSupplier.getExtrapolating(position, 1f) : PositionSupplier.getConstant(position))
            .build();
    }

    private long currentPositionMs() {
        long position = positionMs;
        if (prepared && playWhenReady) position += Clock.DEFAULT.elapsedRealtime() - anchorRealtimeMs;
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /** Fixes the position where it is now, before the state changes. */
    private void freeze() {
        positionMs = currentPositionMs();
        anchorRealtimeMs = Clock.DEFAULT.elapsedRealtime();
    }

    /** After a change: while playing, wakes up at the end. */
    private void reanchor() {
        anchorRealtimeMs = Clock.DEFAULT.elapsedRealtime();
        handler.removeCallbacksAndMessages(null);
        if (prepared && playWhenReady && durationMs != C.TIME_UNSET && positionMs < durationMs) {
            handler.postDelayed(this::invalidateState, durationMs - positionMs);
        }
    }

    private Tracks tracks() {
        List<Tracks.Group> result = new ArrayList<>();
        for (TrackGroup group : groups) {
            TrackSelectionOverride override = parameters.overrides.get(group);
            boolean typeChosen = false;
            for (TrackGroup other : groups) {
                if (other.type == group.type && parameters.overrides.containsKey(other)) typeChosen = true;
            }
            boolean disabled = parameters.disabledTrackTypes.contains(group.type);
            boolean selected = !disabled && (override != null || !typeChosen && isDefault(group));
            // Each video height becomes its own single-format, non-adaptive group, and every
            // format is marked handled, whereas ExoPlayer groups adaptive renditions of one stream
            // together and reports support from its renderers.
            result.add(new Tracks.Group(group, false, new int[] {C.FORMAT_HANDLED},
                new boolean[] {selected}));
        }
        return new Tracks(result);
    }

    /** Without a choice, the first group of each type plays, or the preferred language's. */
    private boolean isDefault(TrackGroup group) {
        List<String> preferred = group.type == C.TRACK_TYPE_TEXT
            ? parameters.preferredTextLanguages : parameters.preferredAudioLanguages;
        for (String language : preferred) {
            for (TrackGroup other : groups) {
                if (other.type == group.type && language.equals(other.getFormat(0).language)) return other == group;
            }
        }
        if (group.type == C.TRACK_TYPE_TEXT) return false;
        for (TrackGroup other : groups) {
            if (other.type == group.type) return other == group;
        }
        return false;
    }

    @Override
    protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        // Only the item at startIndex is kept and the rest of the list is dropped, unlike
        // ExoPlayer, which keeps the whole playlist.
        mediaItem = mediaItems.isEmpty() ? null : mediaItems.get(Math.max(startIndex, 0));
        prepared = false;
        positionMs = startPositionMs == C.TIME_UNSET ? 0 : startPositionMs;
        groups = new ArrayList<>();
        durationMs = C.TIME_UNSET;
        reanchor();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handlePrepare() {
        freeze();
        if (mediaItem != null && mediaItem.localConfiguration != null) {
            Uri uri = mediaItem.localConfiguration.uri;
            String duration = uri.getQueryParameter("duration");
            // Duration comes from the address's duration query parameter rather than from loaded
            // media, and a missing parameter makes the item live.
            durationMs = duration == null ? C.TIME_UNSET : Long.parseLong(duration) * 1000;
            groups = new ArrayList<>();
            int id = 0;
            for (String height : list(uri, "video")) {
                groups.add(new TrackGroup(String.valueOf(id++), new Format.Builder()
                    .setSampleMimeType(MimeTypes.VIDEO_H264).setHeight(Integer.parseInt(height))
                    .setWidth(Integer.parseInt(height) * 16 / 9).build()));
            }
            for (String language : list(uri, "audio")) {
                groups.add(new TrackGroup(String.valueOf(id++), new Format.Builder()
                    .setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage(language).build()));
            }
            for (String language : list(uri, "subtitles")) {
                groups.add(new TrackGroup(String.valueOf(id++), new Format.Builder()
                    .setSampleMimeType(MimeTypes.TEXT_VTT).setLanguage(language).build()));
            }
            prepared = true;
        }
        reanchor();
        return Futures.immediateVoidFuture();
    }

    private static String[] list(Uri uri, String key) {
        String value = uri.getQueryParameter(key);
        return value == null || value.isEmpty() ? new String[0] : value.split(",");
    }

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        freeze();
        this.playWhenReady = playWhenReady;
        reanchor();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, @Player.Command int seekCommand) {
        // The mediaItemIndex and seekCommand arguments are ignored, so a seek always lands in the
        // one kept item.
        this.positionMs = Math.max(0, positionMs == C.TIME_UNSET ? 0 : positionMs);
        reanchor();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetTrackSelectionParameters(TrackSelectionParameters parameters) {
        this.parameters = parameters;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleStop() {
        freeze();
        prepared = false;
        reanchor();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        handler.removeCallbacksAndMessages(null);
        return Futures.immediateVoidFuture();
    }
}
