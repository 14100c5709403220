/*
 * Computes the image width inside a BoxWithConstraints: the largest 9:16 portrait width that fits
 * the box after fixed margins.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 컴포저블 이미지가 차지할 넓이를 구하기 위한 메서드
 */
internal class WidthDp(
    private val scope: BoxWithConstraintsScope,
) : () -> Dp {
    override fun invoke(): Dp {
        return with(scope) {
            val widgetMaxHeight = maxHeight - 32.dp - 28.dp
            val widgetMaxWidth = maxWidth - 40.dp
            // E.g. a 700x500dp box gives min(640*9/16=360, 460) = 360dp.
            return minOf(widgetMaxHeight * 9 / 16, widgetMaxWidth)
        }
    }
}
