/*
 * Draws the post filter panel inside a dropdown menu's column, with fixed padding and the price
 * and product entries it is given. The subcategory slot can only ever be null, because its type is
 * Nothing?. Dismissing the panel is reported upward through showFilterView(false), and this class
 * keeps no visibility state of its own.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.stickitUi.view.FilterEntry
import com.pellavio.cherrypic.stickitUi.view.StickitPostFilter

internal class FilterMenuContent(
    private val subcategoryFilter: Nothing?,
    private val priceFilter: FilterEntry<EFilterHomePrice>,
    private val productFilter: FilterEntry<EFilterHomeProduct>,
    private val showFilterView: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        StickitPostFilter(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 26.dp),
            subcategoryFilter = subcategoryFilter,
            priceFilter = priceFilter,
            productFilter = productFilter,
            onDismissRequest = { showFilterView(false) },
        )
    }
}
