/*
 * Hosts one rows screen as a child fragment, chosen by a UserContent value that the two factory
 * methods store in the arguments. onCreate places the matching child in the container on first
 * creation only. The view binding exists only between onCreateView and onDestroyView. Through
 * KeyInterceptor, a back press pops the child back stack while it has entries; otherwise the key
 * is left to the caller.
 */
package tv.gardalix.androidtv.features.usercontent

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseFragment
import tv.gardalix.androidtv.databinding.FragmentUserContentBinding
import tv.gardalix.androidtv.features.usercontent.base.UserContentRowsBaseFragment
import tv.gardalix.androidtv.features.usercontent.continuee.ContinueRowsFragment
import tv.gardalix.androidtv.features.usercontent.favourites.FavouritesRowsFragment
import tv.gardalix.androidtv.interfaces.KeyInterceptor

class UserContentFragment : BaseFragment(), KeyInterceptor {

    companion object {
        private const val ARGS_USER_CONTENT = "tv.gardalix.androidtv.features.usercontent.UserContentFragment.USER_CONTENT"

        /**
         * The two factories differ only in the UserContent value stored under ARGS_USER_CONTENT.
         */
        fun newFavouritesInstance(): UserContentFragment {
            val args: Bundle = Bundle().also {
                it.putSerializable(ARGS_USER_CONTENT, UserContent.FAVOURITES)
            }
            val fragment = UserContentFragment().also {
                it.arguments = args
            }
            return fragment
        }

        fun newContinueInstance(): UserContentFragment {
            val args: Bundle = Bundle().also {
                it.putSerializable(ARGS_USER_CONTENT, UserContent.CONTINUE)
            }
            val fragment = UserContentFragment().also {
                it.arguments = args
            }
            return fragment
        }
    }

    /**
     * This is non-null only while the view exists, and onDestroyView clears it so the destroyed
     * view is not kept.
     */
    private var binding: FragmentUserContentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs only on first creation. After a restore the child fragment manager brings
        // back the existing child with its own saved state.
        if (savedInstanceState != null) return
        // When the arguments or the key are missing, getSerializable returns null, which falls to
        // the else branch and throws.
        when(arguments?.getSerializable(ARGS_USER_CONTENT)) {
            UserContent.FAVOURITES -> {
                openFragment(FavouritesRowsFragment.newInstance(), FavouritesRowsFragment::class.java.name)
            }

            UserContent.CONTINUE -> {
                openFragment(ContinueRowsFragment.newInstance(), ContinueRowsFragment::class.java.name)
            }
            else -> {
                throw IllegalStateException("User content not specified")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only the ACTION_DOWN of back is consumed, and only while the child stack has entries.
     * Returning false, as with an empty stack, lets the caller handle the key.
     */
    override fun onKeyEvent(event: KeyEvent?): Boolean {
        return if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK
            && childFragmentManager.backStackEntryCount > 0
        ) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    /**
     * Replace drops any child already in the container, and the class name serves as the tag.
     * commitAllowingStateLoss runs even after state is saved, but the change may then be lost on
     * restore.
     */
    private fun openFragment(fragment: UserContentRowsBaseFragment, tag: String) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_user_content_container, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * Enum values are Serializable, so they can go through putSerializable.
     */
    internal enum class UserContent {
        FAVOURITES,
        CONTINUE
    }
}
