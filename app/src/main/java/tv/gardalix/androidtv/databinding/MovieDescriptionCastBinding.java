/*
 * Gives typed access to the views of the movie_description_cast layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up six required children by id and
 * throws on the first one missing. Otherwise it hands them to the private constructor, and the
 * root is exposed both through getRoot and through lbDetailsDescriptionMovieRightSide.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class MovieDescriptionCastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actors;

  @NonNull
  public final LinearLayout actorsContainer;

  @NonNull
  public final TextView actorsLabel;

  @NonNull
  public final TextView directors;

  @NonNull
  public final LinearLayout directorsContainer;

  @NonNull
  public final TextView directorsLabel;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout lbDetailsDescriptionMovieRightSide;

  /**
   * Private, so every instance comes from bind, which has already rejected any null child.
   */
  private MovieDescriptionCastBinding(@NonNull LinearLayout rootView, @NonNull TextView actors,
      @NonNull LinearLayout actorsContainer, @NonNull TextView actorsLabel,
      @NonNull TextView directors, @NonNull LinearLayout directorsContainer,
      @NonNull TextView directorsLabel, @NonNull LinearLayout lbDetailsDescriptionMovieRightSide) {
    this.rootView = rootView;
    this.actors = actors;
    this.actorsContainer = actorsContainer;
    this.actorsLabel = actorsLabel;
    this.directors = directors;
    this.directorsContainer = directorsContainer;
    this.directorsLabel = directorsLabel;
    this.lbDetailsDescriptionMovieRightSide = lbDetailsDescriptionMovieRightSide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieDescriptionCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieDescriptionCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.movie_description_cast, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieDescriptionCastBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, if actors is found but actorsContainer is not, the message names
    // actorsContainer and no later id is checked.
    missingId: {
      id = R.id.actors;
      TextView actors = ViewBindings.findChildViewById(rootView, id);
      if (actors == null) {
        break missingId;
      }

      id = R.id.actorsContainer;
      LinearLayout actorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actorsContainer == null) {
        break missingId;
      }

      id = R.id.actorsLabel;
      TextView actorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (actorsLabel == null) {
        break missingId;
      }

      id = R.id.directors;
      TextView directors = ViewBindings.findChildViewById(rootView, id);
      if (directors == null) {
        break missingId;
      }

      id = R.id.directorsContainer;
      LinearLayout directorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (directorsContainer == null) {
        break missingId;
      }

      id = R.id.directorsLabel;
      TextView directorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (directorsLabel == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the root's own id is
      // covered by this cast. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout lbDetailsDescriptionMovieRightSide = (LinearLayout) rootView;

      return new MovieDescriptionCastBinding((LinearLayout) rootView, actors, actorsContainer,
          actorsLabel, directors, directorsContainer, directorsLabel,
          lbDetailsDescriptionMovieRightSide);
    }
    // Reached only through a break, and turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
