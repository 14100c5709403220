/*
 * Shows the home page's filter panel only while filterWindowVisibility is true. It offers sort,
 * product and price choices, reading the current picks from NewHomeViewModel and writing new picks
 * back through its setters. Phones get a bottom sheet and tablets get a dropdown menu. In both
 * cases, dismissing calls showFilterWindow(false), and the same callback is passed to the item
 * list as selectFilterOption.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.stickitUi.view.FilterEntry
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet

@Composable
internal fun FilterPanelContent(
    filterWindowVisibility: MutableState<Boolean>,
    viewModel: NewHomeViewModel,
    showFilterWindow: (Boolean) -> Unit
) {
    // While the panel is hidden nothing is composed. When it is shown and on each recomposition,
    // the sections are rebuilt from the view model's current values.
    if (filterWindowVisibility.value) {
        // Build the three filter sections
        val sortSection = viewModel.subcategory.value?.let { current ->
            FilterEntry(
                titleTextRes = R.string.home_page_filter_title_sort,
                selected = current,
                selectItem = { viewModel.setSubcategory(it) },
                entries = ESubcategoryHome.values()
            )
        }
        // The product and price sections always exist. Each lists every enum value and sends the
        // chosen one straight to the matching view model setter.
        val productSection = FilterEntry(
            titleTextRes = R.string.home_page_filter_title_product,
            selected = viewModel.productFilter.value,
            selectItem = { viewModel.setProductFilter(it) },
            entries = EFilterHomeProduct.values()
        )
        val priceSection = FilterEntry(
            titleTextRes = R.string.home_page_filter_title_price,
            selected = viewModel.priceFilter.value,
            selectItem = { viewModel.setPriceFilter(it) },
            entries = EFilterHomePrice.values()
        )

        // Each onDismissRequest is remembered with showFilterWindow as its key, so the same lambda
        // is reused across recompositions until a different callback arrives. Inside the dropdown
        // branch, expanded is always true because the enclosing check already required visibility.
        if (!isTablet()) {
            // Mobile: use bottom sheet
            CherrypicNewBottomSheet(
                onDismissRequest = remember(showFilterWindow) { { showFilterWindow(false) } },
                dataTestId = "filterBottomSheet",
                sheetContent = {
                    FilterSheetItems(
                        sort = sortSection,
                        price = priceSection,
                        product = productSection,
                        selectFilterOption = showFilterWindow
                    )
                }
            )
        } else {
            // Tablet: use a dropdown menu
            DropdownMenu(
                expanded = filterWindowVisibility.value,
                onDismissRequest = remember(showFilterWindow) { { showFilterWindow(false) } },
                content = {
                    FilterMenuItems(
                        sort = sortSection,
                        price = priceSection,
                        product = productSection,
                        selectFilterOption = showFilterWindow
                    )
                }
            )
        }
    }
}
