/*
 * Declares an empty interface with no members, usable only as a marker type.
 */
package tv.gardalix.androidtv.base

interface BaseView
