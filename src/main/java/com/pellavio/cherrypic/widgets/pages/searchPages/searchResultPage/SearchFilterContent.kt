/*
 * Composes the search-result filter UI only while the shared visibility State is true. On each
 * composition it builds fresh price and product FilterEntry objects from the view model's current
 * selections. Selections go to ProductFilterSelection or PriceFilterSelection, which get the view
 * model, the coroutine scope and the error and disconnect callbacks. The same two entries feed
 * either a bottom sheet or a dropdown menu, and every dismiss handler shown here calls
 * showFilterView(false).
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.stickitUi.view.FilterEntry
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet

import kotlinx.coroutines.CoroutineScope

internal class SearchFilterContent(
    private val filterViewVisibility: State<Boolean>,
    private val viewModel: SearchResultViewModel,
    private val showFilterView: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Reading the State's value subscribes this composable to it. While the value is false
        // nothing is emitted, so the sheet or menu leaves the composition.
        if (filterViewVisibility.value) {
            // The selected item is read from viewModel.productFilter at composition time, and the
            // options are every EFilterHomeProduct value. A null error message is turned into an
            // empty string before it reaches onError.
            val productFilterEntry =
                FilterEntry(
                    titleTextRes = R.string.home_page_filter_title_product,
                    selected = viewModel.productFilter.value,
                    selectItem = ProductFilterSelection(viewModel, scope, { onError(it ?: "") }, onDisconnected),
                    entries = EFilterHomeProduct.values(),
                )
            // Same shape as the product entry, but with the price title, the view model's price
            // selection and all EFilterHomePrice values.
            val priceFilterEntry =
                FilterEntry(
                    titleTextRes = R.string.home_page_filter_title_price,
                    selected = viewModel.priceFilter.value,
                    selectItem = PriceFilterSelection(viewModel, scope, { onError(it ?: "") }, onDisconnected),
                    entries = EFilterHomePrice.values(),
                )

            // Phones show the filter in a bottom sheet, tablets in a dropdown menu.
            if (!isTablet()) {
                // Dismissing the sheet and dismissing the content inside it both call
                // showFilterView(false).
                CherrypicNewBottomSheet(
                    onDismissRequest = { showFilterView(false) },
                    tag = "filterBottomSheet",
                ) {
                    // subcategoryFilter is null here because the parameter type Nothing? allows no
                    // other value.
                    FilterSheetContent(
                        subcategoryFilter = null,
                        priceFilter = priceFilterEntry,
                        productFilter = productFilterEntry,
                        showFilterView = showFilterView,
                    ).invoke()
                }
            } else {
                // expanded reads the same State, which is always true inside this branch, so the
                // menu closes when the outer if stops composing it.
                DropdownMenu(
                    expanded = filterViewVisibility.value,
                    onDismissRequest = { showFilterView(false) },
                ) {
                    // this is the menu's ColumnScope, which is passed on to FilterMenuContent.
                    FilterMenuContent(
                        subcategoryFilter = null,
                        priceFilter = priceFilterEntry,
                        productFilter = productFilterEntry,
                        showFilterView = showFilterView,
                    ).invoke(this)
                }
            }
        }
    }
}
