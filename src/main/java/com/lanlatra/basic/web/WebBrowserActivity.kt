/*
 * Hosts a WebView and lets a WebClient, created by reflection from a class name in the intent,
 * react to page events and restyle the toolbar, title and status bar through the WebBrowser
 * methods. BaseActivity sets the layout before calling initView, so the lazy view lookups resolve
 * against that layout. initView sets up the client first, then the WebView settings and callbacks,
 * and loads the url last, so the client sees the first page's events. onDestroy tells the client
 * before the activity itself is torn down.
 */
package com.lanlatra.basic.web

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.lanlatra.basic.app.BaseActivity
import com.lanlatra.welfare.R

/**
 * The web screen (route /webbrowser/main): it loads the extra "url", and hands its page events to
 * the client named by the extra "web_client".
 */
class WebBrowserActivity : BaseActivity(), WebBrowser {
    /**
     * Looked up on first use, which comes after BaseActivity has set the layout.
     */
    private val toolbar: View by lazy { findViewById(R.id.toolbar) }
    private val statusBar: View by lazy { findViewById(R.id.v_status_bar) }
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val webView: WebView by lazy { findViewById(R.id.web_view) }
    private var client: WebClient? = null

    override fun getLayoutId() = R.layout.activity_web_browser

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        bindBackButton(R.id.ib_back)
        // Runs before the client is made, so a client may change this again in initWebBrowser.
        setTransparentToolbar(intent.getBooleanExtra("toolbar_transparent", false))
        // The named class needs a no-argument constructor and must implement WebClient; otherwise
        // this throws and the screen fails to open.
        client = intent.getStringExtra("web_client")?.let {
            Class.forName(it).getDeclaredConstructor().newInstance() as WebClient
        }
        // The client gets the browser before any page loads, so its styling is in place from the
        // start.
        client?.initWebBrowser(this)
        // A client that is also a WebPlugin is then exposed to the page's JavaScript under its
        // getName.
        webView.settings.javaScriptEnabled = true
        (client as? WebPlugin)?.let { webView.addJavascriptInterface(it, it.getName()) }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                client?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                client?.onPageFinished(url)
            }

            // With no client, this returns false, so the WebView loads every url itself.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
                client?.shouldOverrideUrlLoading(view, url) ?: false
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                client?.onProgressChanged(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Each title the page reports replaces the toolbar title.
                tvTitle.text = title
            }
        }
        // Without a url extra, nothing is loaded.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    /** A transparent toolbar lies over the page; otherwise the page starts below it. */
    override fun setTransparentToolbar(transparent: Boolean) {
        val params = webView.layoutParams as ViewGroup.MarginLayoutParams
        // Without transparency, the top margin is toolbar_height in pixels, so the page starts
        // below the toolbar.
        params.topMargin = if (transparent) 0 else resources.getDimensionPixelSize(R.dimen.toolbar_height)
        webView.layoutParams = params
    }

    override fun setToolbarBackground(background: Drawable) {
        toolbar.background = background
    }

    override fun setTitleColor(color: Int) {
        tvTitle.setTextColor(color)
    }

    override fun setStatusBarBackground(background: Drawable) {
        statusBar.background = background
    }

    override fun getWebBrowserActivity(): Activity = this

    override fun onDestroy() {
        // The client is told before super.onDestroy runs.
        client?.onDestroy()
        super.onDestroy()
    }
}
