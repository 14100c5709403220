/*
 * Returns the title click handler, which logs a guide event and then opens a fixed help page in a
 * web browser using the given context.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import android.content.Context
import androidx.compose.runtime.Composable
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink

@Composable
internal fun TitleClickedLambda(
    amplitude: Amplitude,
    context: Context,
) = {
    amplitude.track("guide")
    openWebBrowserIntentByStringLink(
        context,
        "https://helpdesk.example/help-center"
    )
}
