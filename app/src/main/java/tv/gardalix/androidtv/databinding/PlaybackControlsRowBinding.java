/*
 * Collects the views of the playback controls row layout into one object, with a final typed field
 * for each control, its label, the seek bar, the position and duration texts, and the constraint
 * helpers. Callers either inflate the layout through one of the inflate methods, which end in
 * bind, or pass an already inflated root straight to bind. bind looks each child up by id once and
 * builds the instance. After that the fields never change, so a binding always refers to the views
 * of one inflated tree.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lv.shortcut.ui.CustomSeekBar;

import tv.gardalix.androidtv.R;

public final class PlaybackControlsRowBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is kept private and reached through getRoot, and it is the
   * same object as playbackControlsContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audio;

  @NonNull
  public final TextView audioLabel;

  @NonNull
  public final Barrier buttonBottomBarrier;

  @NonNull
  public final Barrier buttonTopBarrier;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final TextView duration;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView nextLabel;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final TextView playPauseLabel;

  /**
   * Holds the root itself rather than a child, so it refers to the same ConstraintLayout as
   * rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout playbackControlsContent;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final TextView previousLabel;

  @NonNull
  public final Button quality;

  @NonNull
  public final TextView qualityLabel;

  /**
   * Typed as the app's CustomSeekBar, so in bind a view with this id of any other class makes the
   * assignment throw ClassCastException rather than take the missing-view path.
   */
  @NonNull
  public final CustomSeekBar seekBar;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ImageView startOver;

  @NonNull
  public final TextView startOverLabel;

  @NonNull
  public final ImageView subtitles;

  @NonNull
  public final TextView subtitlesLabel;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PlaybackControlsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audio, @NonNull TextView audioLabel, @NonNull Barrier buttonBottomBarrier,
      @NonNull Barrier buttonTopBarrier, @NonNull TextView currentPosition,
      @NonNull TextView duration, @NonNull Guideline endGuideline, @NonNull ImageView next,
      @NonNull TextView nextLabel, @NonNull ImageView playPause, @NonNull TextView playPauseLabel,
      @NonNull ConstraintLayout playbackControlsContent, @NonNull ImageView previous,
      @NonNull TextView previousLabel, @NonNull Button quality, @NonNull TextView qualityLabel,
      @NonNull CustomSeekBar seekBar, @NonNull Guideline startGuideline,
      @NonNull ImageView startOver, @NonNull TextView startOverLabel, @NonNull ImageView subtitles,
      @NonNull TextView subtitlesLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.audio = audio;
    this.audioLabel = audioLabel;
    this.buttonBottomBarrier = buttonBottomBarrier;
    this.buttonTopBarrier = buttonTopBarrier;
    this.currentPosition = currentPosition;
    this.duration = duration;
    this.endGuideline = endGuideline;
    this.next = next;
    this.nextLabel = nextLabel;
    this.playPause = playPause;
    this.playPauseLabel = playPauseLabel;
    this.playbackControlsContent = playbackControlsContent;
    this.previous = previous;
    this.previousLabel = previousLabel;
    this.quality = quality;
    this.qualityLabel = qualityLabel;
    this.seekBar = seekBar;
    this.startGuideline = startGuideline;
    this.startOver = startOver;
    this.startOverLabel = startOverLabel;
    this.subtitles = subtitles;
    this.subtitlesLabel = subtitlesLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent is used to build the root's layout parameters and
   * nothing is attached; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static PlaybackControlsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackControlsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, and adds the root by hand below; passing
    // parent still lets the inflater build layout parameters that match the parent's type. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.playback_controls_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static PlaybackControlsRowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the name of the missing view.
    int id;
    // Every failed lookup leaves this block through break and skips the return, so the code after
    // the block runs only when a view is missing. Lookups run in a fixed order, so the first
    // absent id in that order is the one reported: if audio is present but audioLabel is not, id
    // still holds R.id.audioLabel when control reaches the throw.
    missingId: {
      id = R.id.audio;
      // findChildViewById returns null when no view under rootView carries the id, which takes the
      // break.
      ImageView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.audioLabel;
      TextView audioLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioLabel == null) {
        break missingId;
      }

      id = R.id.buttonBottomBarrier;
      Barrier buttonBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomBarrier == null) {
        break missingId;
      }

      id = R.id.buttonTopBarrier;
      Barrier buttonTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopBarrier == null) {
        break missingId;
      }

      id = R.id.currentPosition;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextLabel;
      TextView nextLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.playPause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.playPauseLabel;
      TextView playPauseLabel = ViewBindings.findChildViewById(rootView, id);
      if (playPauseLabel == null) {
        break missingId;
      }

      // No lookup here: the root itself is the content layout. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, and only after the eleven lookups
      // above have succeeded.
      ConstraintLayout playbackControlsContent = (ConstraintLayout) rootView;

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.previousLabel;
      TextView previousLabel = ViewBindings.findChildViewById(rootView, id);
      if (previousLabel == null) {
        break missingId;
      }

      id = R.id.quality;
      Button quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.qualityLabel;
      TextView qualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualityLabel == null) {
        break missingId;
      }

      id = R.id.seekBar;
      CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.startOver;
      ImageView startOver = ViewBindings.findChildViewById(rootView, id);
      if (startOver == null) {
        break missingId;
      }

      id = R.id.startOverLabel;
      TextView startOverLabel = ViewBindings.findChildViewById(rootView, id);
      if (startOverLabel == null) {
        break missingId;
      }

      id = R.id.subtitles;
      ImageView subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.subtitlesLabel;
      TextView subtitlesLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views; the same root object is passed
      // twice, as rootView and as playbackControlsContent.
      return new PlaybackControlsRowBinding((ConstraintLayout) rootView, audio, audioLabel,
          buttonBottomBarrier, buttonTopBarrier, currentPosition, duration, endGuideline, next,
          nextLabel, playPause, playPauseLabel, playbackControlsContent, previous, previousLabel,
          quality, qualityLabel, seekBar, startGuideline, startOver, startOverLabel, subtitles,
          subtitlesLabel, title);
    }
    // getResourceName turns the numeric id of the failed lookup into its full name in
    // package:type/entry form, so the message ends in id/quality when, for example, the quality
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
