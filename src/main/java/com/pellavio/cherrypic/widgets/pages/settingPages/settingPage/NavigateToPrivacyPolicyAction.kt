/*
 * Opens the privacy policy page in a web browser when invoked, using the supplied Context to
 * launch it.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import android.content.Context

import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink

class NavigateToPrivacyPolicyAction(val context: Context) : () -> Unit {
    override fun invoke() {
        context.openWebBrowserIntentByStringLink(
            "https://docs.example/privacy-policy"
        )
    }
}
