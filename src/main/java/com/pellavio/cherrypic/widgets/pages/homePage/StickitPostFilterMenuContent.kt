/*
 * Draws the same filter content as StickitPostFilterContent, but invoke takes a ColumnScope
 * parameter. With it, the function can stand in for content slots whose lambda has a ColumnScope
 * receiver, such as a DropdownMenu's.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.stickitUi.view.FilterEntry
import com.pellavio.cherrypic.stickitUi.view.StickitPostFilter

internal class StickitPostFilterMenuContent(
    private val subcategoryFilter: FilterEntry<ESubcategoryHome>?,
    private val priceFilter: FilterEntry<EFilterHomePrice>?,
    private val productFilter: FilterEntry<EFilterHomeProduct>?,
    private val showFilterWindow: (Boolean) -> Unit,
) {

    /**
     * A function type with a ColumnScope receiver can be supplied by one that takes ColumnScope as
     * its first parameter. That is why this signature matches a ColumnScope.() -> Unit slot.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        // The padding and the dismiss handler, which passes false, match StickitPostFilterContent.
        // A change in one class has to be copied to the other to keep them alike.
        StickitPostFilter(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 26.dp),
            subcategoryFilter = subcategoryFilter,
            priceFilter = priceFilter,
            productFilter = productFilter,
            onDismissRequest = { showFilterWindow(false) },
        )
    }
}
