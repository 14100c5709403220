/*
 * Draws the post filter panel as bottom-sheet content with fixed padding and the given price and
 * product entries. Its subcategory slot only admits null. A dismiss from inside the panel calls
 * showFilterView(false).
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.stickitUi.view.FilterEntry
import com.pellavio.cherrypic.stickitUi.view.StickitPostFilter

internal class FilterSheetContent(
    private val subcategoryFilter: Nothing?,
    private val priceFilter: FilterEntry<EFilterHomePrice>,
    private val productFilter: FilterEntry<EFilterHomeProduct>,
    private val showFilterView: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        StickitPostFilter(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 26.dp),
            subcategoryFilter = subcategoryFilter,
            priceFilter = priceFilter,
            productFilter = productFilter,
            onDismissRequest = { showFilterView(false) },
        )
    }
}
