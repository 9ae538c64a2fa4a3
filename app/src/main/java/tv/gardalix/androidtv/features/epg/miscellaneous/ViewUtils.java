package tv.gardalix.androidtv.features.epg.miscellaneous;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Height of a view in its layout params, set at once or animated. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int getLayoutHeight(View view) {
        return view.getLayoutParams().height;
    }

    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams.height != height) {
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    /** An animator of the view's layout height from start to end. */
    public static Animator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(animation -> setLayoutHeight(view, (Integer) animation.getAnimatedValue()));
        return animator;
    }
}
