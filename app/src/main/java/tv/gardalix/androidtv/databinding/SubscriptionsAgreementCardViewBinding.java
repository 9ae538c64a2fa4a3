/*
 * Binds the agreement card layout, a FrameLayout root that holds one required TextView. inflate
 * builds R.layout.subscriptions_agreement_card_view and passes the root to bind. bind finds the
 * agreement text below the root and returns a holder for both, or throws an exception naming the
 * id.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class SubscriptionsAgreementCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreement;

  private SubscriptionsAgreementCardViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreement) {
    this.rootView = rootView;
    this.agreement = agreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsAgreementCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsAgreementCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. If attachToParent is true with a null parent,
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.subscriptions_agreement_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsAgreementCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The search covers the root's descendants only, so the agreement view must be a child, not
      // the root itself.
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root of another type throws
      // ClassCastException here.
      return new SubscriptionsAgreementCardViewBinding((FrameLayout) rootView, agreement);
    }
    // Reached only when the agreement lookup returned null, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
