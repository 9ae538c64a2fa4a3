/*
 * Gives typed access to the views of the fragment_user_content_rows layout: a ConstraintLayout
 * root with a header Guideline, a list container, a loader container, a title and a nested
 * no-content view. bind resolves each child by id in order. For no_content_description, it passes
 * the found view to FragmentUserContentEmptyBinding.bind and keeps that nested binding instead of
 * the raw view. The inflate overloads reach the same path after inflating the layout. Any missing
 * id aborts with an exception that names it.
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

public final class FragmentUserContentRowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final FrameLayout listViewContainer;

  @NonNull
  public final FrameLayout loaderContainer;

  /**
   * A nested holder whose getRoot is the view found under no_content_description, exposed as a
   * TextView.
   */
  @NonNull
  public final FragmentUserContentEmptyBinding noContentDescription;

  @NonNull
  public final TextView title;

  private FragmentUserContentRowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline headerGuideline, @NonNull FrameLayout listViewContainer,
      @NonNull FrameLayout loaderContainer,
      @NonNull FragmentUserContentEmptyBinding noContentDescription, @NonNull TextView title) {
    this.rootView = rootView;
    this.headerGuideline = headerGuideline;
    this.listViewContainer = listViewContainer;
    this.loaderContainer = loaderContainer;
    this.noContentDescription = noContentDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserContentRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserContentRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets a given parent size the root without attaching it; addView does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_content_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserContentRowsBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Each id assignment comes before its lookup, so a break names the failing view. For example,
    // if loader_container is missing, id is R.id.loader_container, and the nested view and the
    // title are never looked up.
    missingId: {
      id = R.id.header_guideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.list_view_container;
      FrameLayout listViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listViewContainer == null) {
        break missingId;
      }

      id = R.id.loader_container;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.no_content_description;
      // Looked up as a plain View because its type is checked only when the nested binding casts
      // it.
      View noContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (noContentDescription == null) {
        break missingId;
      }
      // The nested bind runs before the title lookup. Its cast throws ClassCastException if the
      // view is not a TextView, and that exception leaves this method rather than going to the
      // missing-id path.
      FragmentUserContentEmptyBinding binding_noContentDescription = FragmentUserContentEmptyBinding.bind(noContentDescription);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the nested binding is stored in place of the
      // found view.
      return new FragmentUserContentRowsBinding((ConstraintLayout) rootView, headerGuideline,
          listViewContainer, loaderContainer, binding_noContentDescription, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
