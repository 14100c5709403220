/*
 * Draws a previous-month calendar cell as an equal-width column that holds only a gray divider at
 * its top.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Divider
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90

@Composable
fun RowScope.CalendarPrevMonthDateView() {
    // weight(1f) gives this cell the same share of the row as any other weight-1 cell.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With startIndent at 0dp, the 2dp line spans the full width of the cell.
        Divider(color = STICKIT_GRAY90, startIndent = 0.dp, thickness = 2.dp)
    }
}
