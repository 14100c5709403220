/*
 * Holds two composable lambdas that each draw the common_button_next string resource inside a
 * BoxScope, using the text color passed in by the caller. Both use 18sp text with a 26sp line
 * height, weight W600, centered alignment and 10dp horizontal padding.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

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

public object ComposableSingletonsSelectStickerImageViewKt {
    @JvmField
    public var lambda1: @Composable BoxScope.(Color) -> Unit = @Composable { color: Color ->
        StickitText(
            stringResId = R.string.common_button_next,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = color,
            style = ETypographyStickit.newStyle(
                size = 18.sp,
                lineHeight = 26.sp,
                fontWeight = FontWeight.W600,
                align = TextAlign.Center,
            ),
        )
    }

    /**
     * This draws the same content with the same style as lambda1, but it is a separate field.
     * Edits to one do not carry over, so a style change must be made in both.
     */
    @JvmField
    public var lambda2: @Composable BoxScope.(Color) -> Unit = @Composable { color: Color ->
        StickitText(
            stringResId = R.string.common_button_next,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = color,
            style = ETypographyStickit.newStyle(
                size = 18.sp,
                lineHeight = 26.sp,
                fontWeight = FontWeight.W600,
                align = TextAlign.Center,
            ),
        )
    }
}
