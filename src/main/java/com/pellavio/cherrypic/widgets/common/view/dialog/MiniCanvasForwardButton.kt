/*
 * Shows a forward button that, when clicked, jumps the scroll to its end position.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_300
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MiniCanvasForwardButton(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unlike the back button, this one is always composed with no canScrollForward check, so a
        // click at the end leaves the position unchanged.
        CherrypicNewIconButton(
            iconRes = R.drawable.ic_next,
            modifier = Modifier.padding(top = 10.dp, bottom = 22.dp),
            iconSize = 24.dp,
            size = 40.dp,
            onClick = {
                scope.launch {
                    // maxValue is the furthest scroll offset, and scrollTo is a suspend call,
                    // hence the launch in the given scope.
                    scrollState.scrollTo(scrollState.maxValue)
                }
            },
            tintColor = CHERRYPIC_GRAY_300,
        )
    }
}
