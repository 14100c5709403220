/*
 * Fills a calendar row slot with blank space that takes one weighted share of the row's width.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun RowScope.CalendarNextMonthDateView() {
    Spacer(modifier = Modifier.weight(1f))
}
