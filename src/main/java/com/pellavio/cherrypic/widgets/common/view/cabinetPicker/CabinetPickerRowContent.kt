/*
 * Draws a horizontal strip of stickers for the view model's focused product, but only when that
 * focused entry's index falls inside the given range. The class holds its dependencies, and
 * invoking it as a composable reads focusedProduct, checks it against the range, and lays out the
 * strip inside the ColumnScope it was given. Tapping a sticker asks the view model to download
 * that item. A successful download goes to addSticker with the file and item id, while failures go
 * to onDisconnected or onError.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.CabinetItemProductSticker
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import java.io.File

internal class CabinetPickerRowContent(
    private val columnScope: ColumnScope,
    private val cabinetViewModel: MyCabinetViewModel,
    private val gridItemValue: CalculatedGridItemValue,
    private val colorManager: CherrypicColorManager,
    private val onDisconnected: () -> Unit,
    private val onError: (errorMessage: String) -> Unit,
    private val addSticker: (imageFile: File, productId: Long) -> Unit,
) {
    @Composable
    operator fun invoke(range: IntRange) {
        // focusedProduct pairs an index (first) with a value whose itemList supplies the stickers;
        // when it is null, no strip is drawn.
        val focusedProduct = cabinetViewModel.focusedProduct.value

        // Example: with range 1..3, a focused index of 2 draws the strip, while an index of 5
        // draws nothing. Only the call whose range holds the index emits it.
        focusedProduct?.takeIf { range.contains(it.first) }?.let { focused ->
            CherrypicNewSurface(
                modifier = Modifier.padding(
                    bottom = gridItemValue.spacing,
                ),
                color = colorManager.color60,
            ) {
                // Modifier.align with a horizontal alignment exists only in ColumnScope, so
                // columnScope must be the scope the caller invokes this inside.
                LazyRow(
                    modifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    items(focused.second.itemList) { product ->
                        CabinetItemProductSticker(
                            modifier = Modifier
                                .stickitClickable("sticker${product.itemId}") {
                                    // The downloaded file reaches addSticker only through the
                                    // success callback, paired with the same itemId used for the
                                    // request.
                                    cabinetViewModel.downloadItem(
                                        product.itemId,
                                        { file -> addSticker(file, product.itemId) },
                                        onDisconnected,
                                        onError
                                    )
                                },
                            item = product,
                            size = DpSize(72.dp, 72.dp),
                            shape = RoundedCornerShape(6.dp),
                        )
                    }
                }
            }
        }
    }
}
