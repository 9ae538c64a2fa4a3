/*
 * Gives typed access to the one_channel_guide_fragment layout: a ConstraintLayout root holding
 * channelLogo and an app-specific horizontal grid named epgs. The inflate overloads inflate the
 * layout and call bind. bind requires both children and throws with the name of the first one not
 * found.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;
import tv.gardalix.androidtv.ui.CustomHorizontalGridView;

public final class OneChannelGuideFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelLogo;

  /**
   * Typed as the app's CustomHorizontalGridView. findChildViewById returns a generic type, so a
   * view with this id of another class fails with ClassCastException on assignment rather than
   * returning null.
   */
  @NonNull
  public final CustomHorizontalGridView epgs;

  private OneChannelGuideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelLogo, @NonNull CustomHorizontalGridView epgs) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.epgs = epgs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneChannelGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneChannelGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent supplies layout parameters only, and a true
    // attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.one_channel_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneChannelGuideFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the exception below names the missing view. If
    // channelLogo exists but epgs does not, the message names epgs.
    missingId: {
      id = R.id.channelLogo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.epgs;
      CustomHorizontalGridView epgs = ViewBindings.findChildViewById(rootView, id);
      if (epgs == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new OneChannelGuideFragmentBinding((ConstraintLayout) rootView, channelLogo, epgs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
