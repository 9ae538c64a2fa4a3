/*
 * Logo presenter for the details overview row that shows the row's image in a fixed-size movie
 * logo ImageView, scaled to fit. Binding sets the drawable and, once the image counts as bound,
 * notifies the parent full-width presenter. The nested ViewHolder returns the parent presenter and
 * the row holder it was attached to.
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

public class MovieLogoPresenter extends DetailsOverviewLogoPresenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lb_fullwidth_details_overview_logo, parent, false);

        Resources res = parent.getResources();
        int width = res.getDimensionPixelSize(R.dimen.movie_logo_image_width);
        int height = res.getDimensionPixelSize(R.dimen.movie_logo_image_height);

        // The ImageView gets MarginLayoutParams with fixed movie dimensions. The start and top
        // margins can then be changed later, and the logo keeps the same size whatever image it
        // shows.
        imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        DetailsOverviewRow row = (DetailsOverviewRow) item;
        ((ImageView) viewHolder.view).setImageDrawable(row.getImageDrawable());
        ViewHolder vh = (ViewHolder) viewHolder;
        // The parent is notified only when isBoundToImage reports the row's image as bound.
        // Otherwise the drawable is set but the parent is not told.
        if (isBoundToImage(vh, row)) {
            vh.getParentPresenter().notifyOnBindLogo(vh.getParentViewHolder());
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
