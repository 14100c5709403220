/*
 * Renders a user's cabinet as a product grid inside an enclosing lazy list, with a horizontal
 * strip of the focused product's stickers inserted below the grid row that holds it. MyCabinetView
 * hands the view model's gridItemList to gridLikeView along with two lambdas: one that emits
 * content after a row, and one that draws each cell. Both lambdas read viewModel.focusedProduct, a
 * pair of grid index and product, so the pointer under a cell and the sticker strip always refer
 * to the same item. Cell clicks go through CabinetItemProduct, which either toggles selection in
 * select mode or toggles focus otherwise. Stickers are drawn by CabinetItemProductSticker, which
 * adds a CherrypicOnly badge when the item is flagged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import anse.yeeun.stickit.ui.R as StickitUiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.ui.ETagSearchResult
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.models.vo.CabinetProductItemValue
import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.stickitUi.component.grid.gridLikeView
import com.pellavio.cherrypic.stickitUi.component.item.StickitProductThumbnailWithTransparency
import com.pellavio.cherrypic.stickitUi.view.Check
import com.pellavio.cherrypic.stickitUi.view.FavoriteButton
import com.pellavio.cherrypic.stickitUi.view.StickitUserPageGridItem
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.userPageHorizontalPadding

const val FAVORITE_FOLDER_ID = -1L
/**
 * Negative folder id values; RECYCLER_BIN_ID is matched against the view model's selectedFolderId
 * to decide whether cells are drawn as deleted.
 */
const val RECYCLER_BIN_ID = -2L

/**
 * Extension on LazyListScope rather than a composable, so it adds its rows directly to the
 * caller's lazy list.
 */
fun LazyListScope.MyCabinetView(
    viewModel: MyCabinetViewModel,
    calculatedGridItemValue: CalculatedGridItemValue,
    selectMode: Boolean,
    setFavorite: (productId: Long, value: Boolean) -> Unit
) {
    gridLikeView(
        viewModel.gridItemList,
        calculatedGridItemValue,
        {
            // Sticker row shown below the grid row that holds the focused product
            val focusedProduct = viewModel.focusedProduct.value
            // focusedProduct.first is a grid index, and the strip is emitted only when `it`
            // contains that index, so a null focus or any other row emits nothing here.
            if (focusedProduct != null && it.contains(focusedProduct.first)) {
                CherrypicNewSurface(
                    modifier = Modifier.padding(
                        bottom = calculatedGridItemValue.spacing
                    ),
                    containerColor = STICKIT_GRAY90,
                ) {
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(
                            horizontal = userPageHorizontalPadding,
                            vertical = 12.dp
                        ),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Iterates by position over the focused product's itemList; with an empty
                        // list the gray surface is still emitted, but with no stickers in it.
                        items(focusedProduct.second.itemList.size) { index ->
                            val item = focusedProduct.second.itemList[index]
                            // Every sticker in the strip is a fixed 132 by 132 dp square, whatever
                            // the grid's item size.
                            CabinetItemProductSticker(
                                item = item,
                                size = DpSize(132.dp, 132.dp)
                            )
                        }
                    }
                }
            }
        },
        { item: CabinetProductValue, index: Int ->
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The same focus value is read again inside each cell, so only the cell whose
                // index equals focusedProduct.first gets the focus border and the pointer below
                // it.
                val focusedProduct = viewModel.focusedProduct.value
                val isFocused = focusedProduct != null && focusedProduct.first == index
                // Selection is tracked by productId in selectedItemList, while focus is tracked by
                // grid index.
                val isSelected = viewModel.selectedItemList.contains(item.productId)
                // isDeleted is true only while the recycle bin folder is selected. In that case
                // the favorite button is hidden; select mode hides it as well.
                CabinetItemProduct(
                    modifier = Modifier
                        .size(calculatedGridItemValue.itemSize)
                        .aspectRatio(1f),
                    product = item,
                    tag = ETagSearchResult.POST_GRID_ITEM.tag(),
                    setFavorite = setFavorite,
                    isDeleted = viewModel.selectedFolderId.value != null && viewModel.selectedFolderId.value == RECYCLER_BIN_ID,
                    isFocused = isFocused,
                    setFocused = {
                        // Clicking the focused product again clears the focus
                        val currentFocused = viewModel.focusedProduct.value
                        viewModel.focusItem(
                            if (currentFocused != null && currentFocused.first == index) null else SaveablePairInt(
                                index,
                                item
                            )
                        )
                    },
                    selectMode = selectMode,
                    setSelected = { productId, value ->
                        if (value) viewModel.selectItem(productId)
                        else viewModel.unSelectItem(productId)
                    },
                    isSelected = isSelected
                )
                // The focused cell gets a 25 dp tall box with a 26 by 17 dp pointer image at its
                // bottom centre. Every other cell gets a spacer of the grid spacing instead, so
                // the focused column's cell is taller whenever the spacing is under 25 dp.
                if (focusedProduct != null && focusedProduct.first == index) {
                    Box(
                        modifier = Modifier
                            .width(calculatedGridItemValue.itemSize)
                            .height(25.dp)
                    ) {
                        CherrypicNewImage(
                            imageResId = StickitUiR.drawable.my_page_pointing_rectangle,
                            modifier = Modifier
                                .size(
                                    width = 26.dp,
                                    height = 17.dp,
                                )
                                .align(Alignment.BottomCenter)
                        )
                    }
                } else {
                    Spacer(modifier = Modifier.height(calculatedGridItemValue.spacing))
                }
            }
        }
    )
}

