/*
 * Binds one program cell of the guide table: the root is the app's ProgramItemView, holding a time
 * text and a title text. inflate builds the tree and passes it to bind. bind finds the time text,
 * then the title text, by id and builds the binding, or throws naming the first absent one.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;
import tv.gardalix.androidtv.features.epg.miscellaneous.ProgramItemView;

public final class ProgramGuideTableItemBinding implements ViewBinding {
  /**
   * Typed as ProgramItemView, so getRoot gives callers the custom view without a cast.
   */
  @NonNull
  private final ProgramItemView rootView;

  @NonNull
  public final TextView programGuideTableItemTime;

  @NonNull
  public final TextView programGuideTableItemTitle;

  private ProgramGuideTableItemBinding(@NonNull ProgramItemView rootView,
      @NonNull TextView programGuideTableItemTime, @NonNull TextView programGuideTableItemTitle) {
    this.rootView = rootView;
    this.programGuideTableItemTime = programGuideTableItemTime;
    this.programGuideTableItemTitle = programGuideTableItemTitle;
  }

  @Override
  @NonNull
  public ProgramItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGuideTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.program_guide_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideTableItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the name of the missing view.
    int id;
    missingId: {
      id = R.id.program_guide_table_item_time;
      TextView programGuideTableItemTime = ViewBindings.findChildViewById(rootView, id);
      if (programGuideTableItemTime == null) {
        break missingId;
      }

      // Reached only after the time text was found, so a message naming the title means the time
      // text exists.
      id = R.id.program_guide_table_item_title;
      TextView programGuideTableItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (programGuideTableItemTitle == null) {
        break missingId;
      }

      // The ProgramItemView cast happens only after both lookups, so a root of another class fails
      // here with ClassCastException.
      return new ProgramGuideTableItemBinding((ProgramItemView) rootView, programGuideTableItemTime,
          programGuideTableItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
