/*
 * Shows an About screen whose title, description and app version all come from an injected
 * StringProvider. The fragment injects itself on attach, so the provider is set before the view is
 * bound.
 */
package tv.gardalix.androidtv.features.about

import android.content.Context
import android.os.Bundle
import android.view.View
import javax.inject.Inject
import lv.shortcut.android.StringProvider
import lv.shortcut.extensions.getAppVersion
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseFragment
import tv.gardalix.androidtv.databinding.FragmentAboutBinding

class AboutFragment : BaseFragment(R.layout.fragment_about) {

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection has to happen here, before onViewCreated reads the lateinit stringProvider;
        // reading it any earlier throws.
        Application.tvAppComponent.inject(this)
    }

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FragmentAboutBinding.bind(view)) {
            aboutTitle.text = stringProvider.getString(R.string.about_title)
            aboutDescription.text = stringProvider.getString(R.string.about_description)
            // The host activity's app version fills the format argument of about_version_title.
            aboutVersion.text =
                stringProvider.getString(R.string.about_version_title, activity.getAppVersion())
        }
    }

    companion object {

        fun newInstance(): AboutFragment = AboutFragment()
    }
}
