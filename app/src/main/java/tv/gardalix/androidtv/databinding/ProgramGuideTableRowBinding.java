/*
 * Binds a guide table row layout: a LinearLayout root holding a single ProgramRow found by id.
 * inflate builds the tree and calls bind. bind either returns the binding or, when the row is
 * absent, throws a NullPointerException naming the row id.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;
import tv.gardalix.androidtv.features.epg.miscellaneous.ProgramRow;

public final class ProgramGuideTableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgramRow row;

  private ProgramGuideTableRowBinding(@NonNull LinearLayout rootView, @NonNull ProgramRow row) {
    this.rootView = rootView;
    this.row = row;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGuideTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters. Attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.program_guide_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideTableRowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the name of the missing view.
    int id;
    missingId: {
      id = R.id.row;
      ProgramRow row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new ProgramGuideTableRowBinding((LinearLayout) rootView, row);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
