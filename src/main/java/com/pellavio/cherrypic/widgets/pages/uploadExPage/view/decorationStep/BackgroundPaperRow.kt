/*
 * Builds a lazy-list block that emits one paper item per background asset. The item whose index
 * equals the view model's current page is marked selected, and selecting an item switches to that
 * page.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.widgets.pages.uploadExPage.UploadExViewModel
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep.BackgroundAssetValue
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep.PaperEditItem

fun BackgroundPaperRow(viewModel: UploadExViewModel): LazyListScope.() -> Unit {
    return {
        // The list position doubles as the page number, so the selected check and the
        // setCurrentPage call both use it.
        itemsIndexed(viewModel.backgroundAssets) { index, background ->
            PaperEditItem(
                modifier = Modifier,
                selected = index == viewModel.currentPage.value,
                elevation = 0.dp,
                thumbnail = {
                    when (background) {
                        is BackgroundAssetValue.TemplateBackgroundValue -> background.id
                        is BackgroundAssetValue.GalleryBackgroundValue -> background.uri
                        else -> null
                    }
                },
                onSelect = {
                    viewModel.setCurrentPage(index)
                },
                null,
            )
        }
    }
}
