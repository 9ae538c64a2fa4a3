/*
 * Holds direct references to the views of the program guide row detail layout, so callers do not
 * have to look them up repeatedly. Either inflate overload builds
 * R.layout.program_guide_table_row_detail and passes the new root to bind. bind can also be called
 * on a root that was inflated elsewhere. It looks up each required child by id and builds the
 * holder, and it fails if any child is missing. The root must be a FrameLayout, and it also fills
 * the detail field.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class ProgramGuideTableRowDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Unlike the other fields, this is not a child found by id. It is the root view itself, so
   * detail and getRoot() return the same object.
   */
  @NonNull
  public final FrameLayout detail;

  @NonNull
  public final RelativeLayout detailContent;

  @NonNull
  public final FrameLayout detailContentFull;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView programGuideTableRowDetailSubTitle;

  @NonNull
  public final TextView title;

  private ProgramGuideTableRowDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView description, @NonNull FrameLayout detail,
      @NonNull RelativeLayout detailContent, @NonNull FrameLayout detailContentFull,
      @NonNull ImageView image, @NonNull TextView programGuideTableRowDetailSubTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.detail = detail;
    this.detailContent = detailContent;
    this.detailContentFull = detailContentFull;
    this.image = image;
    this.programGuideTableRowDetailSubTitle = programGuideTableRowDetailSubTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableRowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGuideTableRowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that it is used only for layout parameters.
    // Attaching inside inflate would return the parent instead of the layout root, and bind needs
    // the layout root.
    View root = inflater.inflate(R.layout.program_guide_table_row_detail, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideTableRowDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed. The code after the block then reports that id, so the return at the end is the only
    // way out of the block without an exception.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root itself is used as detail. If the root is not a FrameLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      FrameLayout detail = (FrameLayout) rootView;

      id = R.id.detail_content;
      RelativeLayout detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.detail_content_full;
      FrameLayout detailContentFull = ViewBindings.findChildViewById(rootView, id);
      if (detailContentFull == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.program_guide_table_row_detail_sub_title;
      TextView programGuideTableRowDetailSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (programGuideTableRowDetailSubTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProgramGuideTableRowDetailBinding((FrameLayout) rootView, description, detail,
          detailContent, detailContentFull, image, programGuideTableRowDetailSubTitle, title);
    }
    // getResourceName turns the failing int id back into its readable resource name. If only the
    // title view is absent, the message names R.id.title, because every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
