package com.lanlatra.basic.web

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View

/** What a web client may change on the web screen that hosts it. */
interface WebBrowser {
    fun setTransparentToolbar(transparent: Boolean)
    fun setToolbarBackground(background: Drawable)
    fun setTitleColor(color: Int)
    fun setStatusBarBackground(background: Drawable)
    fun getWebBrowserActivity(): Activity
}

/** A page-specific part of the web screen, named by the screen's extra "web_client". */
interface WebClient {
    fun initWebBrowser(browser: WebBrowser)
    fun onDestroy()
    fun onPageStarted(url: String?)
    fun onPageFinished(url: String?)
    fun onProgressChanged(progress: Int)

    /** True when the client handled the url, so that the page does not load it. */
    fun shouldOverrideUrlLoading(view: View?, url: String?): Boolean
}

/** A JavaScript interface that the web screen adds to its page under [getName]. */
interface WebPlugin {
    fun getName(): String
}
