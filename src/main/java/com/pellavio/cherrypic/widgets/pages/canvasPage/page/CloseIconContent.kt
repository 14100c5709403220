/*
 * Draws the close icon as a composable object: the foreground color is fixed when the object is
 * built, and each invocation passes it to CherrypicNewIcon with an 8dp size and a 20dp touch size.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

import anse.yeeun.stickit.ui.R

class CloseIconContent(
    private val buttonFgColor: Color
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        CherrypicNewIcon(
            iconRes = R.drawable.ic_fg_close,
            size = 8.dp,
            touchSize = 20.dp,
            color = buttonFgColor,
        )
    }
}
