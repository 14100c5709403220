/*
 * Builds the label slot for a home menu tab, showing the menu's tab name resource as centered,
 * semibold 18sp text.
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
 * The returned lambda takes tabColor from whoever draws the tab, so the caller decides the
 * selected or unselected colour. Padding is 12dp at the sides, 20dp at the bottom and none at the
 * top.
 */
internal fun menuTabContent(menu: EMenuHome): @Composable BoxScope.(tabColor: Color) -> Unit = { tabColor ->
    StickitText(
        menu.tabNameRes,
        modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 20.dp),
        color = tabColor,
        style = ETypographyStickit.newStyle(
            size = 18.sp,
            lineHeight = 21.sp,
            weight = FontWeight.SemiBold,
            align = TextAlign.Center
        )
    )
}
