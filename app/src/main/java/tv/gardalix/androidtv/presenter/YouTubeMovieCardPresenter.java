/*
 * Builds and fills YouTube movie cards for a leanback row. onCreateViewHolder makes a themed,
 * focusable YouTubeCardView with a fixed image size. onBindViewHolder sets the localized title and
 * starts a Glide bitmap load that sets the card's main image when it is ready. onUnbindViewHolder
 * cancels that load and blanks the card. The pending target of each bound card stays in mTargets
 * between bind and unbind, so a card's request is cleared only when both calls are paired.
 */
package tv.gardalix.androidtv.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Map;
import java.util.WeakHashMap;

import lv.shortcut.model.YouTubeMovie;
import lv.shortcut.ui.glide.GlideApp;

import tv.gardalix.androidtv.R;
import tv.gardalix.androidtv.ui.cardview.YouTubeCardView;

public class YouTubeMovieCardPresenter extends CustomItemPresenter {

    /**
     * Maps each bound card view to its in-flight Glide target. Weak keys let entries for views
     * that have been garbage collected disappear without an unbind.
     */
    private final Map<YouTubeCardView, CustomTarget<Bitmap>> mTargets = new WeakHashMap<>();

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ContextThemeWrapper cw = getContextThemeWrapper(parent.getContext(), R.style.ImageCardView_YouTubeMovieTheme);
        ImageCardView cardView = new YouTubeCardView(cw);
        Resources res = parent.getResources();
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // The image size comes from dimension resources, converted to pixels for the current
        // screen density.
        cardView.setMainImageDimensions(
                res.getDimensionPixelSize(R.dimen.youtube_movie_card_image_width),
                res.getDimensionPixelSize(R.dimen.youtube_movie_card_image_height));
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);

        YouTubeMovie movie = (YouTubeMovie) item;
        YouTubeCardView cardView = (YouTubeCardView) viewHolder.view;
        final Context context = cardView.getContext();

        cardView.setTitleText(movie.getTitleLocalized());

        // The returned target is stored under this card so that onUnbindViewHolder can clear this
        // exact request.
        mTargets.put(cardView, GlideApp.with(context)
                .asBitmap()
                .load(movie.getImageUrl())
                .placeholder(R.drawable.placeholder_movie_horizontal)
                .error(R.drawable.placeholder_movie_horizontal)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        cardView.setMainImage(new BitmapDrawable(context.getResources(), resource));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                }));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        super.onUnbindViewHolder(viewHolder);
        YouTubeCardView cardView = (YouTubeCardView) viewHolder.view;
        CustomTarget<Bitmap> target = mTargets.remove(cardView);
        if (target != null) {
            // Clearing cancels an unfinished load, so a bitmap that arrives late cannot land on
            // the view after it has been recycled for another item.
            GlideApp.with(cardView.getContext()).clear(target);
        }
        cardView.setTitleText(null);
        cardView.setContentText(null);
        cardView.setMainImage(null);
    }
}
