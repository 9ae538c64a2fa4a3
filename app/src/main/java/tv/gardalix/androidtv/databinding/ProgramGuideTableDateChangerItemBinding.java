/*
 * Binds a date changer item layout whose root is itself a DateChangerItemView and which has no
 * child views to look up. inflate creates the tree and bind only checks and casts the root, so the
 * binding offers nothing beyond getRoot.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;
import tv.gardalix.androidtv.features.epg.miscellaneous.DateChangerItemView;

public final class ProgramGuideTableDateChangerItemBinding implements ViewBinding {
  @NonNull
  private final DateChangerItemView rootView;

  private ProgramGuideTableDateChangerItemBinding(@NonNull DateChangerItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DateChangerItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableDateChangerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGuideTableDateChangerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_guide_table_date_changer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideTableDateChangerItemBinding bind(@NonNull View rootView) {
    // Without child lookups, this is the only null guard, and it reports the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view class.
    return new ProgramGuideTableDateChangerItemBinding((DateChangerItemView) rootView);
  }
}
