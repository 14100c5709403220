/*
 * Each invocation passes the same hard-coded support link and the Context captured at construction
 * to openWebBrowserIntentByStringLink, so nothing varies between calls.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

import android.content.Context
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink

class OpenChannelTalkAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        openWebBrowserIntentByStringLink(
            context,
            "https://support.example/home"
        )
    }
}
