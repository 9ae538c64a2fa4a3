/*
 * Wraps the activity_movie layout, whose FrameLayout root is the only view exposed. Binding checks
 * the root for null and casts it, with no child lookups.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;

public final class ActivityMovieBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout activityMovieTvRoot;

  private ActivityMovieBinding(FrameLayout rootView,
      FrameLayout activityMovieTvRoot) {
    this.rootView = rootView;
    this.activityMovieTvRoot = activityMovieTvRoot;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityMovieBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMovieBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added explicitly when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMovieBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException. activityMovieTvRoot is the same object
    // as rootView.
    FrameLayout activityMovieTvRoot = (FrameLayout) rootView;

    return new ActivityMovieBinding((FrameLayout) rootView, activityMovieTvRoot);
  }
}
