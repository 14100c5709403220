/*
 * Renders a home tab label inside the given BoxScope. The text comes from the stored menu entry's
 * tabNameRes, and the color is supplied by the caller on each call.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.menu.EMenuHome
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * menu is private and fixed, so showing a different tab label means creating a new instance.
 */
internal class StickitAppbarHomeTabContent(
    private val menu: EMenuHome,
    ) {
    @Composable
    fun invoke(boxScope: BoxScope, color: Color) {
        boxScope.run {
            StickitText(
                textResource = menu.tabNameRes,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                color = color,
                typography = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 21.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}
