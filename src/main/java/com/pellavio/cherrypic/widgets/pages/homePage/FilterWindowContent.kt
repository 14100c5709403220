/*
 * Builds and returns a composable lambda for the home page filter window. When invoked inside
 * composition, the lambda reads the visibility state and the view model's current subcategory,
 * product and price values. From these it builds one filter entry per dimension. Each entry writes
 * a choice back through the matching view model setter. The entries are shown in a bottom sheet on
 * phones or a dropdown menu on tablets. Every dismissal path calls showFilterWindow(false) and
 * leaves it to the caller to update the visibility state.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.stickitUi.view.FilterEntry
import com.pellavio.cherrypic.stickitUi.view.StickitPostFilter
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet

/**
 * The caller must invoke the returned lambda from a composable context; it keeps references to the
 * given state, view model and callback rather than copies of their values.
 */
internal fun FilterWindowContent(
    filterWindowVisibility: MutableState<Boolean>,
    viewModel: NewHomeViewModel,
    showFilterWindow: (Boolean) -> Unit
): @Composable () -> Unit {

    return {
        // Because MutableState is a Compose state, reading value here makes the lambda recompose
        // when visibility flips; while it is false nothing is drawn.
        if (filterWindowVisibility.value) {
            val subcategory = viewModel.subcategory.value
            // A null subcategory yields a null sort entry, which is passed on as is; otherwise the
            // entry offers every ESubcategoryHome value with the current one selected.
            val filterBySort = if (subcategory != null) {
                FilterEntry(
                    titleTextRes = R.string.home_page_filter_title_sort,
                    selected = subcategory,
                    selectItem = { viewModel.setSubcategory(it) },
                    entries = ESubcategoryHome.values(),
                )
            } else null

            // Product and price entries are built on every pass, whatever the subcategory state,
            // and list all values of their enums.
            val filterByProduct = FilterEntry(
                titleTextRes = R.string.home_page_filter_title_product,
                selected = viewModel.productFilter.value,
                selectItem = { viewModel.setProductFilter(it) },
                entries = EFilterHomeProduct.values(),
            )
            val filterByPrice = FilterEntry(
                titleTextRes = R.string.home_page_filter_title_price,
                selected = viewModel.priceFilter.value,
                selectItem = { viewModel.setPriceFilter(it) },
                entries = EFilterHomePrice.values(),
            )

            // Phones show the filters in a bottom sheet, tablets in a dropdown menu
            if (!isTablet()) {
                // Both branches pass the same padding, entries and dismiss callback, so the filter
                // content is identical and only its container differs.
                CherrypicNewBottomSheet(
                    tag = "filterBottomSheet",
                    onDismiss = remember(showFilterWindow) { { showFilterWindow(false) } },
                    content = { StickitPostFilter(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 26.dp),
                        subcategoryFilter = filterBySort,
                        priceFilter = filterByPrice,
                        productFilter = filterByProduct,
                        onDismissRequest = { showFilterWindow(false) },)
                    },
                )
            } else {
                // Here expanded is always true, since this code runs only after the visibility
                // check; the menu closes when the caller sets the state to false and the outer if
                // drops it.
                DropdownMenu(
                    expanded = filterWindowVisibility.value,
                    onDismissRequest = remember(showFilterWindow) { { showFilterWindow(false) } },
                    content = {
                        StickitPostFilter(
                            modifier = Modifier
                                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 26.dp),
                            subcategoryFilter = filterBySort,
                            priceFilter = filterByPrice,
                            productFilter = filterByProduct,
                            onDismissRequest = { showFilterWindow(false) },
                        )
                    },
                )

            }
        }
    }
}
