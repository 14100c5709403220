package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import com.pellavio.cherrypic.utils.web.isHttpUrl
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink

internal class GuardianConsentAgreementClick(
    private val text: AnnotatedString,
    private val context: Context,
    private val agreement: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Using offset as both start and end gives a zero-width query, which matches only
        // annotations covering that character.
        text.getStringAnnotations(
            "URL",
            offset,
            offset
        ).firstOrNull()?.let { annotation ->
            context.openWebBrowserIntentByStringLink(
                if (annotation.item.isHttpUrl()) annotation.item
                else "https://${annotation.item}"
            )
        } ?: run {
            agreement.value = !agreement.value
        }
    }
}
