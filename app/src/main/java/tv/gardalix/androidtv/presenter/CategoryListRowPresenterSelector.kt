/*
 * Chooses the Leanback presenter for each row in a category list: ListRows get one shared
 * ListRowPresenter and LoaderRows one shared LoaderRowPresenter, whose bind callback can be set
 * from outside.
 */
package tv.gardalix.androidtv.presenter

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import tv.gardalix.androidtv.base.LoaderRow

class CategoryListRowPresenterSelector : PresenterSelector() {

    private val listRowPresenter = ListRowPresenter()
    private val loaderRowPresenter = LoaderRowPresenter()

    /**
     * Type checks run in order, so ListRow subclasses such as CategoryListRow get the list
     * presenter; any other item throws IllegalStateException.
     */
    override fun getPresenter(item: Any): Presenter = when (item) {
        is ListRow -> listRowPresenter
        is LoaderRow -> loaderRowPresenter
        else -> error("Unknown item!")
    }

    /**
     * Lists both presenters so the adapter knows every view type this selector can return.
     */
    override fun getPresenters(): Array<out Presenter> {
        return listOf(
            listRowPresenter,
            loaderRowPresenter,
        ).toTypedArray()
    }

    /**
     * Assigns the callback to the loader presenter and replaces any earlier one.
     */
    fun setOnLoaderItemBindListener(onBind: () -> Unit) {
        loaderRowPresenter.onBind = onBind
    }
}
