/*
 * Wraps the one_channel_guide_activity layout, whose only bound view is its FrameLayout root. bind
 * does no child lookups, so it fails only on a null or non-FrameLayout root.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;

public final class OneChannelGuideActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed publicly under its layout id.
   */
  @NonNull
  public final FrameLayout root;

  private OneChannelGuideActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneChannelGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneChannelGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.one_channel_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneChannelGuideActivityBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs that would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself carries the bound id, so it is cast rather than searched for. A
    // non-FrameLayout root throws ClassCastException.
    FrameLayout root = (FrameLayout) rootView;

    return new OneChannelGuideActivityBinding((FrameLayout) rootView, root);
  }
}
