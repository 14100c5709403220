/*
 * Writes a measured layout's width into a shared Compose state in dp.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class WidthUpdater(
    private val width: MutableState<Dp>,
    private val density: Density,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // The layout size is in pixels, so the density converts it; for example, 1080 px at
        // density 3 gives 360 dp.
        width.value = with(density) {
            (coordinates.size.width).toDp()
        }
    }
}
