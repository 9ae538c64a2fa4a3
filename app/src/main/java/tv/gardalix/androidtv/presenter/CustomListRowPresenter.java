/*
 * List row presenter that moves the row's horizontal grid selection to a fixed index, given at
 * construction, each time the row is bound.
 */
package tv.gardalix.androidtv.presenter;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

@Deprecated
public class CustomListRowPresenter extends ListRowPresenter {

    private int mInitialSelectedPosition;

    public CustomListRowPresenter(int initialSelectedPosition) {
        mInitialSelectedPosition = initialSelectedPosition;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        ViewHolder rootHolder = (ViewHolder) holder;
        HorizontalGridView gridView = rootHolder.getGridView();
        // Runs after the base bind, so rebinding a row resets any selection the user moved back to
        // this index.
        gridView.setSelectedPosition(mInitialSelectedPosition);
    }
}
