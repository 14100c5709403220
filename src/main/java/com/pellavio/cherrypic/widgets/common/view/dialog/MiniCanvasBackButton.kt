/*
 * Shows a back button only while the scroll state can move backward, and on click jumps the scroll
 * straight to position zero.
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

internal class MiniCanvasBackButton(
    private val scrollState: ScrollState,
    private val scope: CoroutineScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When the scroll is already at the start, nothing is composed, so the button disappears
        // rather than sitting idle.
        if (scrollState.canScrollBackward) {
            // scrollTo suspends, so the click launches it in the supplied scope, and it jumps at
            // once rather than animating.
            CherrypicNewIconButton(
                iconRes = R.drawable.ic_back,
                modifier = Modifier.padding(top = 10.dp, bottom = 22.dp),
                iconSize = 24.dp,
                size = 40.dp,
                onClick = {
                    scope.launch { scrollState.scrollTo(0) }
                },
                tintColor = CHERRYPIC_GRAY_300,
            )
        }
    }
}
