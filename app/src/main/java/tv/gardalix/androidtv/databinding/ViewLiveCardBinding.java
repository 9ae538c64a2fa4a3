/*
 * Binds the view_live_card layout to typed fields. inflate builds the view tree from that layout
 * and hands it to bind. bind looks up each required child by ID and packs what it finds into one
 * holder whose fields are all final. The root LinearLayout is stored twice: as the private root
 * that getRoot returns, and as the public liveRoot field. A missing child stops binding with an
 * exception that names the absent resource, so callers get either a complete holder or none.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class ViewLiveCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView liveLogo;

  @NonNull
  public final ImageView livePoster;

  @NonNull
  public final ProgressBar liveProgressBar;

  @NonNull
  public final LinearLayout liveRoot;

  @NonNull
  public final TextView liveStartTime;

  @NonNull
  public final TextView liveStopTime;

  @NonNull
  public final TextView liveTitle;

  /**
   * Private, so instances come only from bind, which calls this only after every child lookup has
   * succeeded.
   */
  private ViewLiveCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView liveLogo,
      @NonNull ImageView livePoster, @NonNull ProgressBar liveProgressBar,
      @NonNull LinearLayout liveRoot, @NonNull TextView liveStartTime,
      @NonNull TextView liveStopTime, @NonNull TextView liveTitle) {
    this.rootView = rootView;
    this.liveLogo = liveLogo;
    this.livePoster = livePoster;
    this.liveProgressBar = liveProgressBar;
    this.liveRoot = liveRoot;
    this.liveStartTime = liveStartTime;
    this.liveStopTime = liveStopTime;
    this.liveTitle = liveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view is built detached, and adding getRoot() to
    // a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attachToParent is true, lets the inflater take layout params
    // from parent without attaching. bind then runs on the layout's own root instead of on parent,
    // and the attach happens by hand below. parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_live_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first missing view. The checks run in the order logo, poster, progress
    // bar, start time, stop time, title.
    missingId: {
      id = R.id.liveLogo;
      ImageView liveLogo = ViewBindings.findChildViewById(rootView, id);
      if (liveLogo == null) {
        break missingId;
      }

      id = R.id.livePoster;
      ImageView livePoster = ViewBindings.findChildViewById(rootView, id);
      if (livePoster == null) {
        break missingId;
      }

      id = R.id.liveProgressBar;
      ProgressBar liveProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (liveProgressBar == null) {
        break missingId;
      }

      // liveRoot is the root view itself, not a child, so it needs no lookup; the cast throws
      // ClassCastException if the bound view is not a LinearLayout.
      LinearLayout liveRoot = (LinearLayout) rootView;

      id = R.id.liveStartTime;
      TextView liveStartTime = ViewBindings.findChildViewById(rootView, id);
      if (liveStartTime == null) {
        break missingId;
      }

      id = R.id.liveStopTime;
      TextView liveStopTime = ViewBindings.findChildViewById(rootView, id);
      if (liveStopTime == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      return new ViewLiveCardBinding((LinearLayout) rootView, liveLogo, livePoster,
          liveProgressBar, liveRoot, liveStartTime, liveStopTime, liveTitle);
    }
    // Reached only through a break. getResourceName turns the int ID into its full
    // package:type/entry name for the message, so a missing title reports the liveTitle entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
