/*
 * Emits the cabinet's grid products into a lazy list, one column per product, laid out inside an
 * enclosing row. Each column shows the product thumbnail, with click, long-click and download
 * handlers built around the shared view model. Below it comes either a pointer image under the
 * focused product or a spacer. Selection, highlight and download availability are read from the
 * view model and selectMode each time an item composes, so the caller supplies the row scope and
 * keeps those states current.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.layout.Arrangement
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

internal class CabinetViewPhoneRowItems(
    private val cabinetViewModel: MyCabinetViewModel,
    private val rowScope: RowScope,
    private val selectMode: MutableState<Boolean>,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val colorTheme: EStickitColorTheme,
    ) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // The count comes from gridItemList.size when the list is emitted. With key null, Compose
        // uses each item's position as its key, so items are identified by index.
        lazyListScope.items(
            count = cabinetViewModel.gridItemList.size,
            key = null) { index: Int ->
            val item = cabinetViewModel.gridItemList[index]
            Column(
                modifier = with(rowScope) {
                    // Weight comes from the enclosing RowScope, so every column with weight 1 gets
                    // an equal share of the row width.
                    Modifier.weight(1F)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Download is enabled only when selectedFolderId is -2. The highlight shows when
                // focusedProduct's first element equals this index. The item counts as selected
                // when its productId is in selectedItemList. The long-click handler is given this
                // index.
                CabinetItemProduct(
                    product = item,
                    modifier = Modifier
                        .size(64.dp)
                        .aspectRatio(1F),
                    tag = "${ETagSearchResult.POST_GRID_ITEM.tag()}",
                    onClickRegistry = CabinetItemPrimaryAction(cabinetViewModel, onError, onDisconnected),
                    isDownloadEnabled = (
                            cabinetViewModel.selectedFolderId.value == -2L
                            ),
                    onLongClickRegistry = CabinetItemIndexAction(cabinetViewModel, index),
                    isHighlight = (
                            cabinetViewModel.focusedProduct
                                .value?.first == index
                            ),
                    selectMode = selectMode.value,
                    downloadFlowAction = CabinetItemSecondaryAction(cabinetViewModel),
                    selectedFlow = (
                            (cabinetViewModel.gridItemList[index]).productId
                                    in cabinetViewModel.selectedItemList
                            ),
                )
                // Pointer marker under the focused product; otherwise a spacer of the same height.
                if ((cabinetViewModel.focusedProduct.value?.first == index)) {
                    // The box matches the spacer's 25 dp, so the column height stays fixed when
                    // focus moves between items.
                    Box(
                        modifier = Modifier
                            .width(64.dp)
                            .height(25.dp),
                        contentAlignment = Alignment.TopStart
                    ) { 
                        // The pointer sits at the box's bottom centre, tinted with the theme's
                        // color60.
                        CherrypicNewImage(res = R.drawable.my_page_pointing_rectangle,
                            modifier  = Modifier
                                .size(26.dp, 17.dp)
                                .align(Alignment.BottomCenter),
                            tintColor = colorTheme.color60)
                    }
                } else {
                    Spacer(Modifier.height(25.dp))
                }
            }
        }
    }
}
