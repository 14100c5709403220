/*
 * Draws the post filter as a section inside a Column. It passes the price and product filter
 * entries straight to StickitPostFilter and turns a dismiss into showFilterView(false).
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.stickitUi.view.FilterEntry
import com.pellavio.cherrypic.stickitUi.view.StickitPostFilter

@Composable
internal fun ColumnScope.DropdownPostFilterSection(
    subcategoryFilter: Nothing?,
    priceFilter: FilterEntry<EFilterHomePrice>,
    productFilter: FilterEntry<EFilterHomeProduct>,
    showFilterView: (Boolean) -> Unit
) {
    StickitPostFilter(
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 26.dp),
        subcategoryFilter = subcategoryFilter,
        priceFilter = priceFilter,
        productFilter = productFilter,
        onDismissRequest = remember(showFilterView) { HideDropdownPostFilter(showFilterView) }
    )
}
