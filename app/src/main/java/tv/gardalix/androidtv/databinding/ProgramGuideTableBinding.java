/*
 * Binds the program guide table layout: a RelativeLayout root holding the current time indicator,
 * the program grid, the date changer and the timeline row, each typed as its app class. inflate
 * creates the tree and passes it to bind. bind finds each child by id once, stops at the first
 * absent one in lookup order, and otherwise returns a binding whose fields stay fixed.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;
import tv.gardalix.androidtv.features.epg.miscellaneous.DateChangerView;
import tv.gardalix.androidtv.features.epg.miscellaneous.ProgramGrid;
import tv.gardalix.androidtv.features.epg.miscellaneous.TimelineRow;

public final class ProgramGuideTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView currentTimeIndicator;

  @NonNull
  public final ProgramGrid grid;

  @NonNull
  public final DateChangerView programGuideDateChanger;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout programGuideTable;

  @NonNull
  public final TimelineRow timeRow;

  private ProgramGuideTableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView currentTimeIndicator, @NonNull ProgramGrid grid,
      @NonNull DateChangerView programGuideDateChanger,
      @NonNull RelativeLayout programGuideTable, @NonNull TimelineRow timeRow) {
    this.rootView = rootView;
    this.currentTimeIndicator = currentTimeIndicator;
    this.grid = grid;
    this.programGuideDateChanger = programGuideDateChanger;
    this.programGuideTable = programGuideTable;
    this.timeRow = timeRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGuideTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root itself afterward; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.program_guide_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideTableBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the name of the missing view.
    int id;
    // The order of lookups decides which id the error names: if both grid and time_row are absent,
    // the break happens at grid, so the message names grid.
    missingId: {
      id = R.id.current_time_indicator;
      ImageView currentTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeIndicator == null) {
        break missingId;
      }

      id = R.id.grid;
      ProgramGrid grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.program_guide_date_changer;
      DateChangerView programGuideDateChanger = ViewBindings.findChildViewById(rootView, id);
      if (programGuideDateChanger == null) {
        break missingId;
      }

      // Casting the root here, between lookups, means a root that is not a RelativeLayout throws
      // ClassCastException only after the first three lookups succeed.
      RelativeLayout programGuideTable = (RelativeLayout) rootView;

      id = R.id.time_row;
      TimelineRow timeRow = ViewBindings.findChildViewById(rootView, id);
      if (timeRow == null) {
        break missingId;
      }

      return new ProgramGuideTableBinding((RelativeLayout) rootView, currentTimeIndicator, grid,
          programGuideDateChanger, programGuideTable, timeRow);
    }
    // id still holds the failed lookup's id, and this resolves it to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
