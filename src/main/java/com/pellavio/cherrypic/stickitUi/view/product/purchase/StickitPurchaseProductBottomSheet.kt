/*
 * Shows a bottom sheet for buying a product. From top to bottom it holds a header row, a purchase
 * message, the product's purchase button, and a two-column grid of the product's item thumbnails.
 * The header row has a title, a link to the usage view, the sales count and a close button. The
 * purchase message is built from the product and the username. The composable keeps no state of
 * its own: its buttons report back only through the onDismissRequest, purchaseProduct and
 * changeToUsageView callbacks, so the caller decides what follows each action. A preview draws it
 * with a sample product.
 */
package com.pellavio.cherrypic.stickitUi.view.product.purchase

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY10
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.models.vo.product.CherryProduct
import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.models.vo.product.productPurchaseMessage
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.component.item.StickitProductThumbnailWithTransparency
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Both dismissal paths, the sheet's own dismiss request and the close button in the header, call
 * the same onDismissRequest, so the caller only has to handle closing in one place.
 */
@Composable
fun StickitPurchaseProductBottomSheet(
    onDismissRequest: () -> Unit,
    username: String,
    product: ProductValue,
    purchaseProduct: () -> Unit,
    changeToUsageView: () -> Unit,
) {
    CherrypicNewBottomSheet(
        onDismissRequest = onDismissRequest,
        tag = "ProductBottomSheet",
    ) {
        // Read inside the sheet content so that the themed colors are available here. It colors
        // the purchase message text and the background of the thumbnail grid.
        val colorManager = getColorManager()
        Column {
            Spacer(modifier = Modifier.height(18.dp))
            Row(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f makes this inner row take all width left over after the close button,
                // which pins the close button to the far end of the header whatever the title and
                // count widths are.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StickitText(
                        stringResource = R.string.post_page_product_view_title,
                        color = STICKIT_GRAY0,
                        style =
                            ETypographyStickit.newStyle(
                                18.sp,
                                25.sp,
                                FontWeight(600),
                                TextAlign.Start,
                            ),
                    )
                    // The click callback receives a Boolean, and the usage view is opened only
                    // when it is true; a false value does nothing.
                    StickitButtonNoStyle(
                        onClick = {
                            if (it) {
                                changeToUsageView()
                            }
                        },
                        tag = "open_usage_view",
                    ) {
                        Text(
                            text = "사용내역 보기",
                            color = STICKIT_GRAY0,
                            style =
                                ETypographyStickit.newStyle(
                                    14.sp,
                                    18.sp,
                                    FontWeight(600),
                                    TextAlign.Start,
                                ).copy(
                                    textDecoration = TextDecoration.Underline,
                                ),
                        )
                    }
                    Spacer(modifier = Modifier.width(width = 12.dp))

                    CherrypicNewIcon(
                        icon = anse.yeeun.stickit.ui.R.drawable.my_page_download_icon,
                        modifier = Modifier.size(20.dp),
                        width = 18.dp,
                        height = 18.dp,
                        color = STICKIT_GRAY10,
                    )
                    Spacer(modifier = Modifier.width(width = 5.dp))
                    // Shows the product's sales count as plain digits beside the download icon, so
                    // a count of 0 renders as "0" rather than being hidden.
                    StickitText(
                        text = product.sellCount.toString(),
                        modifier = Modifier,
                        color = STICKIT_GRAY10,
                        style =
                            ETypographyStickit.newStyle(
                                14.sp,
                                16.sp,
                                FontWeight(600),
                                TextAlign.Start,
                            ),
                    )
                    // Keeps a 16dp gap between the count and the close button, because the
                    // weighted row may otherwise end right against it.
                    Spacer(modifier = Modifier.width(width = 16.dp))
                }
                StickitDialogCloseButton(onClick = onDismissRequest)
            }

            // The message text comes from productPurchaseMessage with both the product and the
            // current username. Aligning it to End within the Column, plus right-aligned text,
            // puts it flush with the right edge, 20dp in from the sheet side to line up with the
            // header padding.
            StickitText(
                text = productPurchaseMessage(product, username),
                modifier =
                    Modifier
                        .align(alignment = Alignment.End)
                        .padding(top = 12.dp, end = 20.dp),
                color = colorManager.color10,
                style =
                    ETypographyStickit.newStyle(
                        12.sp,
                        16.sp,
                        FontWeight(600),
                        TextAlign.Right,
                    ),
            )

            Spacer(modifier = Modifier.height(height = 4.dp))
            // The purchase button is an extension on ProductValue, so its label and look are
            // decided by the product itself. Clicking it only forwards to purchaseProduct; the
            // sheet stays open unless the caller closes it.
            product.StickitPurchaseButtonMobile(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                onClick = {
                    purchaseProduct()
                },
            )
            Spacer(modifier = Modifier.height(height = 20.dp))

            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = STICKIT_GRAY90,
            )
            // The surface gives the grid area a background from colorManager.color90, set apart
            // from the upper section by the divider above.
            CherrypicNewSurface(
                modifier = Modifier.fillMaxWidth(),
                color = colorManager.color90,
            ) {
                // Two fixed columns with 20dp side padding and 10dp spacing. On a 360dp-wide
                // sheet, each cell is (360 − 2×20 − 10) / 2 = 155dp wide.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    contentPadding = PaddingValues(20.dp, 15.dp),
                ) {
                    // One square cell per entry in product.items, since aspectRatio(1f) makes the
                    // height match the column width. An empty list leaves only the grid padding
                    // showing. Each cell shows the item's thumbnail with a 1dp border and 2dp
                    // rounded corners for its unclicked state.
                    items(product.items) { item ->
                        StickitProductThumbnailWithTransparency(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f),
                            imageModel = item.itemThumbnail,
                            unClickBorder = BorderStroke(1.dp, STICKIT_GRAY90),
                            unClickShape = RoundedCornerShape(2.dp),
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun StickitPurchaseProductBottomSheetPreview() {
    CherrypicTheme {
        // Uses no-op callbacks, so the preview only checks the layout, not any behavior.
        StickitPurchaseProductBottomSheet(
            onDismissRequest = {},
            username = "sample_user",
            product = dummyProductValue(),
            purchaseProduct = {},
            changeToUsageView = {},
        )
    }
}

// The preview's product: a paid sticker product with no items or sales yet.
private fun dummyProductValue(): ProductValue = CherryProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, price = 100)
