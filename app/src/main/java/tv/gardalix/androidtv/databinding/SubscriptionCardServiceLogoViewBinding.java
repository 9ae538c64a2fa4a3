/*
 * Binds the service logo layout, a FrameLayout root that holds one required ImageView. inflate
 * builds R.layout.subscription_card_service_logo_view and passes the root to bind. bind finds
 * service_icon below that root and returns a holder for both views, or throws an exception naming
 * the id if the icon is absent.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class SubscriptionCardServiceLogoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView serviceIcon;

  private SubscriptionCardServiceLogoViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView serviceIcon) {
    this.rootView = rootView;
    this.serviceIcon = serviceIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCardServiceLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionCardServiceLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_card_service_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCardServiceLogoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below the root, not the root itself. A root that
      // carried the service_icon id but had no such child would still count as missing.
      id = R.id.service_icon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      // The root cast happens only after the icon is found. A root that is not a FrameLayout
      // throws ClassCastException here rather than reaching the missing-view path.
      return new SubscriptionCardServiceLogoViewBinding((FrameLayout) rootView, serviceIcon);
    }
    // Reached only when the icon lookup returned null. The message names the service_icon
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
