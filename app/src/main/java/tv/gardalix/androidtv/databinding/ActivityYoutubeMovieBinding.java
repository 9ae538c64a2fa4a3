/*
 * Wraps the activity_youtube_movie layout, whose LinearLayout root is the only view exposed.
 * Binding checks the root for null and casts it, with no child lookups.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;

public final class ActivityYoutubeMovieBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout activityYoutubeMovieTvRoot;

  private ActivityYoutubeMovieBinding(LinearLayout rootView,
      LinearLayout activityYoutubeMovieTvRoot) {
    this.rootView = rootView;
    this.activityYoutubeMovieTvRoot = activityYoutubeMovieTvRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityYoutubeMovieBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYoutubeMovieBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, the view is added
    // explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_youtube_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYoutubeMovieBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here. activityYoutubeMovieTvRoot
    // is the same object as rootView.
    LinearLayout activityYoutubeMovieTvRoot = (LinearLayout) rootView;

    return new ActivityYoutubeMovieBinding((LinearLayout) rootView, activityYoutubeMovieTvRoot);
  }
}
