/*
 * Gives typed access to the views of the one_channel_guide_event_item layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up seven children in order, casting the root between two of them, and throws naming the
 * first child missing. Once every lookup succeeds, it builds an instance holding all the views.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class OneChannelGuideEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout cardViewLayout;

  @NonNull
  public final TextView description;

  /**
   * A Guideline is a ConstraintLayout helper view, bound here like the other children and required
   * in the same way.
   */
  @NonNull
  public final Guideline descriptionVerticalGuideLine;

  /**
   * The same object as rootView; the root carries this id, so bind casts it rather than searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout eventItem;

  @NonNull
  public final TextView liveBadge;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only producer and every field is non-null in any instance.
   */
  private OneChannelGuideEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout cardViewLayout,
      @NonNull TextView description, @NonNull Guideline descriptionVerticalGuideLine,
      @NonNull ConstraintLayout eventItem, @NonNull TextView liveBadge,
      @NonNull AppCompatImageView poster, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardViewLayout = cardViewLayout;
    this.description = description;
    this.descriptionVerticalGuideLine = descriptionVerticalGuideLine;
    this.eventItem = eventItem;
    this.liveBadge = liveBadge;
    this.poster = poster;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneChannelGuideEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneChannelGuideEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only provides layout parameters.
    View root = inflater.inflate(R.layout.one_channel_guide_event_item, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneChannelGuideEventItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the missing view's id out of the block. If
    // cardView, cardViewLayout and description are found but descriptionVerticalGuideLine is not,
    // the message names descriptionVerticalGuideLine.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewLayout;
      ConstraintLayout cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionVerticalGuideLine;
      Guideline descriptionVerticalGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (descriptionVerticalGuideLine == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root's own id is covered by this
      // cast. Because the cast runs before the liveBadge lookup, a non-ConstraintLayout root
      // throws ClassCastException even if liveBadge, poster, time or title are also missing.
      ConstraintLayout eventItem = (ConstraintLayout) rootView;

      id = R.id.liveBadge;
      TextView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.poster;
      AppCompatImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as eventItem.
      return new OneChannelGuideEventItemBinding((ConstraintLayout) rootView, cardView,
          cardViewLayout, description, descriptionVerticalGuideLine, eventItem, liveBadge, poster,
          time, title);
    }
    // Runs only after a break; getResourceName turns the id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
