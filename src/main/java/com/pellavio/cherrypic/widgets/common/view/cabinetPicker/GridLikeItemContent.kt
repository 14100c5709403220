/*
 * Draws one product cell of a grid row: a product tile, then a 10 dp strip beneath it. The tile's
 * flags are read from the view model on each composition (the folder ID test, focused index,
 * membership in the selected list and select mode), and its callbacks are small action objects
 * that write back to that same view model. When this cell's index is the focused one, the strip
 * holds a small pointer image tinted with the color manager's color60; otherwise it is an empty
 * spacer of equal height, so focused and unfocused cells stay the same height.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.data.ui.ETagSearchResult
import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.CabinetItemProduct
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

@Composable
internal fun GridLikeItemContent(
    gridItemValue: CalculatedGridItemValue,
    gridLikeView: RowScope,
    item: CabinetProductValue,
    i: Int,
    cabinetViewModel: MyCabinetViewModel,
    selectViewVisibility: State<Boolean>,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    colorManager: CherrypicColorManager
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The tile is sized from gridItemValue.itemSize, the same width given to the pointer box
        // below, so the pointer centers under the tile.
        CabinetItemProduct(
            product = item,
            modifier = Modifier
                .size(gridItemValue.itemSize)
                .aspectRatio(1f),
            tag = ETagSearchResult.POST_GRID_ITEM.tag(),
            setFavorite = FavoriteToggle(
                item = item,
                cabinetViewModel = cabinetViewModel,
                onError = onError,
                onDisconnected = onDisconnected
            ),
            isDeleted = (cabinetViewModel.selectedFolderId.value == -2L),
            setFocused = FocusItemAction(
                cabinetViewModel = cabinetViewModel,
                index = i,
                item = item
            ),
            isFocused = (cabinetViewModel.focusedProduct.value?.first == i),
            selectMode = selectViewVisibility.value,
            setSelected = ItemSelectionToggle(cabinetViewModel = cabinetViewModel, item = item),
            isSelected = (cabinetViewModel.selectedItemList.contains(item.productId))
        )
        // Same test as the isFocused argument, so the pointer shows exactly under the tile drawn
        // as focused; a null focusedProduct leaves every cell without it.
        if (cabinetViewModel.focusedProduct.value?.first == i) {
            Box(
                Modifier.width(gridItemValue.itemSize).height(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // BottomCenter inside the 10 dp box puts the 9 dp-tall pointer at the bottom,
                // leaving a 1 dp gap between it and the tile.
                CherrypicNewImage(
                    imageId = R.drawable.my_page_pointing_rectangle,
                    modifier = Modifier
                        .size(14.dp, 9.dp)
                        .align(Alignment.BottomCenter),
                    tint = colorManager.color60
                )
            }
        } else {
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
