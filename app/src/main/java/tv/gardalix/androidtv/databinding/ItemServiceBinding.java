/*
 * inflate creates the tile with attach off, adds it to a parent only when asked, and hands the
 * root to bind. bind resolves the five required children by id one after another. The first one
 * not found aborts with a NullPointerException naming that resource, so no binding with a null
 * field is ever returned.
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
 * Binds the item_service layout: a channel or on-demand service tile of the package editor.
 */
public final class ItemServiceBinding implements ViewBinding {
  /**
   * Private, and the typed LinearLayout root is reachable only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Typed as a plain View, unlike the two ImageViews, so the layout may use any view class for
   * this id.
   */
  @NonNull
  public final View backgroundActive;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView title;

  private ItemServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView background,
      @NonNull View backgroundActive, @NonNull ImageView image, @NonNull TextView points,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundActive = backgroundActive;
    this.image = image;
    this.points = points;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and does not attach, so the root gets no layout params from
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.backgroundActive;
      View backgroundActive = ViewBindings.findChildViewById(rootView, id);
      if (backgroundActive == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // Requires the given root to be a LinearLayout, and another class makes this cast throw.
      return new ItemServiceBinding((LinearLayout) rootView, background, backgroundActive, image,
          points, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
