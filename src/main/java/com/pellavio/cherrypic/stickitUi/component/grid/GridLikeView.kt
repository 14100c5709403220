/*
 * Lays out a list as a grid inside a lazy list: items are grouped into rows of `step` cells. Each
 * row is followed by the caller's expanded content for that row's index range and a spacing gap,
 * and spacer items sit above and below the grid. The pin variant puts one optional extra item
 * ahead of the list by shifting every index down by one.
 */
package com.pellavio.cherrypic.stickitUi.component.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue

fun <T> LazyListScope.gridLikeView(
    itemList: List<T>,
    calculatedGridItemValue: CalculatedGridItemValue,
    expandedContent: @Composable (IntRange) -> Unit = {},
    itemView: @Composable RowScope.(item: T, index: Int) -> Unit,
) {
    val (gridItemSize, step, padding, spacing) = calculatedGridItemValue

    item { Spacer(Modifier.height(spacing)) }
    // The row count rounds up: 7 items with step 3 gives 2 + 1 = 3 rows. A step of 0 throws
    // ArithmeticException.
    items(
        (itemList.size / step) + if (itemList.size % step > 0) 1 else 0
    ) { index ->
        val currentIndices = index * step until (index * step) + step
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(
                start = padding,
                end = padding
            ),
        ) {
            for (indices in currentIndices) {
                // Past the end, getOrNull yields null, so the last row is padded with weighted
                // spacers: for 7 items and step 3, row 2 covers 6..8, and cells 7 and 8 stay
                // empty.
                val item = itemList.getOrNull(indices)
                if (item != null) {
                    itemView(item, indices)
                } else {
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
        // The range can reach past the list's end, so consumers must bound-check.
        expandedContent(currentIndices)
        Spacer(Modifier.height(spacing))
    }
    item { Spacer(Modifier.height(spacing)) }
}

fun <T> LazyListScope.gridLikeViewWithPin(
    pin: State<T?>,
    itemList: List<T>,
    calculatedGridItemValue: CalculatedGridItemValue,
    expandedContent: @Composable (IntRange) -> Unit = {},
    itemView: @Composable RowScope.(item: T, index: Int) -> Unit,
) {
    val (gridItemSize, step, padding, spacing) = calculatedGridItemValue

    item { Spacer(Modifier.height(spacing)) }
    // The pin counts as one extra cell: 7 items plus a pin with step 3 gives 8 / 3 + 1 = 3 rows.
    // Row 0 covers -1..1 and row 1 covers 2..4.
    items(
        (((itemList.size + if (pin.value != null) 1 else 0) / step))
                + if ((itemList.size + if (pin.value != null) 1 else 0) % step > 0) 1 else 0
    ) { index ->
        // When a pin is present every row is shifted by one; index -1 stands for the pinned item.
        val currentIndices =
            index * step - (if (pin.value != null) 1 else 0) until (index * step - (if (pin.value != null) 1 else 0)) + step
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(
                start = padding,
                end = padding
            ),
        ) {
            for (indices in currentIndices) {
                // A pin of null leaves its cell as a spacer.
                val item = if (indices == -1) pin.value else itemList.getOrNull(indices)
                if (item != null) {
                    itemView(item, indices)
                } else {
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
        // With a pin, the first row's range starts at -1.
        expandedContent(currentIndices)
        Spacer(Modifier.height(spacing))
    }
    item { Spacer(Modifier.height(spacing)) }
}
