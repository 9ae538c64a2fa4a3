/*
 * inflate builds the tile without attaching it, attaches it only on request, and passes the root
 * to bind, which looks up eight required children by id in a fixed order. bind requires every one
 * of the five logo views, so the layout must contain all five logo ids for the binding to succeed.
 * The first absent id ends the lookup with a NullPointerException carrying its resource name.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

/**
 * Binds the item_service_bundle layout: a channel bundle tile with up to five logos.
 */
public final class ItemServiceBundleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The logos are five separate fields rather than an array, so code that fills them has to pick
   * each one by name.
   */
  @NonNull
  public final ImageView logo1;

  @NonNull
  public final ImageView logo2;

  @NonNull
  public final ImageView logo3;

  @NonNull
  public final ImageView logo4;

  @NonNull
  public final ImageView logo5;

  /**
   * Typed as LinearLayout, so callers can use LinearLayout methods on it without a cast.
   */
  @NonNull
  public final LinearLayout logosWrapper;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView title;

  private ItemServiceBundleBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo1,
      @NonNull ImageView logo2, @NonNull ImageView logo3, @NonNull ImageView logo4,
      @NonNull ImageView logo5, @NonNull LinearLayout logosWrapper, @NonNull TextView points,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.logo1 = logo1;
    this.logo2 = logo2;
    this.logo3 = logo3;
    this.logo4 = logo4;
    this.logo5 = logo5;
    this.logosWrapper = logosWrapper;
    this.points = points;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBundleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout params from that
    // parent, and leaves adding it to the lines below.
    View root = inflater.inflate(R.layout.item_service_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBundleBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.logo1;
      ImageView logo1 = ViewBindings.findChildViewById(rootView, id);
      if (logo1 == null) {
        break missingId;
      }

      id = R.id.logo2;
      ImageView logo2 = ViewBindings.findChildViewById(rootView, id);
      if (logo2 == null) {
        break missingId;
      }

      id = R.id.logo3;
      ImageView logo3 = ViewBindings.findChildViewById(rootView, id);
      if (logo3 == null) {
        break missingId;
      }

      id = R.id.logo4;
      ImageView logo4 = ViewBindings.findChildViewById(rootView, id);
      if (logo4 == null) {
        break missingId;
      }

      id = R.id.logo5;
      ImageView logo5 = ViewBindings.findChildViewById(rootView, id);
      if (logo5 == null) {
        break missingId;
      }

      id = R.id.logosWrapper;
      LinearLayout logosWrapper = ViewBindings.findChildViewById(rootView, id);
      if (logosWrapper == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout, and a view of another class makes this cast
      // throw ClassCastException.
      return new ItemServiceBundleBinding((LinearLayout) rootView, logo1, logo2, logo3, logo4,
          logo5, logosWrapper, points, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
