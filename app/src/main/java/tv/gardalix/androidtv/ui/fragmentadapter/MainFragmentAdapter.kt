/*
 * Bridges leanback browse transitions to a HasFragmentAdapter, toggling its header state whenever
 * a transition starts.
 */
package tv.gardalix.androidtv.ui.fragmentadapter

import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment

class MainFragmentAdapter(
    private val fragmentAdapter: HasFragmentAdapter,
    parent: Fragment
) : BrowseSupportFragment.MainFragmentAdapter<Fragment>(parent) {

    override fun onTransitionStart() {
        super.onTransitionStart()
        fragmentAdapter.apply {
            // The flag is flipped before the callback, so onHeaderVisibilityChange already sees
            // the new value.
            headersShown = !headersShown
            onHeaderVisibilityChange()
        }
    }
}
