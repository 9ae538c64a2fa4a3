/*
 * Binds a channel header column item: a FrameLayout root with a channel logo image and a channel
 * name text. inflate produces the tree and hands it to bind, which finds both children by id and
 * reports the first missing one by resource name. bind also stores the root a second time as
 * headerColumn.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class ProgramGuideTableHeaderColumnItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView channelName;

  /**
   * Same object as rootView; no separate lookup fills it.
   */
  @NonNull
  public final FrameLayout headerColumn;

  private ProgramGuideTableHeaderColumnItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView channelLogo, @NonNull TextView channelName,
      @NonNull FrameLayout headerColumn) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.headerColumn = headerColumn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableHeaderColumnItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGuideTableHeaderColumnItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout parameters can be built. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.program_guide_table_header_column_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideTableHeaderColumnItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the name of the missing view.
    int id;
    // If channel_logo is absent, the block ends at once and the message names channel_logo even
    // when channel_name is missing too.
    missingId: {
      id = R.id.channel_logo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a FrameLayout but has both
      // children throws ClassCastException here.
      FrameLayout headerColumn = (FrameLayout) rootView;

      return new ProgramGuideTableHeaderColumnItemBinding((FrameLayout) rootView, channelLogo,
          channelName, headerColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
