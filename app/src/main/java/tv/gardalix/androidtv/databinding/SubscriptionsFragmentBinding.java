/*
 * Binds the subscriptions screen layout, a ConstraintLayout root with a progress bar and a
 * leanback VerticalGridView. inflate builds R.layout.subscriptions_fragment and passes the root to
 * bind. bind finds both children by id and returns a holder, and it throws an exception naming the
 * first id it cannot find.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class SubscriptionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain ProgressBar. Showing or hiding it is left to whoever holds this binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The leanback grid that lists the subscriptions. It shows nothing until a caller gives it an
   * adapter.
   */
  @NonNull
  public final VerticalGridView subscriptions;

  private SubscriptionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull VerticalGridView subscriptions) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.subscriptions = subscriptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the inflater returns the layout root rather than the parent.
    // Attaching is done separately just below.
    View root = inflater.inflate(R.layout.subscriptions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The progress bar is checked first. If both children are missing, the message names
      // progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subscriptions;
      VerticalGridView subscriptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptions == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed. Any other root type
      // throws ClassCastException.
      return new SubscriptionsFragmentBinding((ConstraintLayout) rootView, progressBar,
          subscriptions);
    }
    // getResourceName turns the failing id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
