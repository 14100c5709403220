/*
 * Shows a page with a back button and title above text from the view model. The load is started
 * once, guarded by the initialized flag that CherrypicComposableBase hands in. The text reads
 * businessInformation.value, so the page recomposes when the view model fills that state.
 */
package com.pellavio.cherrypic.widgets.pages.metaInfomationPages.businessInformationPage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

/** "business_info": the business information text of the meta info, loaded once when the page opens. */
@Composable
fun BusinessInformationComposable(popBack: () -> Unit) {
    // The error and disconnect handlers are read here, in the composable body, and are passed to
    // the view model's load call.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    CherrypicComposableBase { isInitialized, setInitialized ->
        val viewModel = getBusinessInformationViewModel()
        // Calling setInitialized changes the key and restarts this effect. The check inside stops
        // a second load, so later recompositions do not reload the text.
        LaunchedEffect(isInitialized) {
            if (!isInitialized) {
                viewModel.loadBusinessInformation(onError, onDisconnected)
                setInitialized()
            }
        }
        // The "business_info" route is the one the document comment names.
        CherrypicPageBase(route = "business_info") {
            Column(Modifier.fillMaxSize()) {
                CherrypicNewBackButton(Modifier.padding(horizontal = 16.dp, vertical = 12.dp), onClick = popBack, tag = "business_info_back") {
                    CherrypicNewText(R.string.business_information_page_action_bar_title, color = CHERRYPIC_TRUE_BLACK, fontSize = 18f, lineHeight = 26f)
                }
                // Only this text has verticalScroll, so long business information scrolls while
                // the back button stays in place.
                CherrypicNewText(
                    viewModel.businessInformation.value,
                    Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 12.dp),
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 14f,
                    lineHeight = 22f,
                )
            }
        }
    }
}
