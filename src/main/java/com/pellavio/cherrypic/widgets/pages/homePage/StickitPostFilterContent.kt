/*
 * Holds three filter entries and a visibility callback. When called from composition, it draws
 * StickitPostFilter with the same padding FilterWindowContent uses inline. Its dismiss handler
 * passes false to the callback.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.stickitUi.view.FilterEntry
import com.pellavio.cherrypic.stickitUi.view.StickitPostFilter

internal class StickitPostFilterContent(
    private val subcategoryFilter: FilterEntry<ESubcategoryHome>?,
    private val priceFilter: FilterEntry<EFilterHomePrice>?,
    private val productFilter: FilterEntry<EFilterHomeProduct>?,
    private val showFilterWindow: (Boolean) -> Unit,
) {

    /**
     * The operator form lets an instance be called like a function, as content(), but only from
     * inside composition.
     */
    @Composable
    operator fun invoke(
    ) {
        // Any of the three entries may be null and is forwarded unchanged; dismissing never
        // touches the entries, only the callback.
        StickitPostFilter(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 26.dp),
            subcategoryFilter = subcategoryFilter,
            priceFilter = priceFilter,
            productFilter = productFilter,
            onDismissRequest = { showFilterWindow(false) },
        )
    }
}
