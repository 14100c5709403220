/*
 * Draws the Stickit logo at a fixed 56 by 25 dp inside the given BoxScope, coloring it with the
 * color manager's current theme.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.stickitUi.component.logo.StickitLogo

internal class StickitAppbarLogoContent(
    val colorManager: CherrypicColorManager,
    ) {
    @Composable
    fun invoke(boxScope: BoxScope) {
        boxScope.run {
            StickitLogo(
                size = DpSize(56.dp, 25.dp),
                colorType = colorManager.stickitTheme.value
            )
        }
    }
}
