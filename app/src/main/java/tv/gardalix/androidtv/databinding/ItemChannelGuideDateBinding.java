/*
 * Either inflate overload creates the layout and hands the new root to bind, which looks up every
 * required child by id and builds the binding only when all five are found. The first missing
 * child stops the lookup and raises a NullPointerException naming that id's resource, so a layout
 * that drops or renames one of these ids fails on first inflation. The instance holds only view
 * references and no other state.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.ui.CustomVerticalGridView;

import tv.gardalix.androidtv.R;

/**
 * Binds the item_channel_guide_date layout: a day column of the one-channel guide with its label,
 * date, programme list, loader and empty text.
 */
public final class ItemChannelGuideDateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final CustomVerticalGridView events;

  @NonNull
  public final ProgressBar loader;

  private ItemChannelGuideDateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView dateLabel, @NonNull TextView emptyLabel,
      @NonNull CustomVerticalGridView events, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.date = date;
    this.dateLabel = dateLabel;
    this.emptyLabel = emptyLabel;
    this.events = events;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelGuideDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelGuideDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when a parent is given, so the parent still
    // supplies layout params for the root while attaching is left to the next lines.
    View root = inflater.inflate(R.layout.item_channel_guide_date, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelGuideDateBinding bind(@NonNull View rootView) {
    // The id is updated before each lookup, so after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.events;
      CustomVerticalGridView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The cast assumes the given view is the layout's ConstraintLayout root, and any other view
      // class throws ClassCastException.
      return new ItemChannelGuideDateBinding((ConstraintLayout) rootView, date, dateLabel,
          emptyLabel, events, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
