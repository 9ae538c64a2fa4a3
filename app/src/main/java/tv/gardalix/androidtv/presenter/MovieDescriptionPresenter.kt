/*
 * Fills the text part of a leanback details screen from a VodUIDetails: title and subtitle, a
 * clickable description, an info block and a cast block. onBindDescription runs the four bind
 * steps in turn. The info and cast blocks come from ViewStubs that are inflated on the first bind
 * and looked up by id on later binds, then wrapped in view bindings. Most fields are hidden when
 * their value is null, blank or an empty list, and list values go through join, which turns an
 * empty joined string into null. Clicking the description or the cast block opens an alert dialog;
 * the cast dialog lists every name, while the cast lines are cut to three directors and five
 * actors.
 */
package tv.gardalix.androidtv.presenter

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewStub
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter
import kotlin.collections.joinToString
import kotlin.collections.take
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.VodUIDetails
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseAlertDialog
import tv.gardalix.androidtv.databinding.MovieDescriptionCastBinding
import tv.gardalix.androidtv.databinding.MovieDescriptionInfoBinding

class MovieDescriptionPresenter : AbstractDetailsDescriptionPresenter() {

    override fun onBindDescription(vh: ViewHolder, item: Any) {
        // Items of any other type leave the views as they were last bound.
        val movie = item as? VodUIDetails ?: return

        bindTitle(vh, movie)
        bindAnnotation(vh, movie)
        bindInfo(vh, movie)
        bindCast(vh, movie)
    }

    private fun bindTitle(vh: ViewHolder, movie: VodUIDetails) {
        vh.title.text = movie.title
        vh.subtitle.text = movie.subtitle
    }

    private fun bindAnnotation(vh: ViewHolder, movie: VodUIDetails) {
        // Lifts any line limit so the whole description can show in the body view.
        vh.body.maxLines = Int.MAX_VALUE

        val description = movie.description
        // On a null or blank description the previous text and click listener stay on the view; it
        // is only hidden below.
        if (!description.isNullOrBlank()) {
            vh.body.text = description
            vh.body.setOnClickListener {
                showAlertDialog(
                    context = it.context,
                    title = it.context.getStringWithAppLocale(R.string.description),
                    message = description
                )
            }
        }
        vh.body.isVisible = !description.isNullOrBlank()
    }

    private fun bindInfo(vh: ViewHolder, movie: VodUIDetails) {
        // On the first bind the stub is still in the tree and inflate() returns the new layout;
        // after that findViewById finds no stub and returns null, so the inflated view is found by
        // R.id.movieInfo instead.
        val movieInfo = vh.view.findViewById<ViewStub>(R.id.movieInfoStub)
            ?.inflate() ?: vh.view.findViewById<View>(R.id.movieInfo)

        val binding = MovieDescriptionInfoBinding.bind(movieInfo)

        binding.bindEpisodeIdentifier(movie)
        binding.bindImdbRating(movie)
        binding.bindLength(movie)
        binding.bindYear(movie)
        binding.bindGenres(movie)
        binding.bindLanguages(movie)
        binding.bindSubtitles(movie)
        binding.bindMaturityRating(movie.maturityRating)

        val context: Context = vh.view.context
        // Labels are set again on every bind from the app-locale strings, each with a colon
        // appended.
        binding.subtitlesLabel.text = context.getStringWithAppLocale(R.string.movie_subtitles) + ":"
        binding.languagesLabel.text = context.getStringWithAppLocale(R.string.movie_languages) + ":"
        binding.genresLabel.text = context.getStringWithAppLocale(R.string.movie_genres) + ":"
    }

    private fun MovieDescriptionInfoBinding.bindEpisodeIdentifier(movie: VodUIDetails) {
        episode.text = movie.episodeIdentifier
        // Hidden only for null, so an empty identifier still shows the container.
        episodeContainer.isVisible = movie.episodeIdentifier != null
    }

    private fun MovieDescriptionInfoBinding.bindImdbRating(movie: VodUIDetails) {
        // Sets the text only; the rating's visibility is not changed here.
        imdb.text = movie.imdbRating
    }

    private fun MovieDescriptionInfoBinding.bindLength(movie: VodUIDetails) {
        length.text = movie.duration
        lengthContainer.isVisible = movie.duration != null
    }

    private fun MovieDescriptionInfoBinding.bindYear(movie: VodUIDetails) {
        year.text = movie.releaseYear?.toString()
        yearContainer.isVisible = movie.releaseYear != null
    }

    private fun MovieDescriptionInfoBinding.bindGenres(movie: VodUIDetails) {
        genres.text = movie.genres.join()
        genresContainer.isVisible = movie.genres.isNotEmpty()
    }

