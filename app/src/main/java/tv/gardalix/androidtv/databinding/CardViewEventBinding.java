/*
 * Binds the event card layout's date, title, image and logo views to typed fields. The card's
 * LinearLayout root is exposed both through getRoot and as eventRoot. Both inflate overloads end
 * in bind. bind looks up the four children in a fixed order and returns a binding only when all
 * are found; otherwise it throws naming the first missing one.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class CardViewEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final ImageView eventLogo;

  /**
   * Same object as rootView. bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final LinearLayout eventRoot;

  @NonNull
  public final TextView eventTitle;

  private CardViewEventBinding(@NonNull LinearLayout rootView, @NonNull TextView eventDate,
      @NonNull ImageView eventImage, @NonNull ImageView eventLogo,
      @NonNull LinearLayout eventRoot, @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.eventDate = eventDate;
    this.eventImage = eventImage;
    this.eventLogo = eventLogo;
    this.eventRoot = eventRoot;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so bind gets the card view itself.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_view_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventLogo;
      ImageView eventLogo = ViewBindings.findChildViewById(rootView, id);
      if (eventLogo == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is not set here. A root that is not
      // a LinearLayout throws ClassCastException at this cast.
      LinearLayout eventRoot = (LinearLayout) rootView;

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        // If only eventTitle is missing, id holds R.id.eventTitle from the line above, so the
        // message names it even though eventRoot was handled in between.
        break missingId;
      }

      return new CardViewEventBinding((LinearLayout) rootView, eventDate, eventImage, eventLogo,
          eventRoot, eventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
