/*
 * Provides the share control as an unstyled StickitButtonNoStyle tagged "share" that centres the
 * app's share icon and calls onClick only when the button passes true. A separate icon slot draws
 * the UI module's share drawable at 24×40 dp, centred and untinted, for callers composing their
 * own button.
 */
package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.R as AppR
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle

val stickitShareButtonIcon: @Composable BoxScope.() -> Unit = {
    CherrypicNewIcon(
        res = R.drawable.all_share_button,
        modifier = Modifier.align(Alignment.Center),
        width = 24.dp,
        height = 40.dp,
    )
}

/**
 * Written as an expression body, so the composable is the StickitButtonNoStyle call itself.
 * Modifier.then(modifier) applies the caller's modifier unchanged.
 */
@Composable
fun StickitShareButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
)=StickitButtonNoStyle(modifier = Modifier.then(modifier),buttonTag = "share",onClick = {if(it) onClick()}){
    CherrypicNewIcon(AppR.drawable.all_share_icon, modifier = Modifier.align(Alignment.Center))
}
