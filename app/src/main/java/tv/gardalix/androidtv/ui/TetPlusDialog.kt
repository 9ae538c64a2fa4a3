/*
 * Dialog fragment that renders a TetPlusDialogParams parcel (image, title, message and up to two
 * buttons) and reports the user's choice through the parent fragment manager's fragment results.
 * newInstance stores the params in the arguments; onCreate injects stringProvider and sets the
 * style before the dialog is built; onViewCreated reads the params back and binds each part,
 * hiding the image and any button whose value is null. Each button click or cancel posts one
 * result under the params' requestKey, carrying the params' data bundle, and then dismisses the
 * dialog.
 */
package tv.gardalix.androidtv.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import javax.inject.Inject
import lv.shortcut.android.Image
import lv.shortcut.android.StringProvider
import lv.shortcut.android.Text
import lv.shortcut.ui.ImageLoader
import lv.shortcut.ui.TetPlusDialogParams
import lv.shortcut.ui.TetPlusDialogResult
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseDialogFragment
import tv.gardalix.androidtv.databinding.FragmentDialogBinding

open class TetPlusDialog : BaseDialogFragment {

    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    @Inject
    lateinit var stringProvider: StringProvider

    companion object {
        const val EXTRA_PARAMS = "params"

        fun newInstance(
            params: TetPlusDialogParams,
        ) = TetPlusDialog(R.layout.fragment_dialog).apply {
            // Params travel in the arguments bundle, so they are read back in onViewCreated.
            arguments = bundleOf(
                EXTRA_PARAMS to params,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before onViewCreated, where stringProvider resolves every text.
        Application.tvAppComponent.inject(this)
        // setStyle only affects a dialog created after it, so it runs here, before onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.Theme_TetPlus_Dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDialogBinding.bind(view)
        val params = arguments?.getParcelable<TetPlusDialogParams>(EXTRA_PARAMS)
            ?: error("No params found!")
        bindImage(params.image, binding)
        bindTitle(params.title, binding)
        bindMessage(params.message, binding)
        bindPrimaryButton(params.primaryButtonText, binding)
        bindSecondaryButton(params.secondaryButtonText, binding)
        setListeners(params.requestKey, params.isCancelable, params.data, binding)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setBackground(requireContext())
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cancel listener set in setListeners, so a cancel arriving after the view is
        // gone posts no result.
        dialog?.setOnCancelListener(null)
    }

    protected fun setResultAndDismiss(requestKey: String, result: TetPlusDialogResult) {
        // Listeners registered for requestKey on the parent fragment manager receive
        // result.toBundle().
        parentFragmentManager.setFragmentResult(requestKey, result.toBundle())
        dialog?.dismiss()
    }

    private fun Dialog.setBackground(context: Context) {
        val backgroundDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.dark_blue_90))
        window?.setBackgroundDrawable(backgroundDrawable)
    }

    private fun bindImage(image: Image?, binding: FragmentDialogBinding) = with(binding) {
        // Hidden when image is null; the else branch covers null and any other Image kind, which
        // loads nothing.
        this.image.isVisible = image != null
        when (image) {
            is Image.Res -> ImageLoader.load(this.image, image.resId)
            is Image.PlainUrl -> ImageLoader.load(this.image, image.url)
            is Image.Url -> ImageLoader.load(this.image, image.imageUrl)
            else -> Unit
        }
    }

    private fun bindTitle(title: Text, binding: FragmentDialogBinding) {
        binding.title.text = stringProvider.fromText(title)
    }

    private fun bindMessage(message: Text?, binding: FragmentDialogBinding) {
        // A null message leaves the text empty, but the view itself stays visible.
        binding.message.text = message?.let(stringProvider::fromText)
    }

    private fun bindPrimaryButton(text: Text?, binding: FragmentDialogBinding) = with(binding) {
        primaryButton.isVisible = text != null
        primaryButton.text = text?.let(stringProvider::fromText)
    }

    private fun bindSecondaryButton(text: Text?, binding: FragmentDialogBinding) = with(binding) {
        secondaryButton.isVisible = text != null
        secondaryButton.text = text?.let(stringProvider::fromText)
    }

    private fun setListeners(
        requestKey: String,
        isCancelable: Boolean,
        data: Bundle?,
        binding: FragmentDialogBinding
    ) {
        with(binding) {
            primaryButton.setOnClickListener {
                setResultAndDismiss(requestKey, TetPlusDialogResult.PrimaryButtonClicked(data))
            }
            secondaryButton.setOnClickListener {
                setResultAndDismiss(requestKey, TetPlusDialogResult.SecondaryButtonClicked(data))
            }
        }
        // A cancel of the dialog reports Dismissed, carrying the same data bundle the buttons
        // send.
        dialog?.setOnCancelListener {
            setResultAndDismiss(requestKey, TetPlusDialogResult.Dismissed(data))
        }
        val hasTwoButtons = with(binding) {
            primaryButton.isVisible && secondaryButton.isVisible
        }
        // With zero or one visible button the dialog is always cancelable; with both, isCancelable
        // decides, e.g. both buttons and isCancelable false give setCancelable(false).
        val isDialogCancelable = !hasTwoButtons || isCancelable
        setCancelable(isDialogCancelable)
    }
}
