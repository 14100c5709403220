/*
 * Fills a lazy list with one PaperEditItem per background asset in the view model. The item whose
 * index equals the current page is marked selected. Each item gets remembered lambdas that fetch
 * its background, select its page or delete the current page.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.pages.uploadExPage.UploadExViewModelBase

private class BackgroundPagesContent(
    private val viewModel: UploadExViewModelBase,
    private val getPageBackgroundByIndex: (index: Int) -> Any?,
    @Suppress("unused")
    private val dirty: Int,
    private val setCurrentPage: (index: Int) -> Unit,
    private val deleteCurrentPage: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Read once, so the item count and every per-index lookup below use the same list
        // reference.
        val backgroundAssets = this.viewModel.backgroundAssets

        // With key = null the items are keyed by position, so anything remembered inside an item
        // stays with its index rather than with its asset.
        scope.items(
            count = backgroundAssets.size,
            key = null,
            // Reads the item but assigns no content type
            contentType = { index ->
                backgroundAssets[index]
                null
            },
            itemContent = { index ->
                val value = backgroundAssets[index]
                val isSelected = index == this.viewModel.currentPage.value
                val width = 0.dp
                val imageKey =
                    remember(this.getPageBackgroundByIndex, index) {
                        {
                            // The background is looked up each time the lambda is called, and the
                            // wrapper is rebuilt only when the getter or the index changes.
                            this.getPageBackgroundByIndex(index)
                        }
                    }
                val onClick =
                    remember(this.setCurrentPage, index) {
                        {
                            // Each item passes its own index, so tapping item 3 sets the current
                            // page to 3.
                            this.setCurrentPage(index)
                        }
                    }
                val onDelete =
                    if (index == this.viewModel.currentPage.value && 1 < this.viewModel.backgroundAssets.size) {
                        // Only the selected item gets a delete action, and only while more than
                        // one asset exists: with a single page, 1 < 1 is false and no item can
                        // delete.
                        remember(this.deleteCurrentPage) {
                            {
                                this.deleteCurrentPage()
                            }
                        }
                    } else {
                        // Every unselected item gets null instead of a delete callback.
                        null
                    }

                PaperEditItem(
                    isSelected = isSelected,
                    width = width,
                    imageKey = imageKey,
                    onClick = onClick,
                    onDelete = onDelete,
                )
            },
        )
    }
}
