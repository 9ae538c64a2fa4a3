/*
 * Wraps a layout whose root is itself a leanback VerticalGridView, so browseGrid and the root are
 * one object. inflate builds R.layout.vertical_grid and passes it to bind, which only checks for
 * null and casts.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;

public final class VerticalGridBinding implements ViewBinding {
  @NonNull
  private final VerticalGridView rootView;

  @NonNull
  public final VerticalGridView browseGrid;

  private VerticalGridBinding(@NonNull VerticalGridView rootView,
      @NonNull VerticalGridView browseGrid) {
    this.rootView = rootView;
    this.browseGrid = browseGrid;
  }

  @Override
  @NonNull
  public VerticalGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens next, only on request.
    View root = inflater.inflate(R.layout.vertical_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalGridBinding bind(@NonNull View rootView) {
    // This method has no child lookup, so a null root is caught here with the message "rootView"
    // rather than failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a VerticalGridView throws ClassCastException.
    VerticalGridView browseGrid = (VerticalGridView) rootView;

    return new VerticalGridBinding((VerticalGridView) rootView, browseGrid);
  }
}
