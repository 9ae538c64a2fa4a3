/*
 * Wraps a layout whose root is itself a single TextView, so there are no children to look up. The
 * root and seasonRoot are one object. inflate builds R.layout.season_card_view and hands the root
 * to bind.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;

public final class SeasonCardViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView seasonRoot;

  private SeasonCardViewBinding(@NonNull TextView rootView, @NonNull TextView seasonRoot) {
    this.rootView = rootView;
    this.seasonRoot = seasonRoot;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeasonCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.season_card_view, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonCardViewBinding bind(@NonNull View rootView) {
    // This method has no child lookup that could fail first, so it checks for a null root directly
    // and throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException, because the layout root must be a
    // TextView.
    TextView seasonRoot = (TextView) rootView;

    return new SeasonCardViewBinding((TextView) rootView, seasonRoot);
  }
}
