/*
 * Lists the canvas tools, and Serializable lets a value pass through Java serialization.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import java.io.Serializable

enum class Tool : Serializable {
    PAINT, ERASE, LASSO, PICK, SPOID
}
