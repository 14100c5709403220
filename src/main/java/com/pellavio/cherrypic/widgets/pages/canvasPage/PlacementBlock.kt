/*
 * Placement lambda that places its child shifted left by half its width, rounded, and 60 pixels
 * down.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

class PlacementBlock(
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit{
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // placeRelative mirrors x in right-to-left layouts. A width of 301 gives -150.5, which
        // roundToInt turns into x = -150.
        with(placementScope) { placeable.placeRelative(
            (-placeable.width * .5f).roundToInt(),
            60
        ) }

    }

}
