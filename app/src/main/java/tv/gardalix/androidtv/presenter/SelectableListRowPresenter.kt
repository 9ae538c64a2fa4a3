package tv.gardalix.androidtv.presenter

/**
 * A function that receives an optional (Int) -> Unit callback, which may be null.
 */
typealias SelectPosition = (((Int) -> Unit)?) -> Unit
