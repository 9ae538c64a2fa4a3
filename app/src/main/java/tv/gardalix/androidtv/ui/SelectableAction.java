/*
 * A leanback Action that also carries a selected flag, unselected by default. Its constructors
 * mirror Action's id, label and icon forms.
 */
package tv.gardalix.androidtv.ui;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.Action;

public class SelectableAction extends Action {

    private boolean mIsSelected = false;

    public SelectableAction(long id) {
        super(id);
    }

    public SelectableAction(long id, CharSequence label1) {
        super(id, label1);
    }

    public SelectableAction(long id, CharSequence label1, CharSequence label2) {
        super(id, label1, label2);
    }

    public SelectableAction(long id, CharSequence label1, CharSequence label2, Drawable icon) {
        super(id, label1, label2, icon);
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * This only stores the flag; no listener or view is told of the change.
     */
    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }
}
