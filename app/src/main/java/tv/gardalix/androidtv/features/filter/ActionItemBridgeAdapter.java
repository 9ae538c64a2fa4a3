/*
 * Extends Leanback's ItemBridgeAdapter so that clicking a bound item reports it as an Action to a
 * single OnActionClickedListener. Each bind installs a click listener on the item's presenter view
 * holder, and each unbind removes it. This way, recycled views do not keep a listener for an item
 * they no longer show.
 */
package tv.gardalix.androidtv.features.filter;

import android.view.View;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.PresenterSelector;

public class ActionItemBridgeAdapter extends ItemBridgeAdapter {
    private OnActionClickedListener mActionClickedListener;

    public ActionItemBridgeAdapter(ObjectAdapter adapter,
                                   PresenterSelector presenterSelector,
                                   OnActionClickedListener actionClickedListener) {
        super(adapter, presenterSelector);
        mActionClickedListener = actionClickedListener;
    }

    public ActionItemBridgeAdapter(ObjectAdapter adapter,
                                   OnActionClickedListener actionClickedListener) {
        super(adapter);
        mActionClickedListener = actionClickedListener;
    }

    public ActionItemBridgeAdapter(OnActionClickedListener actionClickedListener) {
        mActionClickedListener = actionClickedListener;
    }

    @Override
    public void onBind(final ViewHolder ibvh) {
        if (mActionClickedListener != null) {
            ibvh.getPresenter().setOnClickListener(ibvh.getViewHolder(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mActionClickedListener != null) {
                        // The bound item is cast to Action only at click time. Any non-Action item
                        // in the adapter therefore binds normally but throws ClassCastException
                        // when clicked.
                        mActionClickedListener.onActionClicked((Action) ibvh.getItem());
                    }
                }
            });
        }
    }

    @Override
    public void onUnbind(ViewHolder viewHolder) {
        // Clears the listener under the same null check as onBind, so it only undoes what bind
        // installed.
        if (mActionClickedListener != null) {
            viewHolder.getPresenter().setOnClickListener(viewHolder.getViewHolder(), null);
        }
    }
}
