/*
 * Fills the details description area for a YouTube movie. The localized title is always set. The
 * annotation is shown as body text only when it is non-empty, and clicking the body opens an
 * InfoDialog with the whole annotation.
 */
package tv.gardalix.androidtv.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

import lv.shortcut.model.YouTubeMovie;

import tv.gardalix.androidtv.ui.InfoDialog;

public class YouTubeMovieDescriptionPresenter extends AbstractDetailsDescriptionPresenter {

    public static final String TAG = "YouTubeMovieDescriptionPresenter";

    @Override
    protected void onBindDescription(final ViewHolder viewHolder, Object item) {
        final YouTubeMovie movie = (YouTubeMovie) item;

        viewHolder.getTitle().setText(movie.getTitleLocalized());

        if (!TextUtils.isEmpty(movie.getAnnotation())) {
            viewHolder.getBody().setVisibility(View.VISIBLE);
            viewHolder.getBody().setText(movie.getAnnotation());
            viewHolder.getBody().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InfoDialog dialog = new InfoDialog(viewHolder.view.getContext(), movie.getAnnotation());
                    dialog.show();
                }
            });
        } else {
            // An empty or null annotation hides the body with GONE, so it takes no space in the
            // layout.
            viewHolder.getBody().setVisibility(View.GONE);
        }
    }
}
