/*
 * Fills a lazy list with one PaperEditItem per entry in the view model's backgroundAssets, and
 * gives each row callbacks bound to its own index. The row whose index equals currentPage.value is
 * marked selected, and only that row can get a delete callback.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.widgets.pages.uploadExPage.UploadExViewModelBase

internal class BackgroundRowContent(
    private val viewModel: UploadExViewModelBase,
    private val getPageBackgroundByIndex: (
        Int
    ) -> Any,
    private val setCurrentPage: (
        Int
    ) -> Unit,
    private val deleteCurrentPage: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyRow: LazyListScope) {
        // No key is given, so items are identified by position, and index serves as the page
        // number passed to each callback.
        LazyRow.itemsIndexed(viewModel.backgroundAssets) { index, _ ->
            val onSetPage: () -> Unit = remember(getPageBackgroundByIndex, index) {
                { getPageBackgroundByIndex(index) }
            }
            // remember is keyed on the callback and the index, so a row keeps the same lambda
            // until either one changes.
            val onSelectPage: () -> Unit = remember(setCurrentPage, index) {
                { setCurrentPage(index) }
            }
            // Only the current page can be deleted, and only while more than one page exists
            val onDelete: (() -> Unit)? = if (index == viewModel.currentPage.value &&
                viewModel.backgroundAssets.size > 1
            ) {
                // Example: with three assets and current page 1, row 1 gets a delete callback and
                // rows 0 and 2 get null.
                remember(deleteCurrentPage) {
                    { deleteCurrentPage() }
                }
            } else null
            PaperEditItem(
                selected = index == viewModel.currentPage.value,
                onSetPage = onSetPage,
                onSelectPage = onSelectPage,
                onDelete = onDelete
            )
        }
    }
}
