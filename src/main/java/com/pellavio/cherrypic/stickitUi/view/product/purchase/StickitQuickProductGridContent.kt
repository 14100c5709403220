/*
 * Builds a fixed-width dialog as one column: a header with a close button, seller and item-count
 * rows, a height-capped three-column thumbnail grid, a price row beside the balance, and an action
 * row. The popup never navigates, closes or buys on its own. Each of those actions is handed back
 * to the caller through the lambdas passed in. The balance comes in as a State so that the row
 * showing it recomposes when it changes.
 */
package com.pellavio.cherrypic.stickitUi.view.product.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.component.item.StickitProductThumbnailWithTransparency
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.number.intToCommaStringAndHandleFree
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The quick look at a post's product: its seller (a tap opens the seller's page), its items, its
 * price beside the viewer's balance, and the buttons to view the post and to buy. A post without a
 * product shows nothing.
 */
@Composable
fun StickitQuickProductPopupComposable(
    closeProductInfoDialog: () -> Unit,
    post: PostValue,
    purchaseProduct: () -> Unit,
    myCherryCount: State<Int>,
    navigateToUserPage: (userId: Long) -> Unit,
    navigateToPostPage: (postId: Long) -> Unit,
) {
    // The early return emits no dialog at all, and closeProductInfoDialog is not called, so
    // whatever state opened the popup stays unchanged.
    val product = post.product ?: return
    // One style is shared by every label and value row so that they all render at the same size.
    val label = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight.SemiBold)
    CherrypicNewDialog(onDismissRequest = closeProductInfoDialog, modifier = Modifier.width(340.dp), tag = "quickProductPopup") {
        Column(modifier = Modifier.padding(20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                StickerTitleIcon()
                Spacer(modifier = Modifier.width(10.dp))
                // The weight lets the title take all leftover width, which pushes the close button
                // to the end of the row.
                StickitText(R.string.common_purchase_item_dialog_title, modifier = Modifier.weight(1f), color = STICKIT_GRAY0, style = ETypographyStickit.newStyle(18.sp, 21.sp, FontWeight.Bold))
                StickitDialogCloseButton(onClick = closeProductInfoDialog)
            }
            Row(modifier = Modifier.padding(top = 16.dp)) {
                // The fixed 80dp label width lines up the values of the seller, item-count and
                // price rows in one column.
                StickitText(R.string.common_purchase_item_dialog_seller_title, modifier = Modifier.width(80.dp), color = STICKIT_GRAY30, style = label)
                // userId is nullable, and when it is null a tap on the name does nothing.
                StickitText(post.userName, color = STICKIT_GRAY0, style = label, modifier = Modifier.cherrypicClickable { post.userId?.let(navigateToUserPage) })
            }
            Row(modifier = Modifier.padding(top = 8.dp)) {
                StickitText(R.string.common_purchase_item_dialog_sticker_title, modifier = Modifier.width(80.dp), color = STICKIT_GRAY30, style = label)
                // The count is the size of the items list, so a product with 5 items fills the
                // template with "5".
                StickitText(stringResource(R.string.template_common_purchase_item_count, product.items.size.toString()), color = STICKIT_GRAY0, style = label)
            }
            // The 320dp cap keeps a long item list from growing the dialog, so extra rows scroll
            // inside the lazy grid instead.
            Box(modifier = Modifier.heightIn(max = 320.dp)) { StickitQuickProductGridContent(product) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                StickitText(R.string.common_purchase_item_dialog_price_title, modifier = Modifier.width(80.dp), color = STICKIT_GRAY30, style = label)
                // The weight fills the middle of the row, which pushes the balance text to the
                // end.
                StickitText(intToCommaStringAndHandleFree(product.price), modifier = Modifier.weight(1f), color = STICKIT_GRAY0, style = label)
                // Reading myCherryCount.value during composition subscribes this dialog to the
                // State.
                StickitText("${stringResource(R.string.cherry_charge_page_current_balance_title)} ${myCherryCount.value}", color = STICKIT_GRAY30, style = label)
            }
            Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The weight gives the view-post text all width left of the purchase button, and
                // the text is centred vertically against it.
                StickitText(R.string.common_purchase_item_dialog_view_post_button, color = STICKIT_GRAY0, style = label, modifier = Modifier.weight(1f).align(Alignment.CenterVertically).cherrypicClickable { navigateToPostPage(post.postId) })
                product.StickitPurchaseButton(onClick = purchaseProduct)
            }
        }
    }
}

/**
 Product item grid of the quick product popup
 */
@Composable
private fun StickitQuickProductGridContent(
    productValue: ProductValue,
) {
    // If the grid spans the dialog's 300dp inner width (340dp minus 20dp padding each side), each
    // cell is (300 − 2×14 padding − 2×14 gaps) / 3, about 81dp.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The index is ignored, and aspectRatio(1f) turns each cell's full width into a square
        // thumbnail.
        itemsIndexed(
            productValue.items
        ) { _, item ->
            StickitProductThumbnailWithTransparency(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                itemThumbnail = item.itemThumbnail,
                null,
                shape = RoundedCornerShape(6.dp)
            )
        }
    }
}
