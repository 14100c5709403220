package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Same content as cabinetFinishButtonText: same string, padding and style. A change to one should be
 * made to the other if the two buttons are to stay identical.
 */
val cabinetViewLambda2: @Composable BoxScope.(Color) -> Unit = { textColor ->
    StickitText(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 7.dp),
        text = R.string.my_page_select_button_finish,
        style =
            ETypographyStickit.newStyle(
                size = 16.sp,
                lineHeight = 20.sp,
                weight = FontWeight.W700,
                align = TextAlign.Center,
            ),
        color = textColor,
    )
}
