/*
 * Layout callback that writes a node's pixel width, converted to Dp, into shared state each time
 * it is positioned, so readers of that state recompose.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// Stores the measured width, converted to Dp with the given Density.
internal class WidthMeasuredLambda(
    private val width: MutableState<Dp?>,
    private val density: Density,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Example: 1080 px at density 3 stores 360.dp.
        width.value = with(density) { coordinates.size.width.toDp() }
    }
}
