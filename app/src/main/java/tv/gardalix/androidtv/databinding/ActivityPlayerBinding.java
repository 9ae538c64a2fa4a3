/*
 * Binds the activity_player layout: a FrameLayout root holding a media3 PlayerView, a progress
 * bar, an overlay container, and an included no-connection row wrapped in NoInternetRowBinding.
 * bind finds the four children in a fixed order and throws at the first absent one, so a returned
 * binding has every field set. inflate only creates the tree and delegates to bind.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lv.shortcut.databinding.NoInternetRowBinding;

import tv.gardalix.androidtv.R;

public final class ActivityPlayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NoInternetRowBinding noConnectionContainer;

  public final FrameLayout overlayFragment;

  public final PlayerView playerView;

  public final ProgressBar progressBar;

  private ActivityPlayerBinding(FrameLayout rootView,
      NoInternetRowBinding noConnectionContainer,
      FrameLayout overlayFragment, PlayerView playerView,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.noConnectionContainer = noConnectionContainer;
    this.overlayFragment = overlayFragment;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. With attachToParent true the view is added by hand, so
    // the parent must not be null.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlayerBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.noConnectionContainer;
      View noConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionContainer == null) {
        break missingId;
      }
      // Built as soon as its container is found, before the remaining lookups. If a later view is
      // missing, this nested binding is discarded and the missing-view exception is thrown
      // instead.
      NoInternetRowBinding binding_noConnectionContainer = NoInternetRowBinding.bind(noConnectionContainer);

      id = R.id.overlay_fragment;
      FrameLayout overlayFragment = ViewBindings.findChildViewById(rootView, id);
      if (overlayFragment == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root that is not a FrameLayout throws
      // ClassCastException here, and only after all four children were found.
      return new ActivityPlayerBinding((FrameLayout) rootView, binding_noConnectionContainer,
          overlayFragment, playerView, progressBar);
    }
    // Reached only through a break. The message names the missing id by its resource name, for
    // example "tv.gardalix.androidtv:id/player_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
