/*
 * Builds a shape factory that returns the same 8dp rounded corners whatever the flag.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

val eightDpRoundedShape: (Boolean) -> Shape = { RoundedCornerShape(8.dp) }
