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

/**
 * Dropdown body for tablets; the same filter as FilterSheetContent, but invoked with the menu's
 * ColumnScope as its first argument.
 */
internal class FilterMenuContent(
    private val subcategoryFilter: Nothing?,
    private val priceFilter: FilterEntry<EFilterHomePrice>,
    private val productFilter: FilterEntry<EFilterHomeProduct>,
    private val showFilterView: (Boolean) -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // The ColumnScope receiver goes unused; layout and padding are identical to the sheet
        // version.
        StickitPostFilter(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 26.dp),
            subcategoryFilterEntry = subcategoryFilter,
            priceFilterEntry = priceFilter,
            productTypeFilterEntry = productFilter,
            onClose = { showFilterView(false) },
        )
    }
}
