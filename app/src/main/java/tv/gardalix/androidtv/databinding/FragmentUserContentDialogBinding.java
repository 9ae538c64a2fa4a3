/*
 * Gives typed access to the views of the fragment_user_content_dialog layout: a ConstraintLayout
 * root with a Guideline, an image, a title, a message, and a primary and a secondary Button. The
 * inflate overloads inflate the layout and delegate to bind. bind checks six children by id in a
 * fixed order and exposes the root view twice, as rootView and as root. It throws an exception
 * naming the first missing id, or returns the complete holder.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class FragmentUserContentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button primaryButton;

  /**
   * This field holds the same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView title;

  private FragmentUserContentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView image, @NonNull TextView message,
      @NonNull Button primaryButton, @NonNull ConstraintLayout root, @NonNull Button secondaryButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.image = image;
    this.message = message;
    this.primaryButton = primaryButton;
    this.root = root;
    this.secondaryButton = secondaryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, to be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the parent, if given, only shapes its layout params
    // until addView runs.
    View root = inflater.inflate(R.layout.fragment_user_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserContentDialogBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups go guideline, image, message, primaryButton, secondaryButton, title, and a break
    // leaves id at the one that failed. For example, with the message absent, id is R.id.message
    // and the two buttons are never looked up.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Placing the root cast between lookups does not change id. A break from the secondaryButton
      // check still reports R.id.secondaryButton, not the root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both the first argument and root are the same view cast to ConstraintLayout.
      return new FragmentUserContentDialogBinding((ConstraintLayout) rootView, guideline, image,
          message, primaryButton, root, secondaryButton, title);
    }
    // Only a break reaches this line; it turns the kept id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
