/*
 * Acts on the launch deep link at most once, guarded by the shared flag. An extra that parses as
 * an app link navigates inside the app, and any other non-empty string opens in a web browser.
 */
package com.pellavio.cherrypic.application.activity

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.application.navigation.navigateToDestination
import com.pellavio.cherrypic.application.navigation.parseAppLink
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink

/**
 * Handles deep link processing
 */
class DeeplinkHandler(
    private val initValue: MutableState<Boolean>,
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        if (!initValue.value) {
            val deeplink = activity.intent.getStringExtra("deeplink")
            val appLink = parseAppLink(deeplink)
            if (appLink != null) {
                activity.navController.navigateToDestination(appLink) {}
            } else if (deeplink != null && deeplink.isNotEmpty())
                activity.openWebBrowserIntentByStringLink(deeplink)
            // Removing the extra and setting the flag stops a later call from acting on the same
            // link again.
            activity.intent.removeExtra("deeplink")
            initValue.value = true
        }
    }
}
