/*
 * Binds the channel event item layout, a ConstraintLayout root holding start and end times, a
 * title, a future badge, a live progress bar, a channel logo and a poster. inflate builds
 * R.layout.view_channel_event_item and passes the root to bind. bind looks up the seven children
 * in a fixed order and returns a holder. If any child is missing, it throws an exception naming
 * the first absent id.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class ViewChannelEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView futureBadge;

  /**
   * Held as a plain ProgressBar. Its range and progress are not set here and must be set by
   * whoever fills the item.
   */
  @NonNull
  public final ProgressBar liveProgressBar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  private ViewChannelEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTime, @NonNull TextView futureBadge,
      @NonNull ProgressBar liveProgressBar, @NonNull ImageView logo, @NonNull ImageView poster,
      @NonNull TextView startTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.futureBadge = futureBadge;
    this.liveProgressBar = liveProgressBar;
    this.logo = logo;
    this.poster = poster;
    this.startTime = startTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChannelEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout parameters. The method
    // still returns the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_channel_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChannelEventItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id still set to the failing id. If logo and title were
    // both missing, logo would be reported, because it is checked earlier.
    missingId: {
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.future_badge;
      TextView futureBadge = ViewBindings.findChildViewById(rootView, id);
      if (futureBadge == null) {
        break missingId;
      }

      id = R.id.liveProgressBar;
      ProgressBar liveProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (liveProgressBar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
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

      // The root is cast to ConstraintLayout only after all seven lookups succeed. A root of
      // another type throws ClassCastException.
      return new ViewChannelEventItemBinding((ConstraintLayout) rootView, endTime, futureBadge,
          liveProgressBar, logo, poster, startTime, title);
    }
    // Reached only after a break, so id always holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
