package com.lanlatra.common.web

import android.net.Uri
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.repository.bean.AppConfig

/** The app's web pages, under the server's address. */
object WebURL {
    private val base get() = AppConfig.getInstance().serverUrl

    @JvmField
    val URL_INVITE = "$base/page/invite.html"

    @JvmField
    val URL_MY_CASH = "$base/page/my_cash.html"

    @JvmField
    val URL_REGISTER_AGREEMENT = "$base/page/register_agreement.html"

    @JvmField
    val URL_PRIVACY_POLICY = "$base/page/privacy_policy.html"
}

/** The url with the app's channel as its query parameter "channel". */
fun addChannelParams(url: String, channelInfo: ChannelInfo): String =
    Uri.parse(url).buildUpon().appendQueryParameter("channel", channelInfo.channel).build().toString()

/** The url with its spaces encoded. */
fun formatUrl(url: String): String = url.trim().replace(" ", "%20")
