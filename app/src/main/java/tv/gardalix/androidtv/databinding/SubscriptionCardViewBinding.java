/*
 * Binds the subscription card layout, whose FrameLayout root wraps a CardView, a content
 * ConstraintLayout, a focus overlay, text fields, a state icon and a RecyclerView for service
 * icons. inflate builds R.layout.subscription_card_view and passes the root to bind. bind looks up
 * the ten children in a fixed order and stops at the first one missing. Callers read the public
 * fields to fill the card after binding.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class SubscriptionCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * A separate FrameLayout found by id. It is a different view from the FrameLayout root.
   */
  @NonNull
  public final FrameLayout focusedOverlay;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView price;

  /**
   * Only the view is held here. A RecyclerView shows nothing until a caller gives it an adapter
   * and a layout manager.
   */
  @NonNull
  public final RecyclerView servicesIconsList;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView stateTitle;

  /**
   * This card is a child found by id. The root is the FrameLayout that encloses it, not this
   * CardView.
   */
  @NonNull
  public final CardView subscriptionCardView;

  @NonNull
  public final ConstraintLayout subscriptionContentContainer;

  @NonNull
  public final TextView title;

  private SubscriptionCardViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView description, @NonNull FrameLayout focusedOverlay, @NonNull TextView points,
      @NonNull TextView price, @NonNull RecyclerView servicesIconsList,
      @NonNull ImageView stateIcon, @NonNull TextView stateTitle,
      @NonNull CardView subscriptionCardView,
      @NonNull ConstraintLayout subscriptionContentContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.focusedOverlay = focusedOverlay;
    this.points = points;
    this.price = price;
    this.servicesIconsList = servicesIconsList;
    this.stateIcon = stateIcon;
    this.stateTitle = stateTitle;
    this.subscriptionCardView = subscriptionCardView;
    this.subscriptionContentContainer = subscriptionContentContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching happens below, so the
    // returned binding always wraps the layout root.
    View root = inflater.inflate(R.layout.subscription_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the written order, and the first null decides the error. If both price and
    // title were absent, the message would name price, because price is checked earlier.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.focused_overlay;
      FrameLayout focusedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (focusedOverlay == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.services_icons_list;
      RecyclerView servicesIconsList = ViewBindings.findChildViewById(rootView, id);
      if (servicesIconsList == null) {
        break missingId;
      }

      // The ids mix naming styles (stateIcon against services_icons_list). Each lookup must use
      // the exact id declared in the layout.
      id = R.id.stateIcon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.stateTitle;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionCardView;
      CardView subscriptionCardView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCardView == null) {
        break missingId;
      }

      id = R.id.subscriptionContentContainer;
      ConstraintLayout subscriptionContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContentContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only once all ten children are found. A root that is not a FrameLayout
      // throws ClassCastException at this point.
      return new SubscriptionCardViewBinding((FrameLayout) rootView, description, focusedOverlay,
          points, price, servicesIconsList, stateIcon, stateTitle, subscriptionCardView,
          subscriptionContentContainer, title);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
