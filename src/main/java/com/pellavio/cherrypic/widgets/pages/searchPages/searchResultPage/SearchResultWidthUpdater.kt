/*
 * Acts as a layout callback that converts the measured pixel width to Dp with the given density
 * and stores it in shared state. For example, 1080 px at density 3 stores 360.dp.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

data class SearchResultWidthUpdater(
    private val width: MutableState<Dp>,
    private val density: Density
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        with(density) {
            this@SearchResultWidthUpdater.width.value = coordinates.size.width.toDp()
        }
    }
}
