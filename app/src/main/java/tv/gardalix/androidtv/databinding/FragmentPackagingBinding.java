/*
 * Gives typed access to the views of the fragment_packaging layout: a ConstraintLayout root with
 * text views for available points, total points and a title, a FrameLayout that holds a grid, and
 * a header Guideline. The inflate overloads inflate the layout, optionally add it to a parent, and
 * delegate to bind. bind resolves the five children one at a time. It builds the holder only if
 * all of them exist, and otherwise it reports the missing one by resource name.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class FragmentPackagingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availablePoints;

  @NonNull
  public final FrameLayout gridViewContainer;

  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalPoints;

  private FragmentPackagingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availablePoints, @NonNull FrameLayout gridViewContainer,
      @NonNull Guideline headerGuideline, @NonNull TextView title, @NonNull TextView totalPoints) {
    this.rootView = rootView;
    this.availablePoints = availablePoints;
    this.gridViewContainer = gridViewContainer;
    this.headerGuideline = headerGuideline;
    this.title = title;
    this.totalPoints = totalPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackagingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent's layout params apply while the attaching is left to addView.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_packaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackagingBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // id is overwritten before every lookup, which is what lets the code after the block name the
    // view that broke out. If header_guideline is missing, for example, id is
    // R.id.header_guideline and the last two lookups never run.
    missingId: {
      id = R.id.available_points;
      TextView availablePoints = ViewBindings.findChildViewById(rootView, id);
      if (availablePoints == null) {
        break missingId;
      }

      id = R.id.grid_view_container;
      FrameLayout gridViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridViewContainer == null) {
        break missingId;
      }

      id = R.id.header_guideline;
      // A Guideline is a view inside the ConstraintLayout, so it is required and looked up in the
      // same way as the visible children.
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_points;
      TextView totalPoints = ViewBindings.findChildViewById(rootView, id);
      if (totalPoints == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new FragmentPackagingBinding((ConstraintLayout) rootView, availablePoints,
          gridViewContainer, headerGuideline, title, totalPoints);
    }
    // Only a break reaches here; a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
