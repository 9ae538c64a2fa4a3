/*
 * Wraps the fragment_user_content_empty layout, whose root is a lone TextView that shows the
 * no-content text. Inflating goes through bind. bind casts the root, with no lookups, and exposes
 * it as both getRoot and noContentText. FragmentUserContentRowsBinding also calls bind on a view
 * found inside its own layout.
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

public final class FragmentUserContentEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView noContentText;

  private FragmentUserContentEmptyBinding(@NonNull TextView rootView,
      @NonNull TextView noContentText) {
    this.rootView = rootView;
    this.noContentText = noContentText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserContentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserContentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false attaches nothing; addView below attaches the root, and only when a non-null parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_user_content_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserContentEmptyBinding bind(@NonNull View rootView) {
    // This explicit null check is the only failure path apart from the cast, because no children
    // are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a TextView, or ClassCastException is thrown; both fields then hold
    // the same object.
    TextView noContentText = (TextView) rootView;

    return new FragmentUserContentEmptyBinding((TextView) rootView, noContentText);
  }
}
