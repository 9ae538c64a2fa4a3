/*
 * Defines a Row subclass with no added state, usable as a distinct row type.
 */
package tv.gardalix.androidtv.base

import androidx.leanback.widget.Row

class LoaderRow : Row()
