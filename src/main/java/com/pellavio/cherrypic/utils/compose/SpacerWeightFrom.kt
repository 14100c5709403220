/*
 * Spacer helpers for Column and Row that take all leftover space but never shrink below a fixed
 * minimum.
 */
package com.pellavio.cherrypic.utils.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.SpacerWeightFrom(minHeight: Dp = 0.dp) {
    Spacer(Modifier.weight(1f))
    // This fixed spacer keeps the minimum even when the weighted one gets zero space; with the
    // 0.dp default it adds nothing.
    Spacer(Modifier.height(minHeight))
}

@Composable
fun RowScope.SpacerWeightFrom(minWidth: Dp = 0.dp) {
    Spacer(Modifier.weight(1f))
    Spacer(Modifier.width(minWidth))
}

@Composable
@JvmName("spacerWeightFromOf")
fun SpacerWeightFrom(scope: ColumnScope, minHeight: Dp = 0.dp) = scope.SpacerWeightFrom(minHeight)
