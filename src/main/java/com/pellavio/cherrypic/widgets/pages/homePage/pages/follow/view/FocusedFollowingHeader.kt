package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Declared on BoxScope, so it can only be called inside a Box; the receiver itself is not used in
 * the body.
 */
@Composable
fun BoxScope.AlarmIcon(
    color: Color
){
    // Size is fixed at 22 by 40 dp, and only the tint changes with the caller's color.
    CherrypicNewIcon(
        iconId = R.drawable.ic_home_appbar_action_alarm,
        width = 22.dp,
        height = 40.dp,
        contentColor = color
    )
}
