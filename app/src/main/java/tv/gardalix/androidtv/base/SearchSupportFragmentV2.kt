/*
 * Keeps the result provider, speech callback and click listener in fields and, when the view
 * already exists, also applies each one straight to the search bar or rows fragment, so callers
 * may set them before or after the view is created. onCreateView applies the stored values again
 * to the new views. Typing and submission are forwarded to the provider. Submitting or dismissing
 * the keyboard moves focus into the results when they have rows. onDestroyView drops the view
 * references, after which the setters only store.
 */
package tv.gardalix.androidtv.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.SpeechRecognitionCallback
import tv.gardalix.androidtv.R

/**
 * A search screen like leanback's SearchSupportFragment, on the app's CustomSearchBar: the query
 * goes to the SearchResultProvider as it is typed and when it is submitted, and the provider's
 * rows show below the bar.
 */
open class SearchSupportFragmentV2 : Fragment() {

    interface SearchResultProvider {
        fun getResultsAdapter(): ObjectAdapter?

        /** Returns whether the query was taken. */
        fun onQueryTextChange(newQuery: String?): Boolean

        fun onQueryTextSubmit(query: String): Boolean
    }

    private var searchResultProvider: SearchResultProvider? = null
    private var speechRecognitionCallback: SpeechRecognitionCallback? = null
    private var onItemViewClickedListener: OnItemViewClickedListener? = null
    private var searchBar: SearchBar? = null
    /**
     * Both view references are non-null only between onCreateView and onDestroyView, so every use
     * goes through a safe call.
     */
    private var rowsSupportFragment: RowsSupportFragment? = null

    fun setSearchResultProvider(provider: SearchResultProvider) {
        searchResultProvider = provider
        // The adapter is read from the provider only here and in onCreateView, so an adapter the
        // provider swaps in later is not picked up.
        rowsSupportFragment?.adapter = provider.getResultsAdapter()
    }

    /** Called instead of the system's speech recognizer when the bar's speech orb is pressed. */
    @Suppress("DEPRECATION")
    fun setSpeechRecognitionCallback(callback: SpeechRecognitionCallback?) {
        speechRecognitionCallback = callback
        searchBar?.setSpeechRecognitionCallback(callback)
    }

    fun setOnItemViewClickedListener(listener: OnItemViewClickedListener?) {
        onItemViewClickedListener = listener
        rowsSupportFragment?.onItemViewClickedListener = listener
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_search_v2, container, false)
        searchBar = root.findViewById<SearchBar>(R.id.lb_search_bar).apply {
            setSpeechRecognitionCallback(speechRecognitionCallback)
            setSearchBarListener(object : SearchBar.SearchBarListener {
                override fun onSearchQueryChange(query: String?) {
                    searchResultProvider?.onQueryTextChange(query)
                }

                override fun onSearchQuerySubmit(query: String) {
                    // The Boolean results of both provider calls are not used, so focus moves
                    // whether or not the query was taken.
                    searchResultProvider?.onQueryTextSubmit(query)
                    focusResults()
                }

                override fun onKeyboardDismiss(query: String?) {
                    focusResults()
                }
            })
        }
        // A rows fragment the child fragment manager already holds, such as one restored after
        // recreation, is reused so that no second one is added. Otherwise a new one is committed,
        // and since commit runs later its view can still be null right after.
        val rows = childFragmentManager.findFragmentById(R.id.lb_results_frame) as? RowsSupportFragment
            ?: RowsSupportFragment().also {
                childFragmentManager.beginTransaction().replace(R.id.lb_results_frame, it).commit()
            }
        rows.adapter = searchResultProvider?.getResultsAdapter()
        rows.onItemViewClickedListener = onItemViewClickedListener
        rowsSupportFragment = rows
        return root
    }

    override fun onDestroyView() {
        searchBar = null
        rowsSupportFragment = null
        super.onDestroyView()
    }

    private fun focusResults() {
        // A null provider or a null adapter counts as zero rows. With 0 rows focus stays on the
        // bar, and with 1 or more rows the rows view takes it.
        if ((searchResultProvider?.getResultsAdapter()?.size() ?: 0) > 0) {
            rowsSupportFragment?.view?.requestFocus()
        }
    }
}
