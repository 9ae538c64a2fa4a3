/*
 * Gives typed access to the one_channel_guide_item layout's ConstraintLayout root and seven
 * children, including a CustomVerticalGridView named events and a ProgressBar. Both inflate
 * overloads inflate the layout and pass the root to bind. bind checks the children in a fixed
 * order and throws naming the first one absent. When all are present, it constructs an instance
 * whose public fields are final and non-null.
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

import tv.gardalix.androidtv.R;
import tv.gardalix.androidtv.ui.CustomVerticalGridView;

public final class OneChannelGuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayCenterState;

  @NonNull
  public final TextView dayRightState;

  /**
   * Declared as the app's CustomVerticalGridView. A view with this id of another class throws
   * ClassCastException inside bind instead of being reported as missing.
   */
  @NonNull
  public final CustomVerticalGridView events;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView msgChannelEmptySchedule;

  /**
   * Private, and only called by bind after every lookup has succeeded.
   */
  private OneChannelGuideItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView day, @NonNull TextView dayCenterState, @NonNull TextView dayRightState,
      @NonNull CustomVerticalGridView events, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView msgChannelEmptySchedule) {
    this.rootView = rootView;
    this.date = date;
    this.day = day;
    this.dayCenterState = dayCenterState;
    this.dayRightState = dayRightState;
    this.events = events;
    this.loadingProgressBar = loadingProgressBar;
    this.msgChannelEmptySchedule = msgChannelEmptySchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneChannelGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneChannelGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below rather than by the inflater; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.one_channel_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneChannelGuideItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the break leaves it set to the failing view. For
    // example, with date, day and dayCenterState present but dayRightState absent, the message
    // names dayRightState and the events, loadingProgressBar and msgChannelEmptySchedule lookups
    // never run.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayCenterState;
      TextView dayCenterState = ViewBindings.findChildViewById(rootView, id);
      if (dayCenterState == null) {
        break missingId;
      }

      id = R.id.dayRightState;
      TextView dayRightState = ViewBindings.findChildViewById(rootView, id);
      if (dayRightState == null) {
        break missingId;
      }

      id = R.id.events;
      CustomVerticalGridView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.msgChannelEmptySchedule;
      TextView msgChannelEmptySchedule = ViewBindings.findChildViewById(rootView, id);
      if (msgChannelEmptySchedule == null) {
        break missingId;
      }

      // Casting the root happens last, so a missing child is reported before a wrong root type
      // would throw ClassCastException.
      return new OneChannelGuideItemBinding((ConstraintLayout) rootView, date, day, dayCenterState,
          dayRightState, events, loadingProgressBar, msgChannelEmptySchedule);
    }
    // Reached only via a break; getResourceName converts the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
