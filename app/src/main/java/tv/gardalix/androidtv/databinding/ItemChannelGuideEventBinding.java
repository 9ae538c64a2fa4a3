/*
 * inflate creates the row without attaching it, adds it to the parent only on request, and passes
 * the root to bind. bind checks the seven required children in a fixed order. It stops at the
 * first absent child with a NullPointerException carrying that id's resource name, so every one of
 * these ids must stay in the layout. Only view references are held: the children as public final
 * fields and the root through getRoot().
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

/**
 * Binds the item_channel_guide_event layout: a programme of a day column. The card sits directly
 * in the RelativeLayout root, whose layout params GuideDateEventViewHolder changes.
 */
public final class ItemChannelGuideEventBinding implements ViewBinding {
  /**
   * The root is private, so callers that change its layout params get it from getRoot() as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView liveBadge;

  @NonNull
  public final ImageView poster;

  /**
   * Typed as a plain View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final View startSpacer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  private ItemChannelGuideEventBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView description, @NonNull TextView liveBadge, @NonNull ImageView poster,
      @NonNull View startSpacer, @NonNull TextView startTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.description = description;
    this.liveBadge = liveBadge;
    this.poster = poster;
    this.startSpacer = startSpacer;
    this.startTime = startTime;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelGuideEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation gives the root no layout params, so whoever adds it to a container
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelGuideEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false turns the root's layout_ attributes into layout params,
    // while the caller still decides whether it is added.
    View root = inflater.inflate(R.layout.item_channel_guide_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelGuideEventBinding bind(@NonNull View rootView) {
    // Each lookup first records its id here, so the error path after the block can name whichever
    // view was missing.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.liveBadge;
      TextView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.startSpacer;
      View startSpacer = ViewBindings.findChildViewById(rootView, id);
      if (startSpacer == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a view that is not a RelativeLayout.
      return new ItemChannelGuideEventBinding((RelativeLayout) rootView, cardView, description,
          liveBadge, poster, startSpacer, startTime, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
