/*
 * Binds the activity_main layout: a ConstraintLayout root holding a FrameLayout content area and
 * an included no-connection row that gets its own NoInternetRowBinding. bind looks both children
 * up by id and throws, naming the first one missing. The root is exposed twice, as rootView and as
 * testerLester.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lv.shortcut.databinding.NoInternetRowBinding;

import tv.gardalix.androidtv.R;

public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout activityMainRoot;

  /**
   * Holds the binding of the included row rather than a raw view, so that row's children are
   * reached through this object.
   */
  public final NoInternetRowBinding noConnectionContainer;

  public final ConstraintLayout testerLester;

  private ActivityMainBinding(ConstraintLayout rootView,
      FrameLayout activityMainRoot,
      NoInternetRowBinding noConnectionContainer, ConstraintLayout testerLester) {
    this.rootView = rootView;
    this.activityMainRoot = activityMainRoot;
    this.noConnectionContainer = noConnectionContainer;
    this.testerLester = testerLester;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // id holds the last id tried, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.activity_main_root;
      FrameLayout activityMainRoot = ViewBindings.findChildViewById(rootView, id);
      if (activityMainRoot == null) {
        break missingId;
      }

      id = R.id.noConnectionContainer;
      View noConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionContainer == null) {
        break missingId;
      }
      // The nested binding is created only after its container view was found. Any exception
      // thrown inside NoInternetRowBinding.bind propagates from here, since nothing catches it.
      NoInternetRowBinding binding_noConnectionContainer = NoInternetRowBinding.bind(noConnectionContainer);

      // Cast of the root with no lookup; a root of another type throws ClassCastException here.
      ConstraintLayout testerLester = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView, activityMainRoot,
          binding_noConnectionContainer, testerLester);
    }
    // The message uses the resource name, for example
    // "tv.gardalix.androidtv:id/noConnectionContainer", not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
