/*
 * Draws the user page header's alarm action icon inside a box scope, handing the caller's
 * themeTint on as the icon's tint.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

// 알람 아이콘입니다.
@Composable
internal fun BoxScope.UserPageHeaderAlarmIcon(
    themeTint: Color,
) {
    // The outer size is 30 dp and the glyph is 16.5 dp, so the glyph is slightly larger than the
    // 14 dp home icon in the same 30 dp size.
    CherrypicNewIcon(
        iconResource = R.drawable.ic_home_appbar_action_alarm,
        size = 30.dp,
        iconSize = 16.5.dp,
        tint = themeTint,
    )
}
