/*
 * Returns a Box-scoped composable slot that draws the 90 by 40dp logo, themed by the colour
 * manager.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.stickitUi.component.logo.StickitLogo

/**
 * stickitTheme.value is read when the lambda runs, not when stickitLogoContent is called, so each
 * composition uses the current theme.
 */
internal fun stickitLogoContent(colorManager: CherrypicColorManager): @Composable BoxScope.() -> Unit = {
    StickitLogo(
        size = DpSize(width = 90.dp, height = 40.dp),
        theme = colorManager.stickitTheme.value
    )
}
