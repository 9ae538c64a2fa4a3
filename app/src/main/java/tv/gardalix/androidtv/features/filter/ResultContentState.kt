/*
 * Holds one list of result items whose elements may be of any type.
 */
package tv.gardalix.androidtv.features.filter

class ResultContentState(val results: List<Any>)
