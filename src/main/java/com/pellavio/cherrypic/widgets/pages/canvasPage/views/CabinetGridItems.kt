/*
 * Builds a lazy row with one weighted column per product in the view model's grid list, each
 * holding a product tile and, under the focused tile only, a pointer image. Tile callbacks send
 * likes to the favorite add or delete calls, taps to focusItem, and selection toggles to
 * selectItem or unSelectItem. Focus, folder and selected IDs are read from the view model on each
 * composition, while selectMode comes from the caller.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.ui.ETagSearchResult
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.CabinetItemProduct
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

/**
 * rowScope is the scope of an enclosing Row and is used only to give each column weight(1f).
 */
internal class CabinetGridItems(
    private val cabinetViewModel: MyCabinetViewModel,
    private val rowScope: RowScope,
    private val selectMode: MutableState<Boolean>,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val colorTheme: EStickitColorTheme,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // The count is taken from gridItemList.size, and each index is then used to read that same
        // list again for the tile, the focus pair and the selection check.
        return lazyRow.items(count = cabinetViewModel.gridItemList.size) { index ->
            Column(
                modifier = with(rowScope) {
                    Modifier
                        .weight(1f)
                }
            ) {
                // The fifth argument is true only when selectedFolderId equals -2L. Focus matches
                // by index, so tapping index 3 stores SaveablePairInt(3, product) and only that
                // column shows as focused.
                CabinetItemProduct(
                    cabinetViewModel.gridItemList[index],
                    Modifier
                        .size(64.dp)
                        .aspectRatio(1f),
                    ETagSearchResult.POST_GRID_ITEM.tag(),
                    { productId, liked ->
                        if (liked) cabinetViewModel.addFavoriteByProductId(productId, onError, onDisconnected)
                        else cabinetViewModel.deleteFavoriteByProductId(productId, onError, onDisconnected)
                    },
                    cabinetViewModel.selectedFolderId.value == -2L,
                    { cabinetViewModel.focusItem(SaveablePairInt(index, cabinetViewModel.gridItemList[index])) },
                    cabinetViewModel.focusedProduct.value?.first == index,
                    selectMode.value,
                    { productId, selected ->
                        if (selected) {
                            // Selection changes go by productId, and the tile's checked state is
                            // read back from selectedItemList.
                            cabinetViewModel.selectItem(productId)
                        } else {
                            cabinetViewModel.unSelectItem(productId)
                        }
                    },
                    cabinetViewModel.selectedItemList.contains(cabinetViewModel.gridItemList[index].productId)
                )
                // Pointer under the focused product; other items keep the same height with a spacer
                if (cabinetViewModel.focusedProduct.value?.first == index) {
                    // The box is 64dp wide like the tile, so BottomCenter places the 26 by 17dp
                    // pointer under the tile's middle, tinted with the theme's color60.
                    Box(
                        modifier = Modifier
                            .width(64.dp)
                            .height(25.dp)
                    ) {
                        CherrypicNewImage(
                            R.drawable.my_page_pointing_rectangle,
                            Modifier
                                .size(26.dp, 17.dp)
                                .align(Alignment.BottomCenter),
                            tintColor = colorTheme.color60
                        )
                    }
                } else {
                    Spacer(modifier = Modifier.height(25.dp))
                }
            }
        }
    }
}
