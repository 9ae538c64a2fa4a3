/*
 * Gives typed access to the views of the fragment_playback_overlay layout: a ConstraintLayout root
 * with a LinearLayout for the skip button, its text, and a FrameLayout content area. Callers
 * inflate through either overload or call bind on a view they already have. bind checks the three
 * children in order and returns a holder only when all are present. Otherwise it throws a
 * NullPointerException whose message names the first absent id.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class FragmentPlaybackOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSkipRoot;

  @NonNull
  public final TextView btnSkipText;

  @NonNull
  public final FrameLayout playbackOverlayContentView;

  private FragmentPlaybackOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSkipRoot, @NonNull TextView btnSkipText,
      @NonNull FrameLayout playbackOverlayContentView) {
    this.rootView = rootView;
    this.btnSkipRoot = btnSkipRoot;
    this.btnSkipText = btnSkipText;
    this.playbackOverlayContentView = playbackOverlayContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the later addView is the only attach step. That
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_playback_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackOverlayBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // A break leaves id at the failed lookup. For example, if btnSkipText is absent, id holds
    // R.id.btnSkipText, and btnSkipRoot has already been found.
    missingId: {
      id = R.id.btnSkipRoot;
      LinearLayout btnSkipRoot = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipRoot == null) {
        break missingId;
      }

      id = R.id.btnSkipText;
      TextView btnSkipText = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipText == null) {
        break missingId;
      }

      id = R.id.playbackOverlayContentView;
      FrameLayout playbackOverlayContentView = ViewBindings.findChildViewById(rootView, id);
      if (playbackOverlayContentView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPlaybackOverlayBinding((ConstraintLayout) rootView, btnSkipRoot,
          btnSkipText, playbackOverlayContentView);
    }
    // getResourceName maps the int id back to its package:type/name string for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
