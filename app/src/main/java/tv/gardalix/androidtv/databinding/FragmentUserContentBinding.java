/*
 * Wraps the fragment_user_content layout, whose root is itself the single FrameLayout container.
 * The inflate overloads inflate that layout and call bind. bind does no id lookups: it casts the
 * root and exposes it both through getRoot and as fragmentUserContentContainer.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.gardalix.androidtv.R;

public final class FragmentUserContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentUserContentContainer;

  private FragmentUserContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentUserContentContainer) {
    this.rootView = rootView;
    this.fragmentUserContentContainer = fragmentUserContentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false passes the parent's layout params without attaching; addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserContentBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this explicit check is the only null guard on rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so this cast and the one passed to the constructor
    // refer to the same FrameLayout. Any other root type throws ClassCastException.
    FrameLayout fragmentUserContentContainer = (FrameLayout) rootView;

    return new FragmentUserContentBinding((FrameLayout) rootView, fragmentUserContentContainer);
  }
}
