/*
 * Wraps the youtube_card_view_overlay layout, whose only bound view is its RelativeLayout root;
 * inflate builds the tree and passes it to bind, which checks for null and casts.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;

public final class YoutubeCardViewOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private YoutubeCardViewOverlayBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeCardViewOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeCardViewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params still come from parent; attachToParent true with
    // a null parent throws from addView.
    View root = inflater.inflate(R.layout.youtube_card_view_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeCardViewOverlayBinding bind(@NonNull View rootView) {
    // No child IDs are looked up, so this null check and the RelativeLayout cast below are the
    // only checks; a root of another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new YoutubeCardViewOverlayBinding((RelativeLayout) rootView);
  }
}
