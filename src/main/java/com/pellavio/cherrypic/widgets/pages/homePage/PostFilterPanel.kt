/*
 * Renders the post filter with the three filter entries and a dismiss callback that hides the
 * window by passing false. Unlike the column variant, it has no ColumnScope receiver, so it can be
 * placed in any composable content.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.stickitUi.view.FilterEntry
import com.pellavio.cherrypic.stickitUi.view.StickitPostFilter

@Composable
internal fun PostFilterPanel(
    subcategoryFilter: FilterEntry<ESubcategoryHome>,
    priceFilter: FilterEntry<EFilterHomePrice>,
    productFilter: FilterEntry<EFilterHomeProduct>,
    showFilterWindow: (Boolean) -> Unit
) {
    // Padding is 20dp on the start, top and end and 26dp at the bottom.
    StickitPostFilter(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 20.dp,
            end = 20.dp,
            bottom = 26.dp
        ),
        subcategoryFilter = subcategoryFilter,
        priceFilter = priceFilter,
        productFilter = productFilter,
        onDismissRequest = remember(showFilterWindow) { DismissFilterWindow(showFilterWindow) }
    )
}
