/*
 * Shows the URL passed to getInstance in a WebView inside a dialog as wide as the screen.
 * onCreateView sets up and loads the WebView. onDestroyView destroys the WebView and drops the
 * binding, so nothing holds the view after the fragment's view is gone.
 */
package com.brivitra.patientengagement.core.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.brivitra.patientengagement.core.databinding.WpEmbeddedVideoFragmentBinding

/**
 * Plays a web video (such as the home page's welcome video) in a dialog with a close button.
 */
class EmbeddedVideoFragment : DialogFragment() {

    private var binding: WpEmbeddedVideoFragmentBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = WpEmbeddedVideoFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        viewBinding.wpEmbeddedVideoPlayer.apply {
            settings.javaScriptEnabled = true
            // Lets the video start playing without a tap inside the page.
            settings.mediaPlaybackRequiresUserGesture = false
            // With a WebViewClient set, links open inside this WebView rather than being handed to
            // another app.
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            // With no URL in the arguments, the player stays blank but can still be closed.
            requireArguments().getString(ARG_VIDEO_URL)?.let { loadUrl(it) }
        }
        viewBinding.wpVideoCloseButton.setOnClickListener { dismiss() }
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists once super.onStart has shown it, so the width is set here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // Destroying the WebView before clearing the binding stops its page and playback.
        binding?.wpEmbeddedVideoPlayer?.destroy()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_VIDEO_URL = "EmbeddedVideoFragment#VIDEO_URL"

        @JvmStatic
        fun getInstance(videoUrl: String): EmbeddedVideoFragment =
            EmbeddedVideoFragment().apply {
                arguments = Bundle().apply { putString(ARG_VIDEO_URL, videoUrl) }
            }
    }
}