    private fun MovieDescriptionInfoBinding.bindLanguages(movie: VodUIDetails) {
        languages.text = movie.languages.join()
        // Languages toggle the value and label views directly rather than a container.
        languages.isVisible = movie.languages.isNotEmpty()
        languagesLabel.isVisible = movie.languages.isNotEmpty()
    }

    private fun MovieDescriptionInfoBinding.bindSubtitles(movie: VodUIDetails) {
        subtitles.text = movie.subtitles.join()
        subtitlesContainer.isVisible = movie.subtitles.isNotEmpty()
    }

    private fun MovieDescriptionInfoBinding.bindMaturityRating(maturityRating: String?) {
        this.maturityRating.isVisible = !maturityRating.isNullOrBlank()
        this.maturityRating.text = maturityRating
    }

    private fun bindCast(vh: ViewHolder, movie: VodUIDetails) {
        // Same stub-or-inflated lookup as bindInfo, using castStub and movieCast.
        val movieCast = vh.view.findViewById<ViewStub>(R.id.castStub)
            ?.inflate() ?: vh.view.findViewById<View>(R.id.movieCast)

        val binding = MovieDescriptionCastBinding.bind(movieCast)

        binding.bindDirectors(movie)
        binding.bindActors(movie)
        // The whole cast block hides only when both the directors and the actors lists are empty.
        binding.root.isVisible =
            binding.actorsContainer.isVisible || binding.directorsContainer.isVisible
        // The listener is replaced on each bind and captures the movie bound last.
        binding.root.setOnClickListener { onCastContainerClicked(it, movie) }

        val context: Context = vh.view.context
        binding.directorsLabel.text = context.getStringWithAppLocale(R.string.movie_directors) + ":"
        binding.actorsLabel.text = context.getStringWithAppLocale(R.string.movie_actors) + ":"
    }

    private fun onCastContainerClicked(view: View, movie: VodUIDetails) {
        // Uses joinToString without truncation, so every name is listed; with directors A and B
        // the first part reads as the uppercased label, then ": A, B". An empty list leaves
        // nothing after the colon.
        val message = buildString {
            append(view.context.getStringWithAppLocale(R.string.movie_directors).uppercase())
            append(": ")
            append(movie.directors.joinToString())
            append("\n\n")
            append(view.context.getStringWithAppLocale(R.string.movie_actors).uppercase())
            append(": ")
            append(movie.actors.joinToString())
        }
        showAlertDialog(
            context = view.context,
            title = view.context.getStringWithAppLocale(R.string.androidtv_movie_directors_and_actors),
            message = message
        )
    }

    private fun MovieDescriptionCastBinding.bindDirectors(movie: VodUIDetails) {
        // Shows at most MAX_DIRECTOR_COUNT names, e.g. directors A, B, C, D give "A, B, C";
        // visibility uses the full list, which is non-empty in the same cases.
        directors.text = movie.directors.take(MAX_DIRECTOR_COUNT).join()
        directorsContainer.isVisible = movie.directors.isNotEmpty()
    }

    private fun MovieDescriptionCastBinding.bindActors(movie: VodUIDetails) {
        // Same rule with MAX_ACTOR_COUNT: seven actors show only the first five.
        actors.text = movie.actors.take(MAX_ACTOR_COUNT).join()
        actorsContainer.isVisible = movie.actors.isNotEmpty()
    }

    /**
     * joinToString uses ", " as separator, so ["en", "lv"] gives "en, lv"; an empty list gives "",
     * and a list of blank strings gives whitespace, both of which become null.
     */
    private fun List<String>.join() = joinToString().blankToNull()

    /**
     * Returns the string unchanged unless it is empty or whitespace only, in which case it returns
     * null.
     */
    private fun String.blankToNull(): String? = takeIf { it.isNotBlank() }

    private fun showAlertDialog(
        context: Context,
        title: String,
        message: String
    ) {
        // A new dialog is built on each click, with one neutral button that only dismisses it.
        val dialog = BaseAlertDialog.CustomBuilder(context).create()
        dialog.setTitle(title)
        dialog.setButton(
            AlertDialog.BUTTON_NEUTRAL,
            context.getStringWithAppLocale(R.string.ok)
        ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
        dialog.setMessage(message)
        dialog.show()
    }

    companion object {
        const val TAG = "MovieDescriptionPresenter"

        /**
         * Caps for the cast summary lines; the click dialog ignores them.
         */
        const val MAX_ACTOR_COUNT = 5
        const val MAX_DIRECTOR_COUNT = 3
    }
}
