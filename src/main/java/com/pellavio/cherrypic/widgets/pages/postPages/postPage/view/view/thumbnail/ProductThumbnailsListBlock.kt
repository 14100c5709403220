/*
 * Builds the contents of a lazy row of product thumbnails. Each one is a 70dp rounded image with a
 * border. It takes the form of a LazyListScope function so it can be passed straight in as row
 * content. How many items it shows follows the visibility state.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.stickitUi.component.item.StickitProductThumbnailWithTransparency

internal class ProductThumbnailsListBlock(
    private val productValueVisibility: State<Boolean>,
    private val product: ProductValue,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        with(lazyRow) {
            // When collapsed, only the first thumbnail (index 0) is emitted, so this case expects
            // at least one item. When expanded, there is one per item: with 4 items, 4 thumbnails.
            items(
                if (productValueVisibility.value.not()) 1 else product.items.size
            ) { index ->
                StickitProductThumbnailWithTransparency(
                    modifier = Modifier.size(70.dp),
                    url = product.items[index].itemThumbnail,
                    border = BorderStroke(1.dp, STICKIT_GRAY90),
                    shape = RoundedCornerShape(3.dp),
                )
            }
        }
    }
}
