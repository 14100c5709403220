/*
 * Draws the user page header's home icon inside a box scope, sharing the alarm icon's 30 dp outer
 * size with a smaller glyph.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

// 홈 이동 아이콘입니다. 버튼이 넘겨주는 색상은 사용하지 않습니다.
@Composable
internal fun BoxScope.UserPageHeaderHomeIcon(
    themeTint: Color,
) {
    // Unlike the alarm icon, no tint argument is passed, so the drawable keeps CherrypicNewIcon's
    // default tint whatever the theme.
    CherrypicNewIcon(
        iconResource = R.drawable.user_page_home_icon,
        size = 30.dp,
        iconSize = 14.dp,
    )
}
