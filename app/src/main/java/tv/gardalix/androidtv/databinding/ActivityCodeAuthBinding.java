/*
 * Wraps the activity_code_auth layout, whose root FrameLayout is the only view exposed. Binding
 * therefore needs no child lookup: it checks the root for null and casts it.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;

public final class ActivityCodeAuthBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout activityCodeAuthRoot;

  private ActivityCodeAuthBinding(FrameLayout rootView,
      FrameLayout activityCodeAuthRoot) {
    this.rootView = rootView;
    this.activityCodeAuthRoot = activityCodeAuthRoot;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static ActivityCodeAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can supply layout params. Attaching is done by
   * hand, so attachToParent true requires a non-null parent.
   */
  public static ActivityCodeAuthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_code_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCodeAuthBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException. The exposed field is the same
    // object as rootView.
    FrameLayout activityCodeAuthRoot = (FrameLayout) rootView;

    return new ActivityCodeAuthBinding((FrameLayout) rootView, activityCodeAuthRoot);
  }
}
