/*
 * Presents the logo of a full-width details overview row. It inflates leanback's logo ImageView at
 * a fixed size, shows the row's image drawable, and tells the parent row presenter once an image
 * is bound. Its own ViewHolder subclass gives the bind step typed access to that parent presenter
 * and its view holder.
 */
package tv.gardalix.androidtv.presenter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.Presenter;

import tv.gardalix.androidtv.R;

public class YouTubeMovieLogoPresenter extends DetailsOverviewLogoPresenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lb_fullwidth_details_overview_logo, parent, false);

        Resources res = parent.getResources();
        final int width = res.getDimensionPixelSize(R.dimen.youtube_movie_logo_image_width);
        final int height = res.getDimensionPixelSize(R.dimen.youtube_movie_logo_image_height);

        // New MarginLayoutParams replace those from inflation and fix the logo box to the
        // dimension size. FIT_CENTER keeps the whole image visible inside that box without
        // cropping.
        imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        DetailsOverviewRow row = (DetailsOverviewRow) item;
        ((ImageView) viewHolder.view).setImageDrawable(row.getImageDrawable());
        // The cast holds because onCreateViewHolder always returns this class's ViewHolder.
        final ViewHolder vh = (ViewHolder) viewHolder;
        // The parent is notified only when the row has an image drawable, so a row without one
        // leaves the logo empty and unreported.
        if (isBoundToImage(vh, row)) {
            vh.getParentPresenter()
                    .notifyOnBindLogo(vh.getParentViewHolder());
        }
    }

    static class ViewHolder extends DetailsOverviewLogoPresenter.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public FullWidthDetailsOverviewRowPresenter getParentPresenter() {
            return mParentPresenter;
        }

        @Override
        public FullWidthDetailsOverviewRowPresenter.ViewHolder getParentViewHolder() {
            return mParentViewHolder;
        }
    }
}
