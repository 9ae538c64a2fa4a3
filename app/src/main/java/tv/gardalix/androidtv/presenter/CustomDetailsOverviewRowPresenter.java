/*
 * Full-width details row presenter that replaces Leanback's placement of the logo and the overview
 * frame with its own margins. onLayoutLogo works out a start margin from the alignment mode and
 * the logo width, and a top margin from the row state, then either jumps or animates to those
 * values. onLayoutOverviewFrame runs the base layout first. When the row enters or leaves the
 * small state, or the half state is allowed, it then resets the frame margins, the description and
 * actions start margins, and the actions row height. Both methods compare the logo width with
 * event_logo_image_width to choose between the event margin and the default margin.
 */
package tv.gardalix.androidtv.presenter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.Presenter;

import tv.gardalix.androidtv.R;

public class CustomDetailsOverviewRowPresenter extends FullWidthDetailsOverviewRowPresenter {

    /**
     * Starts false and is never cleared. After the first animated layout, every later logo layout
     * handled by this presenter instance animates.
     */
    private boolean mHasRendered = false;

    public CustomDetailsOverviewRowPresenter(Presenter detailsPresenter, DetailsOverviewLogoPresenter logoPresenter) {
        super(detailsPresenter, logoPresenter);
    }

    @Override
    protected void onLayoutLogo(FullWidthDetailsOverviewRowPresenter.ViewHolder vh, int oldState, boolean hasOverlappingView) {
        final View logoView = vh.getLogoViewHolder().view;
        final ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
        int currentMarginStart = layoutParams.getMarginStart();
        Resources res = logoView.getResources();
        int logoMarginStart;
        // Middle alignment ends the logo at lb_details_v2_left. Otherwise a logo exactly
        // event_logo_image_width wide gets the event start margin, and a logo of any other width
        // gets the default margin.
        if (getAlignmentMode() == FullWidthDetailsOverviewRowPresenter.ALIGN_MODE_MIDDLE) {
            logoMarginStart = res.getDimensionPixelSize(R.dimen.lb_details_v2_left)
                    - layoutParams.width;
        } else {
            if (layoutParams.width == res.getDimensionPixelSize(R.dimen.event_logo_image_width)) {
                logoMarginStart = res.getDimensionPixelSize(
                        R.dimen.lb_details_v2_logo_margin_start_event);
            } else {
                logoMarginStart = res.getDimensionPixelSize(R.dimen.lb_details_v2_logo_margin_start);
            }
        }

        int currentTopMargin = layoutParams.topMargin;
        int newTopMargin;
        // In the small state the logo is pinned to the top. In the half state it sits below the
        // blank area, the actions row and the description gap added together.
        switch (vh.getState()) {
            case FullWidthDetailsOverviewRowPresenter.STATE_SMALL: {
                newTopMargin = 0;
                break;
            }
            case FullWidthDetailsOverviewRowPresenter.STATE_HALF: {
                int targetFrameHeight = res.getDimensionPixelSize(R.dimen.lb_details_v2_blank_height);
                targetFrameHeight += res.getDimensionPixelSize(R.dimen.lb_details_v2_actions_height);
                targetFrameHeight += res.getDimensionPixelSize(R.dimen.lb_details_v2_description_margin_top);
                newTopMargin = targetFrameHeight;
                break;
            }
            // Any unknown state is handled like the full state, which centers the logo on the
            // bottom edge of the blank area. For example, a blank height of 200 px and a logo
            // height of 120 px give a top margin of 140 px.
            default:
            case FullWidthDetailsOverviewRowPresenter.STATE_FULL: {
                int targetFrameHeight = res.getDimensionPixelSize(R.dimen.lb_details_v2_blank_height);
                newTopMargin = targetFrameHeight - layoutParams.height / 2;
                break;
            }
        }
        // Once the row has left the full state, logo moves are animated
        boolean needsAnimation = oldState == FullWidthDetailsOverviewRowPresenter.STATE_FULL && !hasOverlappingView;
        if (needsAnimation && !mHasRendered) {
            mHasRendered = true;
        }
        if (mHasRendered) {
            // Each frame moves both margins from their values at the start of this layout toward
            // the targets. A top margin going from 0 to 140 is 70 at interpolated time 0.5. The
            // same params object is updated and reapplied on every frame.
            Animation anim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    layoutParams.setMarginStart(Math.abs(
                            currentMarginStart - (int)(
                                    (currentMarginStart - logoMarginStart)
                                            * interpolatedTime)));

                    layoutParams.topMargin = Math.abs(
                            currentTopMargin - (int)(
                                    (currentTopMargin - newTopMargin)
                                            * interpolatedTime));
                    logoView.setLayoutParams(layoutParams);
                }
            };
            // A deceleration factor of 2 makes the move fast at first and slow at the end. The
            // duration comes from the browse-rows animation resource.
            anim.setInterpolator(new DecelerateInterpolator(2));
            anim.setDuration(logoView.getContext().getResources().getInteger(
                    R.integer.lb_browse_rows_anim_duration));
            logoView.startAnimation(anim);
        } else {
            // Before the first animated layout the targets are applied at once, so the initial
            // placement shows no motion.
            layoutParams.setMarginStart(logoMarginStart);
            layoutParams.topMargin = newTopMargin;
            logoView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onLayoutOverviewFrame(FullWidthDetailsOverviewRowPresenter.ViewHolder vh, int oldState,
                                         boolean canUseHalfState) {
        super.onLayoutOverviewFrame(vh, oldState, canUseHalfState);
        boolean wasSmallState = oldState == FullWidthDetailsOverviewRowPresenter.STATE_SMALL;
        boolean isSmallState = vh.getState() == FullWidthDetailsOverviewRowPresenter.STATE_SMALL;

        // Margins are recomputed only when the row crosses into or out of the small state, or when
        // half state is allowed. Other transitions keep what the base layout set.
        if (wasSmallState != isSmallState || canUseHalfState) {
            final Resources res = vh.view.getResources();
            int logoWidth = vh.getLogoViewHolder().view.getLayoutParams().width;
            int logoMarginStartId = logoWidth == res.getDimensionPixelSize(
                    R.dimen.event_logo_image_width) ? R.dimen.lb_details_v2_logo_margin_start_event
                    : R.dimen.lb_details_v2_logo_margin_start;
            int frameHorizontalMargin;
            int descriptionMarginStart;
            // The small state indents the frame and starts the description right after the logo
            // width. Larger states remove the frame's side margins and start the description in
            // one of two places. In middle mode it starts at lb_details_v2_left. Otherwise it
            // starts at the logo width plus the logo margin, so a 300 px logo with a 50 px margin
            // gives 350 px.
            if (getAlignmentMode() == FullWidthDetailsOverviewRowPresenter.ALIGN_MODE_MIDDLE) {
                if (isSmallState) {
                    frameHorizontalMargin = res.getDimensionPixelSize(R.dimen.lb_details_v2_left)
                            - logoWidth;
                    descriptionMarginStart = logoWidth;
                } else {
                    frameHorizontalMargin = 0;
                    descriptionMarginStart = res.getDimensionPixelSize(R.dimen.lb_details_v2_left);
                }
            } else {
                if (isSmallState) {
                    frameHorizontalMargin = res.getDimensionPixelSize(logoMarginStartId);
                    descriptionMarginStart = logoWidth;
                } else {
                    descriptionMarginStart = logoWidth + res.getDimensionPixelSize(logoMarginStartId);
                    frameHorizontalMargin = 0;
                }
            }

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vh.getOverviewView().getLayoutParams();
            // The frame moves to the top in the small state and sits under the blank area in other
            // states. Its left and right margins are always kept equal.
            lp.topMargin = isSmallState ? 0 : res.getDimensionPixelSize(R.dimen.lb_details_v2_blank_height);
            lp.rightMargin = lp.leftMargin = frameHorizontalMargin;
            vh.getOverviewView().setLayoutParams(lp);

            View detailsFrame = vh.getDetailsDescriptionFrame();
            ViewGroup.MarginLayoutParams detailsLp = (ViewGroup.MarginLayoutParams) detailsFrame.getLayoutParams();
            detailsLp.setMarginStart(descriptionMarginStart);
            detailsFrame.setLayoutParams(detailsLp);

            View actionsRow = vh.getActionsRow();
            ViewGroup.MarginLayoutParams actionsLp = (ViewGroup.MarginLayoutParams) actionsRow.getLayoutParams();
            actionsLp.setMarginStart(descriptionMarginStart);
            // In the small state the actions row collapses to zero height, which hides the buttons
            // while keeping the view in the layout.
            actionsLp.height = isSmallState ? 0
                    : res.getDimensionPixelSize(R.dimen.lb_details_v2_actions_height);
            actionsRow.setLayoutParams(actionsLp);
        }
    }
}
