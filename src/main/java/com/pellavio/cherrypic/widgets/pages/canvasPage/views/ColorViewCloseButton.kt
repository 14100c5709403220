/*
 * Renders StickitDialogCloseButton within a RowScope and wires its onClick to colorViewCloseClick,
 * whose body is empty.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton

val colorViewCloseButton: @Composable RowScope.() -> Unit = {
    StickitDialogCloseButton(
        onClick = colorViewCloseClick,
    )
}
