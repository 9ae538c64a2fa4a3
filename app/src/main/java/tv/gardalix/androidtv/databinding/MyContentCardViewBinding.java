/*
 * Gives typed access to the logo and title views of the my_content_card_view layout, whose root is
 * a LinearLayout. The inflate overloads produce the view tree and delegate to bind. bind requires
 * both children and throws naming the first one missing.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tv.gardalix.androidtv.R;

public final class MyContentCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final TextView title;

  private MyContentCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView logo, @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyContentCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyContentCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only shapes layout parameters, and a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.my_content_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyContentCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means a break reports the right view. If logo exists but
    // title does not, the message names title.
    missingId: {
      id = R.id.logo;
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root happens only after both children are found, so a non-LinearLayout root
      // throws ClassCastException rather than a missing-view error.
      return new MyContentCardViewBinding((LinearLayout) rootView, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
