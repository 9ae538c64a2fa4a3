/*
 * Gives typed access to the eighteen child views of the movie_description_info layout, plus its
 * LinearLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * checks each child in a fixed order and stops at the first one missing, throwing with that view's
 * resource name. Only when every lookup succeeds does it build an instance through the private
 * constructor. Callers then reach the views through public final fields that never change after
 * construction.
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

/**
 * Instances exist only through bind, so each public field is guaranteed non-null once a caller
 * holds one.
 */
public final class MovieDescriptionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView episode;

  @NonNull
  public final LinearLayout episodeContainer;

  /**
   * genres, genresContainer and genresLabel are three independent lookups; bind checks that each
   * exists but not how they are nested within one another.
   */
  @NonNull
  public final TextView genres;

  @NonNull
  public final LinearLayout genresContainer;

  @NonNull
  public final TextView genresLabel;

  @NonNull
  public final TextView imdb;

  @NonNull
  public final LinearLayout imdbContainer;

  @NonNull
  public final TextView languages;

  @NonNull
  public final LinearLayout languagesContainer;

  @NonNull
  public final TextView languagesLabel;

  @NonNull
  public final TextView length;

  @NonNull
  public final LinearLayout lengthContainer;

  /**
   * Unlike most values here, maturityRating is bound without a matching container or label field.
   */
  @NonNull
  public final TextView maturityRating;

  @NonNull
  public final TextView subtitles;

  @NonNull
  public final LinearLayout subtitlesContainer;

  @NonNull
  public final TextView subtitlesLabel;

  @NonNull
  public final TextView year;

  @NonNull
  public final LinearLayout yearContainer;

  /**
   * Private, with parameters in the same order bind passes them; adding a view means updating the
   * field list, this signature and the call in bind together.
   */
  private MovieDescriptionInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView episode,
      @NonNull LinearLayout episodeContainer, @NonNull TextView genres,
      @NonNull LinearLayout genresContainer, @NonNull TextView genresLabel, @NonNull TextView imdb,
      @NonNull LinearLayout imdbContainer, @NonNull TextView languages,
      @NonNull LinearLayout languagesContainer, @NonNull TextView languagesLabel,
      @NonNull TextView length, @NonNull LinearLayout lengthContainer,
      @NonNull TextView maturityRating, @NonNull TextView subtitles,
      @NonNull LinearLayout subtitlesContainer, @NonNull TextView subtitlesLabel,
      @NonNull TextView year, @NonNull LinearLayout yearContainer) {
    this.rootView = rootView;
    this.episode = episode;
    this.episodeContainer = episodeContainer;
    this.genres = genres;
    this.genresContainer = genresContainer;
    this.genresLabel = genresLabel;
    this.imdb = imdb;
    this.imdbContainer = imdbContainer;
    this.languages = languages;
    this.languagesContainer = languagesContainer;
    this.languagesLabel = languagesLabel;
    this.length = length;
    this.lengthContainer = lengthContainer;
    this.maturityRating = maturityRating;
    this.subtitles = subtitles;
    this.subtitlesContainer = subtitlesContainer;
    this.subtitlesLabel = subtitlesLabel;
    this.year = year;
    this.yearContainer = yearContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was given to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static MovieDescriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-based layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieDescriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent is used only for layout parameters,
    // and addView below attaches when asked.
    View root = inflater.inflate(R.layout.movie_description_info, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieDescriptionInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a break leaves the block it still holds the
    // failing view's id. For example, if the first eleven views exist but lengthContainer does
    // not, the exception names lengthContainer and the remaining six are never looked up. The
    // lookup order therefore decides which name is reported when several are missing.
    missingId: {
      id = R.id.episode;
      TextView episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.episodeContainer;
      LinearLayout episodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (episodeContainer == null) {
        break missingId;
      }

      id = R.id.genres;
      TextView genres = ViewBindings.findChildViewById(rootView, id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.genresContainer;
      LinearLayout genresContainer = ViewBindings.findChildViewById(rootView, id);
      if (genresContainer == null) {
        break missingId;
      }

      id = R.id.genresLabel;
      TextView genresLabel = ViewBindings.findChildViewById(rootView, id);
      if (genresLabel == null) {
        break missingId;
      }

      id = R.id.imdb;
      TextView imdb = ViewBindings.findChildViewById(rootView, id);
      if (imdb == null) {
        break missingId;
      }

      id = R.id.imdbContainer;
      LinearLayout imdbContainer = ViewBindings.findChildViewById(rootView, id);
      if (imdbContainer == null) {
        break missingId;
      }

      id = R.id.languages;
      TextView languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.languagesContainer;
      LinearLayout languagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (languagesContainer == null) {
        break missingId;
      }

      id = R.id.languagesLabel;
      TextView languagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (languagesLabel == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      id = R.id.lengthContainer;
      LinearLayout lengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (lengthContainer == null) {
        break missingId;
      }

      id = R.id.maturityRating;
      TextView maturityRating = ViewBindings.findChildViewById(rootView, id);
      if (maturityRating == null) {
        break missingId;
      }

      id = R.id.subtitles;
      TextView subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.subtitlesContainer;
      LinearLayout subtitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesContainer == null) {
        break missingId;
      }

      id = R.id.subtitlesLabel;
      TextView subtitlesLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesLabel == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.yearContainer;
      LinearLayout yearContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearContainer == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeed. The root is cast unchecked, so a root that
      // is not a LinearLayout throws ClassCastException here rather than the missing-view error.
      return new MovieDescriptionInfoBinding((LinearLayout) rootView, episode, episodeContainer,
          genres, genresContainer, genresLabel, imdb, imdbContainer, languages,
          languagesContainer, languagesLabel, length, lengthContainer, maturityRating, subtitles,
          subtitlesContainer, subtitlesLabel, year, yearContainer);
    }
    // getResourceName maps the numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
