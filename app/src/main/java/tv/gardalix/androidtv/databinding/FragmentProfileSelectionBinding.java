/*
 * Gives typed access to the views of the fragment_profile_selection layout: a ConstraintLayout
 * root, a RecyclerView and a title text. The inflate overloads inflate the layout and pass it to
 * bind. bind exposes the root twice, through getRoot and as fragmentProfileSelectionRoot, and
 * finds the other two views by id among its descendants. If either lookup fails, it throws an
 * exception naming the missing id.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class FragmentProfileSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the same object as rootView, typed as the public ConstraintLayout it was
   * bound from.
   */
  @NonNull
  public final ConstraintLayout fragmentProfileSelectionRoot;

  @NonNull
  public final RecyclerView profileSelectionFragmentRecyclerview;

  @NonNull
  public final TextView profileSelectionTitle;

  private FragmentProfileSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentProfileSelectionRoot,
      @NonNull RecyclerView profileSelectionFragmentRecyclerview,
      @NonNull TextView profileSelectionTitle) {
    this.rootView = rootView;
    this.fragmentProfileSelectionRoot = fragmentProfileSelectionRoot;
    this.profileSelectionFragmentRecyclerview = profileSelectionFragmentRecyclerview;
    this.profileSelectionTitle = profileSelectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; addView does that when asked, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSelectionBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast instead of looked up because findChildViewById searches the root's
      // children, not the root itself. This step never breaks; a wrong root type throws
      // ClassCastException.
      ConstraintLayout fragmentProfileSelectionRoot = (ConstraintLayout) rootView;

      // id is set only from here on, so every break happens after it holds a real lookup target.
      id = R.id.profile_selection_fragment_recyclerview;
      RecyclerView profileSelectionFragmentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (profileSelectionFragmentRecyclerview == null) {
        break missingId;
      }

      // If this lookup fails, id is R.id.profileSelectionTitle, and the RecyclerView has already
      // been found.
      id = R.id.profileSelectionTitle;
      TextView profileSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileSelectionTitle == null) {
        break missingId;
      }

      return new FragmentProfileSelectionBinding((ConstraintLayout) rootView,
          fragmentProfileSelectionRoot, profileSelectionFragmentRecyclerview,
          profileSelectionTitle);
    }
    // Reached only when one of the two lookups breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
