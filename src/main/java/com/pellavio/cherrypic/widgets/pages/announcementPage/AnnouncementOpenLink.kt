/*
 * Acts as a (title, link) callback, so callers can pass it wherever such a function is expected.
 * It records analytics first and only then decides how to open the link.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

import android.content.Context
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.application.navigation.parseAppLink
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.utils.web.isHttpUrl
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink

/**
 * 공지 링크를 처리합니다. 앱 링크면 해당 화면으로 이동하고, 아니면 http URL일 때 브라우저로 엽니다.
 */
internal class AnnouncementOpenLink(
    private val amplitude: Amplitude,
    private val navigateToDestination: (DestinationValue) -> Unit,
    private val context: Context
) : (String, String) -> Unit {

    override fun invoke(title: String, link: String) {
        parseAppLink(link)
            .also {
                // This event is tracked for every link, even when parsing yields null and nothing
                // opens.
                amplitude.track("info_detail", mapOf("title" to title))
            }
            ?.let { navigateToDestination(it) }
            ?: run {
                // A link that is neither an app link nor an http URL is silently ignored.
                if (isHttpUrl(link)) {
                    context.openWebBrowserIntentByStringLink(link)
                }
            }
    }
}
