/*
 * Draws an empty 18dp-tall bar with only its bottom corners rounded at 5dp, filled with the header
 * background color constant, so it can close off the bottom of a table.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
fun MyActivityLogTableFooter(modifier: Modifier = Modifier) {
    // The caller's modifier is chained after the fixed height, so its own size modifiers take
    // effect after it; content is empty, so only the shape and fill show.
    CherrypicNewSurface(
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomStart = 5.dp,
            bottomEnd = 5.dp
        ),
        backgroundColor = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR,
        modifier = Modifier
            .height(18.dp)
            .then(modifier),
        content = {}
    )
}
