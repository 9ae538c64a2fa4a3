/*
 * Shows a device login code as text and as a QR image fed by the view model's code stream, and
 * closes the activity when the view model signals a restart or the user exits. The view model
 * observes this fragment's lifecycle. Both streams are subscribed in onStart and cleared in
 * onStop, so updates arrive only while the fragment is started. The binding exists from
 * onViewCreated to onDestroyView, and showCode ignores codes that arrive outside that window.
 */
package tv.gardalix.androidtv.features.authorisation

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.viewModels
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import lv.shortcut.android.StringProvider
import lv.shortcut.di.ViewModelProviderFactory

import timber.log.Timber

import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseFragment
import tv.gardalix.androidtv.databinding.FragmentCodeAuthBinding
import tv.gardalix.androidtv.interfaces.KeyInterceptor
import tv.gardalix.androidtv.util.encodeAsBitmap

class CodeAuthFragment : BaseFragment(R.layout.fragment_code_auth), KeyInterceptor {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to finish here, before viewModel is first read, because its factory comes
        // from the injected field.
        Application.tvAppComponent.inject(this)
    }

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    @Inject
    lateinit var stringProvider: StringProvider

    private val viewModel: CodeAuthViewModel by viewModels { viewModelProviderFactory }

    private var binding: FragmentCodeAuthBinding? = null

    private val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading viewModel here creates it through the factory, and the view model then follows
        // this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        observeCode()
        observeRestartAction()
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCodeAuthBinding.bind(view)

        setUpTexts()

        binding?.btnExit?.setOnClickListener {
            // takeIf skips finish() when the activity is already finishing, for example after a
            // repeated click.
            activity?.takeIf { !it.isFinishing }?.finish()
        }

        // Exit gets initial focus so that D-pad navigation starts on it.
        binding?.btnExit?.requestFocus()
    }

    override fun onStop() {
        // clear() disposes both subscriptions but keeps the container usable, so onStart can
        // subscribe again on the next start.
        subscriptions.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Back always finishes the hosting activity and reports the event as consumed, so the
     * activity's default back handling is skipped.
     */
    override fun onKeyEvent(event: KeyEvent?): Boolean =
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            true
        } else false

    private fun setUpTexts() {
        binding?.apply {
            btnExit.text = stringProvider.getString(R.string.code_auth_exit)
            txtTitle.text = stringProvider.getString(R.string.code_auth_title)
            txtFirstStep.text = stringProvider.getString(R.string.code_auth_first_step)
            txtDoNotClose.text = stringProvider.getString(R.string.code_auth_info_text)
            txtSecondStep.text = stringProvider.getString(R.string.code_auth_second_step)
            txtThirdStep.text = stringProvider.getString(R.string.code_auth_third_step)
            txtOr.text = stringProvider.getString(R.string.code_auth_or)
            txtScan.text = stringProvider.getString(R.string.code_scan_first_step)
            txtQrSecondStep.text = stringProvider.getString(R.string.code_scan_second_step)
        }
    }

    private fun observeCode() {
        Timber.tag(TAG).d("observeCode")
        viewModel.codeObs
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::showCode)
            .addTo(subscriptions)
    }

    private fun observeRestartAction() {
        Timber.tag(TAG).d("restartAction")
        viewModel.restartObs
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { startMainActivity() })
            .addTo(subscriptions)
    }

    /**
     * Only finishes the hosting activity. No other activity is started here.
     */
    private fun startMainActivity() {
        Timber.tag(TAG).d("startMainActivity")
        activity?.finish()
    }

    fun showCode(code: String) {
        val bind = binding ?: return

        Timber.tag(TAG).d("showCode code: $code")
        bind.txtCode.text = code

        // A blank code clears the QR image so that a stale code is not left on screen. A non-blank
        // code is encoded into a login link that carries it. If encoding returns null, the
        // previous image stays.
        if (code.isNotBlank()) {
            val bitmap = encodeAsBitmap("https://qr-login.example/add?code=$code")
            if (bitmap != null) {
                bind.ivQrCode.setImageBitmap(bitmap)
            }
        } else {
            bind.ivQrCode.setImageDrawable(null)
        }
    }

    companion object {
        const val FRAGMENT_TAG = "CODE_AUTH_FRAGMENT_TAG"
        private const val TAG = "DeviceAuthTest CodeAuthFragment"

        fun newInstance() = CodeAuthFragment()
    }
}
