package tv.gardalix.androidtv.features.epg.miscellaneous;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Draws the view on a hardware layer while the animation runs (cheaper alpha and translation
 * frames), then puts back the layer type it had.
 */
public class HardwareLayerAnimatorListenerAdapter extends AnimatorListenerAdapter {
    private final View mView;
    private int mLayerType = View.LAYER_TYPE_NONE;

    public HardwareLayerAnimatorListenerAdapter(View view) {
        mView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        mLayerType = mView.getLayerType();
        mView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mView.setLayerType(mLayerType, null);
    }
}
