/*
 * Wraps a dismiss callback as a composable lambda with a RowScope argument that draws one
 * StickitDialogCloseButton. It ignores that scope and passes the stored callback to the button
 * unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton

private class ColorViewPopupCloseButtonFirst(
    private val onDismissRequest: () -> Unit,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        StickitDialogCloseButton(
            onDismissRequest = onDismissRequest
        )
    }
}
