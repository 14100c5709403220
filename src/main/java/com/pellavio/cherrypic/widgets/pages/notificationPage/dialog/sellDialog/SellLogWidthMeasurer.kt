/*
 * Layout callback that converts a composable's measured pixel width to Dp using the supplied
 * density and writes it into the shared state, so readers of that state see the new width.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class SellLogWidthMeasurer(
    private val density: Density,
    private val width: MutableState<Dp>
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        with(density) {
            width.value = coordinates.size.width.toDp()
        }
    }
}
