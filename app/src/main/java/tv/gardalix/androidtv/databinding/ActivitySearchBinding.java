/*
 * Binds the activity_search layout: a LinearLayout root, exposed both as rootView and as
 * activitySearchTvRoot, and one FrameLayout child, activity_search_tv_fragment. bind requires only
 * that child. It throws, naming the child's resource, when the child is absent.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class ActivitySearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout activitySearchTvFragment;

  public final LinearLayout activitySearchTvRoot;

  private ActivitySearchBinding(LinearLayout rootView,
      FrameLayout activitySearchTvFragment,
      LinearLayout activitySearchTvRoot) {
    this.rootView = rootView;
    this.activitySearchTvFragment = activitySearchTvFragment;
    this.activitySearchTvRoot = activitySearchTvRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySearchBinding bind(View rootView) {
    // There is a single lookup, so whenever the break is taken, id equals
    // R.id.activity_search_tv_fragment.
    int id;
    missingId: {
      id = R.id.activity_search_tv_fragment;
      FrameLayout activitySearchTvFragment = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchTvFragment == null) {
        break missingId;
      }

      // The root cast comes after the child check, so a missing child is reported before a wrong
      // root type would be.
      LinearLayout activitySearchTvRoot = (LinearLayout) rootView;

      return new ActivitySearchBinding((LinearLayout) rootView, activitySearchTvFragment,
          activitySearchTvRoot);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
