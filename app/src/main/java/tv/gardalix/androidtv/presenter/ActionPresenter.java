/*
 * Leanback presenter that shows each Action as a single-line Button from the lb_action_1_line
 * layout. Binding does four things. It sets padding according to whether an icon exists, places
 * the icon according to the layout direction recorded when the holder was created, merges the two
 * labels into the button text, and mirrors the selection state of a SelectableAction. Unbinding
 * removes the icon, padding and action reference, so a recycled holder starts blank.
 */
package tv.gardalix.androidtv.presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;

import tv.gardalix.androidtv.R;
import tv.gardalix.androidtv.ui.SelectableAction;

public class ActionPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lb_action_1_line, parent, false);
        // The layout direction is read once, when the holder is created, and the holder keeps it
        // even if the parent's direction changes later.
        return new ActionViewHolder(view, parent.getLayoutDirection());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Action action = (Action) item;
        ActionViewHolder vh = (ActionViewHolder) viewHolder;
        Drawable icon = action.getIcon();
        vh.mAction = action;
        // Actions with an icon get separate start and end paddings. Text-only actions get equal
        // horizontal padding on both sides.
        if (icon != null) {
            int startPadding = vh.view.getResources()
                    .getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_start);
            int endPadding = vh.view.getResources()
                    .getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_end);
            vh.view.setPaddingRelative(startPadding, 0, endPadding, 0);
        } else {
            int padding = vh.view.getResources()
                    .getDimensionPixelSize(R.dimen.lb_action_padding_horizontal);
            vh.view.setPaddingRelative(padding, 0, padding, 0);
        }
        // In right-to-left layouts the icon goes into the right compound slot, so it still sits at
        // the start of the text.
        if (vh.mLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
            vh.mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        } else {
            vh.mButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        CharSequence label1 = action.getLabel1();
        CharSequence label2 = action.getLabel2();
        // If label1 is empty only label2 is shown, and if label2 is empty only label1 is shown.
        // Otherwise both are joined by a space, so "Watch" and "HD" become "Watch HD".
        if (TextUtils.isEmpty(label1)) {
            vh.mButton.setText(label2);
        } else if (TextUtils.isEmpty(label2)) {
            vh.mButton.setText(label1);
        } else {
            vh.mButton.setText(label1 + " " + label2);
        }
        if (action instanceof SelectableAction) {
            vh.mButton.setSelected(((SelectableAction)action).isSelected());
        } else {
            vh.mButton.setSelected(false);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        final ActionViewHolder vh = (ActionViewHolder) viewHolder;
        vh.mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        vh.view.setPadding(0, 0, 0, 0);
        vh.mAction = null;
    }

    static class ActionViewHolder extends ViewHolder {
        Action mAction;
        Button mButton;
        int mLayoutDirection;

        public ActionViewHolder(View view, int layoutDirection) {
            super(view);
            mButton = (Button) view.findViewById(R.id.lb_action_button);
            mLayoutDirection = layoutDirection;
        }
    }
}
