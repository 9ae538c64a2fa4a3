/*
 * Binds the live-title card layout, a ConstraintLayout root holding one TextView, to typed fields.
 * inflate delegates to bind, which casts the root into titleRoot and looks up only titleText. The
 * missing-view error can therefore name only one view.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class CardViewLiveTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout titleRoot;

  @NonNull
  public final TextView titleText;

  private CardViewLiveTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleRoot, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleRoot = titleRoot;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewLiveTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewLiveTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so bind receives this card's
    // root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.card_view_live_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewLiveTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before id is ever assigned. A root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view error.
      ConstraintLayout titleRoot = (ConstraintLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CardViewLiveTitleBinding((ConstraintLayout) rootView, titleRoot, titleText);
    }
    // Reached only when titleText was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
