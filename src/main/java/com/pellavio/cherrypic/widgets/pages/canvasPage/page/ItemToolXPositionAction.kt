/*
 * Serves as a layout callback that reads the node's horizontal offset in root coordinates, in
 * pixels, and passes it to setItemToolX.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

internal class ItemToolXPositionAction(
    private val setItemToolX: (Float) -> Unit,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        setItemToolX(it.positionInRoot().x)
    }
}
