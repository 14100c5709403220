/*
 * Draws one horizontally scrolling row of 64dp stickers, one for each entry of the item list held
 * in the pair's second value, with each sticker clickable. The class implements a composable
 * lambda type, so an instance can be passed wherever composable content is expected. Its view
 * model and three callbacks are passed unchanged to a CabinetViewPhoneDownloadItem built for each
 * item, which serves as that sticker's click handler.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.CabinetItemProductSticker
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

import java.io.File

internal class CabinetViewPhoneRow(
    private val spi: SaveablePairInt<CabinetProductValue>,
    private val cabinetViewModel: MyCabinetViewModel,
    private val onDisconnected: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDismiss: (Pair<File, ItemInfo>) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val pd = spi.second
        val list = pd.itemList
        // A row 84dp high with stickers centered vertically leaves 10dp above and below each 64dp
        // sticker: 84 minus 64 is 20, split in two.
        Row(
            modifier = Modifier.height(84.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This fixed 78dp gap pushes the list away from the row's start, and weight(1f) gives
            // the LazyRow all the width that remains.
            Spacer(modifier = Modifier.width(78.dp))
            LazyRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Items are read by index, so an empty itemList draws only the gap and an empty
                // list area.
                items(list.size) { idx ->
                    val value = list[idx]
                    // Each sticker gets its own click handler built from that item, so a tap acts
                    // on the sticker that was tapped.
                    CabinetItemProductSticker(
                        modifier = Modifier.clickable(
                            onClick = CabinetViewPhoneDownloadItem(
                                cabinetViewModel = cabinetViewModel,
                                item = value,
                                onDisconnected = onDisconnected,
                                onError = onError,
                                onDismiss = onDismiss
                            )
                        ),
                        item = value,
                        size = DpSize(width = 64.dp, height = 64.dp)
                    )
                }
            }
        }
    }
}
