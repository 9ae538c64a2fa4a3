/*
 * Holds a nullable view that a presenter drives; covariant in the view type.
 */
package tv.gardalix.androidtv.base

interface BasePresenter<out T : BaseView> {
    var view: @UnsafeVariance T?
}
