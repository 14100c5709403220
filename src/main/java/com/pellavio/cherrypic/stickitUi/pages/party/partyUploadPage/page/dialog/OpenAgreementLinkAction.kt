/*
 * Opens a fixed agreement web page through the shared browser helper, using the context given at
 * construction, each time it is invoked.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog

import android.content.Context
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink

class OpenAgreementLinkAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        openWebBrowserIntentByStringLink(
            context,
            "https://partyapp.example/upload-agreement"
        )
    }
}
