package it.interfase.testbeacon.oproximitybeacon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import it.interfase.testbeacon.R

/**
 * The Web tab. A url given before the tab's view exists is kept and loaded when the view is
 * created.
 */
class WebViewFragment : Fragment() {
    private var webView: WebView? = null
    private var url: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_webview, container, false)
        webView = view.findViewById(R.id.webview)
        // The pages are files under Documents/aamira/html.
        webView!!.settings.allowFileAccess = true
        url?.let { webView!!.loadUrl(it) }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView = null
    }

    fun loadUrl(url: String) {
        this.url = url
        webView?.loadUrl(url)
    }
}
