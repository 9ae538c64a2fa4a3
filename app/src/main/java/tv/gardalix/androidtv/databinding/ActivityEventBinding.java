/*
 * Wraps the activity_event layout, whose LinearLayout root is the only view exposed. Binding
 * checks the root for null and casts it, with no child lookups.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;

public final class ActivityEventBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout activityEventTvRoot;

  private ActivityEventBinding(LinearLayout rootView,
      LinearLayout activityEventTvRoot) {
    this.rootView = rootView;
    this.activityEventTvRoot = activityEventTvRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, the view is added
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEventBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here. activityEventTvRoot is the
    // same object as rootView.
    LinearLayout activityEventTvRoot = (LinearLayout) rootView;

    return new ActivityEventBinding((LinearLayout) rootView, activityEventTvRoot);
  }
}
