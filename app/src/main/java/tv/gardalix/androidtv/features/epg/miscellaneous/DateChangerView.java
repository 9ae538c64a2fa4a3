/*
 * A horizontal grid that fades only its start edge: the left one in left-to-right layouts and the
 * right one in right-to-left layouts.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

public class DateChangerView extends HorizontalGridView {
    private static final float FADING_EDGE_STRENGTH_START = 1.0f;

    public DateChangerView(final Context context) {
        super(context);
    }

    public DateChangerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DateChangerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // Full strength only for LTR; any other direction, including RTL, gives no left fade.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            return FADING_EDGE_STRENGTH_START;
        } else {
            return 0f;
        }
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        // Mirrors the left edge: only RTL fades the right side, so the end edge never fades.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return FADING_EDGE_STRENGTH_START;
        } else {
            return 0f;
        }
    }

}