/**
 * Draws one grid cell. The cell gets a 2 dp border in the button colour when it is focused or
 * selected. A check mark shows only in select mode, and the favorite button shows only outside
 * select mode and outside the recycle bin.
 */
@Composable
fun CabinetItemProduct(
    product: CabinetProductValue,
    modifier: Modifier,
    tag: String,
    setFavorite: (productId: Long, value: Boolean) -> Unit,
    isDeleted: Boolean,
    setFocused: () -> Unit,
    isFocused: Boolean,
    selectMode: Boolean,
    setSelected: (productId: Long, value: Boolean) -> Unit,
    isSelected: Boolean
) {
    StickitUserPageGridItem(
        modifier = modifier.cherrypicClickable(
            onClick = {
                if (selectMode) {
                    // Sends the inverse of the current selection state, so a selected item is
                    // unselected and an unselected one is selected. The caller maps this to
                    // selectItem or unSelectItem.
                    setSelected(product.productId, !isSelected)
                } else {
                    // Outside select mode a click never changes selection; it only runs the focus
                    // toggle supplied by MyCabinetView.
                    setFocused()
                }
            }
        ),
        id = product.productId,
        pages = listOf(product.thumbnail),
        border = if (isFocused || isSelected) BorderStroke(2.dp, colorManager.buttonColor) else null,
        boxContent = {
            if (selectMode) {
                it.Check(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(10.dp),
                    isChecked = isSelected
                )
            }
            if (!selectMode && !isDeleted) {
                // Sends the negation of product.isFavorite through setFavorite. The icon changes
                // only when the caller supplies a product with the updated flag.
                it.FavoriteButton(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(10.dp),
                    onClick = {
                        setFavorite(product.productId, !product.isFavorite)
                    },
                    isFavorite = product.isFavorite
                )
            }
        },
        tag = tag
    )
}

/**
 * Draws one sticker as a square transparent-background thumbnail with a 1 dp gray border. The
 * corner radius defaults to 2.64 dp unless a shape is passed.
 */
@Composable
fun CabinetItemProductSticker(
    modifier: Modifier = Modifier,
    item: CabinetProductItemValue,
    size: DpSize,
    shape: RoundedCornerShape = RoundedCornerShape(2.64.dp)
) {
    StickitProductThumbnailWithTransparency(
        modifier = modifier
            .size(size)
            .aspectRatio(1f),
        image = item.thumbnail,
        border = BorderStroke(1.dp, STICKIT_GRAY90),
        shape = shape,
        suffix = {
            if (item.isCherrypicOnly) {
                // The badge is added only for items whose isCherrypicOnly flag is set, pinned to
                // the top-right corner with 6.6 dp padding.
                CherrypicOnly(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(6.6.dp)
                )
            }
        }
    )
}

@Composable
private fun CherrypicOnly(modifier: Modifier) {
    // The badge is a pill: a surface with CircleShape in the button colour, holding a string
    // resource in the button foreground colour. The text is centred at 9 sp with 13 sp line
    // height, semibold, with 10 dp by 4 dp inner padding.
    Box(modifier = modifier) {
        CherrypicNewSurface(
            shape = CircleShape,
            containerColor = colorManager.buttonColor
        ) {
            StickitText(
                R.string.cabinet_sticker_cherrypic_only,
                Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                colorManager.buttonFGColor,
                ETypographyStickit.newStyle(
                    9.sp,
                    13.sp,
                    FontWeight.SemiBold,
                    TextAlign.Center
                )
            )
        }
    }
}
