/*
 * Binds one item of the guide's timeline header row: a FrameLayout root with three text views for
 * the hour, minutes and separator. inflate produces the tree and calls bind. bind looks up the
 * three texts in order and either returns a binding holding them or throws, naming the first one
 * not found.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class ProgramGuideTableHeaderRowItemBinding implements ViewBinding {
  /**
   * Unlike the other bindings here with a FrameLayout root, this root has no public alias field
   * and is reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView programGuideTimelineItemHour;

  @NonNull
  public final TextView programGuideTimelineItemMinutes;

  @NonNull
  public final TextView programGuideTimelineItemSeparator;

  private ProgramGuideTableHeaderRowItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView programGuideTimelineItemHour,
      @NonNull TextView programGuideTimelineItemMinutes,
      @NonNull TextView programGuideTimelineItemSeparator) {
    this.rootView = rootView;
    this.programGuideTimelineItemHour = programGuideTimelineItemHour;
    this.programGuideTimelineItemMinutes = programGuideTimelineItemMinutes;
    this.programGuideTimelineItemSeparator = programGuideTimelineItemSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableHeaderRowItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGuideTableHeaderRowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. The root is attached by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.program_guide_table_header_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideTableHeaderRowItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the name of the missing view.
    int id;
    // Lookups run in the order hour, minutes, separator. If minutes and separator are both absent,
    // id holds the minutes id at the break, so only minutes is named in the message.
    missingId: {
      id = R.id.program_guide_timeline_item_hour;
      TextView programGuideTimelineItemHour = ViewBindings.findChildViewById(rootView, id);
      if (programGuideTimelineItemHour == null) {
        break missingId;
      }

      id = R.id.program_guide_timeline_item_minutes;
      TextView programGuideTimelineItemMinutes = ViewBindings.findChildViewById(rootView, id);
      if (programGuideTimelineItemMinutes == null) {
        break missingId;
      }

      id = R.id.program_guide_timeline_item_separator;
      TextView programGuideTimelineItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (programGuideTimelineItemSeparator == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view error.
      return new ProgramGuideTableHeaderRowItemBinding((FrameLayout) rootView,
          programGuideTimelineItemHour, programGuideTimelineItemMinutes,
          programGuideTimelineItemSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
