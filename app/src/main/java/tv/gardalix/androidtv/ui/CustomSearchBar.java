/*
 * A leanback SearchBar whose text and hint colors, in both typing and speech mode, are overwritten
 * after construction. Hints use textColorSecondary and typed text uses white. All three
 * constructors funnel into the three-argument one, so the colors are applied however the view is
 * created.
 */
package tv.gardalix.androidtv.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.SearchBar;

import java.lang.reflect.Field;

import lv.shortcut.log.Logger;

import tv.gardalix.androidtv.R;

public class CustomSearchBar extends SearchBar {

    public static final String TAG = "CustomSearchBar";

    public CustomSearchBar(Context context) {
        this(context, null);
    }

    public CustomSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // SearchBar has no public setters for these colors, so set its private fields directly
        try {
            // All four lookups run before any write. If one field name is absent, the exception
            // fires before any color changes, and the bar keeps all its default colors.
            Field mTextHintColorSpeechModeField = SearchBar.class.getDeclaredField("mTextHintColorSpeechMode");
            Field mTextColorSpeechModeField = SearchBar.class.getDeclaredField("mTextColorSpeechMode");
            Field mTextColorField = SearchBar.class.getDeclaredField("mTextColor");
            Field mTextHintColorField = SearchBar.class.getDeclaredField("mTextHintColor");

            mTextHintColorSpeechModeField.setAccessible(true);
            mTextColorSpeechModeField.setAccessible(true);
            mTextColorField.setAccessible(true);
            mTextHintColorField.setAccessible(true);

            mTextHintColorSpeechModeField.set(this, ContextCompat.getColor(context, R.color.textColorSecondary));
            mTextHintColorField.set(this, ContextCompat.getColor(context, R.color.textColorSecondary));
            mTextColorSpeechModeField.set(this, ContextCompat.getColor(context, R.color.white));
            mTextColorField.set(this, ContextCompat.getColor(context, R.color.white));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A failure is only logged, and construction still succeeds with the stock colors.
            Logger.w(TAG, "Error initializing CustomSearchBar", e);
        }
    }
}
