/*
 * Shows a confirmation dialog whose image, title, message and primary button text come from a
 * TetPlusDialogParams kept in the arguments. newInstance stores the params, and onViewCreated
 * reads them back, binds the views, then wires the listeners. Each button, and cancelling, reports
 * its own TetPlusDialogResult under the params' request key, carrying the params' data bundle
 * unchanged, then dismisses.
 */
package tv.gardalix.androidtv.features.usercontent

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import lv.shortcut.android.Image
import lv.shortcut.model.ImageUrl
import lv.shortcut.ui.ImageLoader
import lv.shortcut.ui.TetPlusDialogParams
import lv.shortcut.ui.TetPlusDialogResult
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.FragmentUserContentDialogBinding
import tv.gardalix.androidtv.ui.TetPlusDialog

class UserContentDialog : TetPlusDialog {

    constructor() : super()

    /**
     * newInstance uses this form to pass the dialog's own layout to TetPlusDialog.
     */
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    companion object {
        fun newInstance(params: TetPlusDialogParams): UserContentDialog =
            UserContentDialog(R.layout.fragment_user_content_dialog)
                .apply { arguments = bundleOf(TetPlusDialog.EXTRA_PARAMS to params) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentUserContentDialogBinding.bind(view)
        // A dialog built without newInstance has no params here, so error() throws
        // IllegalStateException.
        val params = arguments?.getParcelable<TetPlusDialogParams>(TetPlusDialog.EXTRA_PARAMS)
            ?: error("No params found!")

        bindImage(params.image, params.fallbackImage, binding)

        binding.title.text = stringProvider.fromText(params.title)
        // The message view is made visible only when a message is given; with none, its visibility
        // stays as the layout sets it.
        params.message?.let {
            binding.message.text = stringProvider.fromText(it)
            binding.message.visibility = View.VISIBLE
        }
        binding.message.text = params.message?.let { stringProvider.fromText(it) }
        binding.primaryButton.text =
            params.primaryButtonText?.let { stringProvider.fromText(it) }
        // The secondary button ignores the params and always shows the cancel string.
        binding.secondaryButton.text = stringProvider.getString(R.string.cancel)

        setListeners(params.requestKey, params.data, binding)
    }

    private fun bindImage(image: Image?, fallbackImage: Image?, binding: FragmentUserContentDialogBinding) {
        // Only Image.Url is loaded; a null image or any other Image kind returns early, and the
        // fallback is then ignored too.
        val finalImage: ImageUrl = (image as? Image.Url)?.imageUrl ?: return
        val finalFallbackImage: ImageUrl? = (fallbackImage as? Image.Url)?.imageUrl
        ImageLoader.load(binding.image, finalImage) {
            fallbackUrl(finalFallbackImage)
        }
    }

    private fun setListeners(requestKey: String, data: Bundle?, binding: FragmentUserContentDialogBinding) {
        binding.primaryButton.setOnClickListener {
            setResultAndDismiss(requestKey, TetPlusDialogResult.PrimaryButtonClicked(data))
        }
        binding.secondaryButton.setOnClickListener {
            setResultAndDismiss(requestKey, TetPlusDialogResult.SecondaryButtonClicked(data))
        }
        // Cancelling reports Dismissed rather than a button result; if there is no dialog yet, no
        // cancel listener is set.
        dialog?.setOnCancelListener {
            setResultAndDismiss(requestKey, TetPlusDialogResult.Dismissed(data))
        }
        isCancelable = true
    }
}
