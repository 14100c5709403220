/*
 * Fills a lazy list scope with one PaperEditItem per background asset. The row whose index equals
 * the view model's current page is marked as selected. Each row gets remembered callbacks: one
 * loads its thumbnail by index, one makes that row the current page, and, on the selected row
 * only, one deletes the current page.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.widgets.pages.uploadExPage.UploadExViewModelBase

internal class BackgroundRowContent(
    private val viewModel: UploadExViewModelBase,
    private val getPageBackgroundByIndex: (Int) -> Any?,
    private val setCurrentPage: (Int) -> Unit,
    private val deleteCurrentPage: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        LazyRow: LazyListScope
    ) {
        // The asset list is read once per invocation and its size sets the row count. The delete
        // check reads the size again when each row is composed.
        val backgroundAssets = viewModel.backgroundAssets
        LazyRow.itemsIndexed(
            items = backgroundAssets,
            itemContent = { index, _ ->
                PaperEditItem(
                    selected = index == viewModel.currentPage.value,
                    thumbnail = remember(getPageBackgroundByIndex, index) {
                        // Remembered with the function and index as keys, so a row keeps the same
                        // lambda instance until either key changes.
                        object : Function0<Any?> {
                            override fun invoke(): Any? =
                                getPageBackgroundByIndex(index)
                        }
                    },
                    onSelect = remember(setCurrentPage, index) {
                        object : Function0<Unit> {
                            override fun invoke() {
                                setCurrentPage(index)
                            }
                        }
                    },
                    // Deleting is only offered on the selected page while more than one page exists.
                    onRemove = if (index == viewModel.currentPage.value && 1 < viewModel.backgroundAssets.size) remember(deleteCurrentPage) {
                        // For example, with three pages and page 1 current, only row 1 gets a
                        // remove action.
                        object : Function0<Unit> {
                            override fun invoke() {
                                deleteCurrentPage()
                            }
                        }
                    }
                    else
                        null
                )
            }
        )
    }
}
