/*
 * Wraps a layout whose root is a FilterTitleView from the filter feature, so browseTitleGroup and
 * the root are one object. inflate builds R.layout.view_filter_title and passes it to bind, which
 * checks for null and casts.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;
import tv.gardalix.androidtv.features.filter.ui.FilterTitleView;

public final class ViewFilterTitleBinding implements ViewBinding {
  @NonNull
  private final FilterTitleView rootView;

  @NonNull
  public final FilterTitleView browseTitleGroup;

  private ViewFilterTitleBinding(@NonNull FilterTitleView rootView,
      @NonNull FilterTitleView browseTitleGroup) {
    this.rootView = rootView;
    this.browseTitleGroup = browseTitleGroup;
  }

  @Override
  @NonNull
  public FilterTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. If attachToParent is true with a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_filter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterTitleBinding bind(@NonNull View rootView) {
    // bind has no child lookups that could surface a null root, so it rejects a null root
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    FilterTitleView browseTitleGroup = (FilterTitleView) rootView;

    return new ViewFilterTitleBinding((FilterTitleView) rootView, browseTitleGroup);
  }
}
