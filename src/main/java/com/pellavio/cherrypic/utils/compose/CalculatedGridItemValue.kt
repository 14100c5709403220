/*
 * Holds a grid's computed item size, column count, padding and spacing.
 */
package com.pellavio.cherrypic.utils.compose

import androidx.compose.ui.unit.Dp

data class CalculatedGridItemValue(
    val itemSize: Dp,
    val itemCount: Int,
    val padding: Dp,
    val spacing: Dp
)
