/*
 * Binds the subscription-purchase dialog layout's two buttons and two text views to typed fields,
 * so callers need no lookups of their own. Both inflate overloads build the view and end in bind.
 * bind can also be given a root that is already inflated. It resolves the children once, in a
 * fixed order, and either returns a fully populated binding or throws naming the first view it
 * could not find.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class BuySubscriptionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView subscribeMessage;

  @NonNull
  public final TextView subscribeTitle;

  private BuySubscriptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button subscribeButton,
      @NonNull TextView subscribeMessage, @NonNull TextView subscribeTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.subscribeButton = subscribeButton;
    this.subscribeMessage = subscribeMessage;
    this.subscribeTitle = subscribeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuySubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuySubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated layout rather than the
    // parent, and bind gets the right view. Passing attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.buy_subscription_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuySubscriptionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the search. With cancelButton present but subscribeButton absent, id
      // still holds R.id.subscribeButton when the block is left, and the later lookups are
      // skipped.
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribeMessage;
      TextView subscribeMessage = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMessage == null) {
        break missingId;
      }

      id = R.id.subscribeTitle;
      TextView subscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitle == null) {
        break missingId;
      }

      return new BuySubscriptionDialogBinding((ConstraintLayout) rootView, cancelButton,
          subscribeButton, subscribeMessage, subscribeTitle);
    }
    // id holds the resource of the missing view, and its full resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
