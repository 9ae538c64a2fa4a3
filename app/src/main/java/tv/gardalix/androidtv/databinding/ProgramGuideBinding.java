/*
 * Wraps the program guide layout, whose only bound view is its FrameLayout root. inflate builds
 * the tree, and bind checks and casts the root without any child lookups, so bind fails only on a
 * null root or a root of another class.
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

public final class ProgramGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout programGuide;

  private ProgramGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout programGuide) {
    this.rootView = rootView;
    this.programGuide = programGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this explicit check is what reports a null root, and the
    // message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // programGuide and rootView end up as the same object; this cast throws ClassCastException
    // when the root is not a FrameLayout.
    FrameLayout programGuide = (FrameLayout) rootView;

    return new ProgramGuideBinding((FrameLayout) rootView, programGuide);
  }
}
