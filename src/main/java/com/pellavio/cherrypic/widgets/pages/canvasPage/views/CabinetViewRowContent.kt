/*
 * Draws one cabinet entry as a horizontal strip of 64dp product stickers, one for each element of
 * the pair's second value. Tapping a sticker runs a CabinetDownloadItem built from the view model,
 * the clicked item and the error, disconnect and dismiss callbacks. The dismiss callback takes a
 * File with its ItemInfo. The strip sits between fixed spacers, and the LazyRow scrolls when the
 * stickers overflow the width it is given.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.models.vo.CabinetProductItemValue
import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.CabinetItemProductSticker
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

import java.io.File

/**
 * Layout: Row(CenterVertically) >
 *   Spacer(106.dp) + LazyRow(weight 1f, padding v8, spacedBy 8.dp) { items } + Spacer(16.dp)
 */
internal class CabinetViewRowContent(
    private val pair: SaveablePairInt<CabinetProductValue>,
    private val cabinetViewModel: MyCabinetViewModel,
    private val onDisconnected: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDismiss: (Pair<File, ItemInfo>) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the LazyRow whatever width the two fixed spacers leave, so a 360dp
            // row leaves 360 - 106 - 16 = 238dp, which fits about three 64dp stickers with 8dp
            // gaps before scrolling.
            Spacer(modifier = Modifier.width(106.dp))
            LazyRow(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Items are addressed by index, so the lazy list has exactly itemList.size slots,
                // and an empty list shows only the spacers.
                items(
                    count = pair.second.itemList.size,
                ) { id ->
                    val item = pair.second.itemList[id] as CabinetProductItemValue
                    // Each element is cast to CabinetProductItemValue, so an element of any other
                    // type throws ClassCastException while composing. A new CabinetDownloadItem is
                    // created each time the item composes and is used directly as the () -> Unit
                    // click handler.
                    CabinetItemProductSticker(
                        modifier = Modifier.clickable(
                            onClick = CabinetDownloadItem(
                                cabinetViewModel,
                                item,
                                onDisconnected,
                                onError,
                                onDismiss,
                            ),
                        ),
                        item = item,
                        size = DpSize(
                            width = 64.dp,
                            height = 64.dp,
                        ),
                    )
                }
            }
            // The trailing gap keeps the last sticker clear of the row's end edge.
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
