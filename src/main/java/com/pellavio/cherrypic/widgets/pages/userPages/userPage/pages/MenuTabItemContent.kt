/*
 * Renders a user page menu tab's label as a composable that takes a box scope and a text color, so
 * an instance can go where such a content lambda is expected. The text resource comes from the
 * menu entry, and the color is whatever the caller passes in. The padding and the bold, centered
 * 15sp style are fixed.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Label of a menu tab, drawn in the color supplied by the tab item.
private class MenuTabItemContent(
    private val menu: EMenuUserPage,
) : @Composable (BoxScope, Color) -> Unit {

    @Composable
    override fun invoke(
        boxScope: BoxScope,
        tabTextColor: Color,
    ) {
        // This uses the same padding and style as the label built inline in MenuTabItemsContent,
        // so changing one without the other makes tabs render differently.
        StickitText(
            resId = menu.textRes,
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 7.5.dp),
            color = tabTextColor,
            typography = ETypographyStickit.newStyle(
                fontSize = 15.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
            ),
        )
    }
}
