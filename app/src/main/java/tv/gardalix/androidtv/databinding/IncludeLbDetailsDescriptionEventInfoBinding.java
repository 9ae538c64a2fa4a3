/*
 * Wraps the include_lb_details_description_event_info layout, whose root is a single TextView for
 * the event date. Both inflate overloads end in bind. bind performs no lookups: it casts the root
 * and exposes it as both getRoot and lbDetailsDescriptionEventInfoDate, so the two refer to the
 * same view.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;

public final class IncludeLbDetailsDescriptionEventInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView lbDetailsDescriptionEventInfoDate;

  private IncludeLbDetailsDescriptionEventInfoBinding(@NonNull TextView rootView,
      @NonNull TextView lbDetailsDescriptionEventInfoDate) {
    this.rootView = rootView;
    this.lbDetailsDescriptionEventInfoDate = lbDetailsDescriptionEventInfoDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLbDetailsDescriptionEventInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLbDetailsDescriptionEventInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does that, and only when a non-null
    // parent is given.
    View root = inflater.inflate(R.layout.include_lb_details_description_event_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLbDetailsDescriptionEventInfoBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the one case this method rejects by message; a
    // non-TextView root fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The date view is the root itself, so this cast and the constructor's first argument are the
    // same object.
    TextView lbDetailsDescriptionEventInfoDate = (TextView) rootView;

    return new IncludeLbDetailsDescriptionEventInfoBinding((TextView) rootView,
        lbDetailsDescriptionEventInfoDate);
  }
}
