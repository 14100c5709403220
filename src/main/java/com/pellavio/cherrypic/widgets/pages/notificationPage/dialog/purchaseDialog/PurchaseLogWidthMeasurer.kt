/*
 * Layout callback that converts a measured column's pixel width to Dp using the given density and
 * stores it in the shared width state.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class PurchaseLogWidthMeasurer(
    private val density: Density,
    private val width: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(textColumnCoord: LayoutCoordinates) {
        // For example, 540 px at density 2.0 gives 270.dp.
        val tempColumnWidth = with(density) { textColumnCoord.size.width.toDp() }

        width.value = tempColumnWidth
    }
}
