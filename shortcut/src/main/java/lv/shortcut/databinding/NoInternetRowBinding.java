/*
 * Holds the inflated no_internet_row layout and its title view. Both inflate overloads end in
 * bind, which finds the title by id and throws NullPointerException naming the id if it is absent.
 * A binding therefore exists only with its title view in place.
 */
package lv.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lv.shortcut.R;

/**
 * Binds no_internet_row: the row shown while the device is offline.
 */
public final class NoInternetRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noConnectionTitle;

  private NoInternetRowBinding(@NonNull FrameLayout rootView, @NonNull TextView noConnectionTitle) {
    this.rootView = rootView;
    this.noConnectionTitle = noConnectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching and then adds the view itself, so the returned root is the
    // row, not the parent. Passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.no_internet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetRowBinding bind(@NonNull View rootView) {
    int id = R.id.noConnectionTitle;
    TextView noConnectionTitle = ViewBindings.findChildViewById(rootView, id);
    if (noConnectionTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast expects the layout's root to be a FrameLayout; any other root throws
    // ClassCastException.
    return new NoInternetRowBinding((FrameLayout) rootView, noConnectionTitle);
  }
}
