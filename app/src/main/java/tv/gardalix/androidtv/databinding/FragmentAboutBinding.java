/*
 * Binds the about screen layout to typed fields: title, description and version text plus a logo
 * image, under a ConstraintLayout root. Both inflate overloads build the view and hand it to bind.
 * bind finds the four children in a fixed order. It returns the binding only when all exist;
 * otherwise it throws naming the first absent one.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutDescription;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final TextView aboutVersion;

  /**
   * Its resource id is R.id.fragment_about_logo, which differs in form from this field name.
   */
  @NonNull
  public final ImageView fragmentAboutLogo;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutDescription, @NonNull TextView aboutTitle,
      @NonNull TextView aboutVersion, @NonNull ImageView fragmentAboutLogo) {
    this.rootView = rootView;
    this.aboutDescription = aboutDescription;
    this.aboutTitle = aboutTitle;
    this.aboutVersion = aboutVersion;
    this.fragmentAboutLogo = fragmentAboutLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added only on request, so bind receives the about layout's own
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aboutDescription;
      TextView aboutDescription = ViewBindings.findChildViewById(rootView, id);
      if (aboutDescription == null) {
        break missingId;
      }

      id = R.id.aboutTitle;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.aboutVersion;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      // This id constant uses underscores, unlike the others. A search for the field name alone
      // will not match it.
      id = R.id.fragment_about_logo;
      ImageView fragmentAboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAboutLogo == null) {
        break missingId;
      }

      // Reached only after all four lookups returned a view. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentAboutBinding((ConstraintLayout) rootView, aboutDescription, aboutTitle,
          aboutVersion, fragmentAboutLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
