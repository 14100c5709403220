/*
 * Handles a tapped URL in a direct message. It first tries the URL as an app link and navigates
 * there with the view model's changeMap, and otherwise opens it in a web browser.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import com.pellavio.cherrypic.application.navigation.parseAppLink
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.utils.web.isHttpUrl
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink

class OnClickUrlCallback(
    private val navigateToDestination: (DestinationValue, Map<Long, UserChangesValue>) -> Unit,
    private val viewModel: DirectMessageViewModel,
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(url: String) {
        val appLink = parseAppLink(url)
        // App links take precedence over web links, and a string that is neither an app link nor
        // passes isHttpUrl is ignored.
        if (appLink != null) {
            navigateToDestination(appLink, viewModel.changeMap)
        } else if (url.isHttpUrl()) {
            context.openWebBrowserIntentByStringLink(url)
        }
    }
}
