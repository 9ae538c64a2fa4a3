/*
 * A text view for one entry of the date changer; its three constructors only pass their arguments
 * to AppCompatTextView and add no behavior.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DateChangerItemView extends AppCompatTextView {
    public DateChangerItemView(Context context) {
        super(context);
    }

    public DateChangerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateChangerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
