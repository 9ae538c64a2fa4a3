package tv.gardalix.androidtv.features.moviedetail

import androidx.fragment.app.Fragment

/**
 * Produces the fragment as the owner for viewModels().
 */
class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so the owner never changes.
     */
    override fun invoke() = fragment
}
