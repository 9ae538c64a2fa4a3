/*
 * Binds views that the layout adds straight into a caller-supplied parent. For that reason the
 * only inflate overload requires a parent and always attaches, and the binding's root is that
 * parent rather than a new view. bind finds the filter orb, title orb, title badge and title text
 * by id under the root. It throws an exception naming the first id it cannot find.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.SearchOrbView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class ViewFilterTitleContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SearchOrbView filterOrb;

  @NonNull
  public final ImageView titleBadge;

  @NonNull
  public final SearchOrbView titleOrb;

  @NonNull
  public final TextView titleText;

  private ViewFilterTitleContentBinding(@NonNull View rootView, @NonNull SearchOrbView filterOrb,
      @NonNull ImageView titleBadge, @NonNull SearchOrbView titleOrb, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.filterOrb = filterOrb;
    this.titleBadge = titleBadge;
    this.titleOrb = titleOrb;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced when the code runs, so a null parent is rejected
    // here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to this overload attaches the inflated views to the parent. The
    // returned view is not needed, because bind works on the parent.
    inflater.inflate(R.layout.view_filter_title_content, parent);
    // The lookups run under the parent, so they search the views just added and also any views the
    // parent already held.
    return bind(parent);
  }

  @NonNull
  public static ViewFilterTitleContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the written order, and the first one missing is the one reported. If both
    // orbs are absent, the message names filterOrb.
    missingId: {
      id = R.id.filterOrb;
      SearchOrbView filterOrb = ViewBindings.findChildViewById(rootView, id);
      if (filterOrb == null) {
        break missingId;
      }

      id = R.id.titleBadge;
      ImageView titleBadge = ViewBindings.findChildViewById(rootView, id);
      if (titleBadge == null) {
        break missingId;
      }

      id = R.id.titleOrb;
      SearchOrbView titleOrb = ViewBindings.findChildViewById(rootView, id);
      if (titleOrb == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any container type works as the parent.
      return new ViewFilterTitleContentBinding(rootView, filterOrb, titleBadge, titleOrb,
          titleText);
    }
    // getResourceName turns the failing id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
