/*
 * Wraps caller content in a dialog-styled card for the canvas guide. The card is a white surface
 * with 8dp rounded corners, a 4dp shadow and a 1dp gray border, and it has no dismiss or click
 * handling of its own.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
internal fun GuideFakeDialog(modifier: Modifier, content: @Composable () -> Unit) {
    // Size and placement come wholly from the caller's modifier, chained onto an empty Modifier.
    CherrypicNewSurface(
        modifier = Modifier.then(modifier),
        shape = RoundedCornerShape(8.dp),
        color = CHERRYPIC_TRUE_WHITE,
        shadowElevation = 4.dp,
        border = BorderStroke(1.dp, STICKIT_GRAY90),
        content = content,
    )
}
