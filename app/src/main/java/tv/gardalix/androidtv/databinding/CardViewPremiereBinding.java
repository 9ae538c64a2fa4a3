/*
 * Binds the premiere movie card layout to typed fields: a banner image, an info row, a premiere
 * badge and a title. The LinearLayout root is held both by getRoot and by movieRoot. Both inflate
 * overloads produce the view and pass it to bind. bind looks up the four children in order, stops
 * at the first missing one and throws with its resource name.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class CardViewPremiereBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView movieBanner;

  /**
   * A nested LinearLayout, separate from movieRoot, and found by id like the text and image views.
   */
  @NonNull
  public final LinearLayout movieInfoRow;

  @NonNull
  public final TextView moviePremiereBadge;

  /**
   * Same view as rootView, filled in by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout movieRoot;

  @NonNull
  public final TextView movieTitle;

  private CardViewPremiereBinding(@NonNull LinearLayout rootView, @NonNull ImageView movieBanner,
      @NonNull LinearLayout movieInfoRow, @NonNull TextView moviePremiereBadge,
      @NonNull LinearLayout movieRoot, @NonNull TextView movieTitle) {
    this.rootView = rootView;
    this.movieBanner = movieBanner;
    this.movieInfoRow = movieInfoRow;
    this.moviePremiereBadge = moviePremiereBadge;
    this.movieRoot = movieRoot;
    this.movieTitle = movieTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewPremiereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewPremiereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflated card itself reaches bind. The parent is added
    // to only when attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.card_view_premiere, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewPremiereBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.movieBanner;
      ImageView movieBanner = ViewBindings.findChildViewById(rootView, id);
      if (movieBanner == null) {
        break missingId;
      }

      id = R.id.movieInfoRow;
      // findChildViewById is generic, so the declared LinearLayout type sets the cast. If this id
      // names a view of another type, a ClassCastException is thrown here instead of the
      // missing-view error.
      LinearLayout movieInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (movieInfoRow == null) {
        break missingId;
      }

      id = R.id.moviePremiereBadge;
      TextView moviePremiereBadge = ViewBindings.findChildViewById(rootView, id);
      if (moviePremiereBadge == null) {
        break missingId;
      }

      // The root is not searched for and cannot be missing, so no id is recorded for it.
      LinearLayout movieRoot = (LinearLayout) rootView;

      id = R.id.movieTitle;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      // The first argument and movieRoot are the same view.
      return new CardViewPremiereBinding((LinearLayout) rootView, movieBanner, movieInfoRow,
          moviePremiereBadge, movieRoot, movieTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
