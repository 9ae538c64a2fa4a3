package tv.gardalix.androidtv.base

import androidx.leanback.app.HeadersSupportFragment

/**
 * The main screen's list of sections (MainFragment's headers).
 */
class CustomHeadersSupportFragment : HeadersSupportFragment()
