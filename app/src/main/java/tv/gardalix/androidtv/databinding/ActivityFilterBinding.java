/*
 * Binds the activity_filter layout: a ConstraintLayout holding a horizontal filter row, a progress
 * bar, a result title, description and grid, a recommendations container, a Group over the
 * results, and a title view. inflate creates the view tree and delegates to bind. bind looks up
 * each child by id and stops at the first one that is absent, so every field of a returned binding
 * refers to a found view. The root itself is exposed twice, as rootView and as root.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class ActivityFilterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final HorizontalGridView filterRow;

  public final ProgressBar progressBar;

  public final FrameLayout recommendationsRowContainer;

  public final TextView resultsDescription;

  public final FrameLayout resultsGrid;

  /**
   * A ConstraintLayout Group, so a visibility set on it applies to every view it references.
   */
  public final Group resultsGroup;

  public final TextView resultsTitle;

  /**
   * Same object as rootView and getRoot(), exposed as a public field.
   */
  public final ConstraintLayout root;

  public final TextView titleView;

  private ActivityFilterBinding(ConstraintLayout rootView,
      HorizontalGridView filterRow, ProgressBar progressBar,
      FrameLayout recommendationsRowContainer, TextView resultsDescription,
      FrameLayout resultsGrid, Group resultsGroup,
      TextView resultsTitle, ConstraintLayout root, TextView titleView) {
    this.rootView = rootView;
    this.filterRow = filterRow;
    this.progressBar = progressBar;
    this.recommendationsRowContainer = recommendationsRowContainer;
    this.resultsDescription = resultsDescription;
    this.resultsGrid = resultsGrid;
    this.resultsGroup = resultsGroup;
    this.resultsTitle = resultsTitle;
    this.root = root;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Adding is done by hand, so
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFilterBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order. When several views are missing, the exception names the
      // first, so filterRow is reported before progressBar, and so on.
      id = R.id.filterRow;
      HorizontalGridView filterRow = ViewBindings.findChildViewById(rootView, id);
      if (filterRow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recommendationsRowContainer;
      FrameLayout recommendationsRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsRowContainer == null) {
        break missingId;
      }

      id = R.id.resultsDescription;
      TextView resultsDescription = ViewBindings.findChildViewById(rootView, id);
      if (resultsDescription == null) {
        break missingId;
      }

      id = R.id.resultsGrid;
      FrameLayout resultsGrid = ViewBindings.findChildViewById(rootView, id);
      if (resultsGrid == null) {
        break missingId;
      }

      id = R.id.resultsGroup;
      Group resultsGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultsGroup == null) {
        break missingId;
      }

      id = R.id.resultsTitle;
      TextView resultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultsTitle == null) {
        break missingId;
      }

      // The root needs no lookup. A root that is not a ConstraintLayout throws ClassCastException
      // here, before titleView is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ActivityFilterBinding((ConstraintLayout) rootView, filterRow, progressBar,
          recommendationsRowContainer, resultsDescription, resultsGrid, resultsGroup, resultsTitle,
          root, titleView);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, for example "tv.gardalix.androidtv:id/filterRow", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
