package com.lanlatra.novel.sharebean

import com.lanlatra.repository.bean.AppConfig

/** The channel the app was published through, from the settings. */
class ChannelInfo(val channel: String) {
    companion object {
        @JvmStatic
        fun getInstance() = ChannelInfo(AppConfig.getInstance().channel)
    }
}
