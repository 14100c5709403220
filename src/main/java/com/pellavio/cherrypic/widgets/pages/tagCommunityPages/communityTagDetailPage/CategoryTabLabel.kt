/*
 * Renders one category's label as bold, centered text in the caller's color. The BoxScope receiver
 * means it can only be called inside Box content, though the body never uses that scope.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun BoxScope.CategoryTabLabel(
    category: ESubcategoryHome,
    color: Color
) {
    // The padding is 10dp on top and only 1dp at the bottom, which keeps the text low in the tab;
    // the 16sp text sits on a 24sp line height.
    StickitText(
        category.textRes,
        Modifier.padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 1.dp),
        color,
        ETypographyStickit.newStyle(16.sp, 24.sp, FontWeight(700), TextAlign.Center),
    )
}
