/*
 * Each invocation passes the same hard-coded feedback form link and the Context captured at
 * construction to openWebBrowserIntentByStringLink, so nothing varies between calls.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

import android.content.Context
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink

class OpenFeedbackFormAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        openWebBrowserIntentByStringLink(
            context,
            "https://forms.example/feedback"
        )
    }
}
