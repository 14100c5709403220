/*
 * Fills a lazy list with one 60 dp thumbnail per entry in the held product value's items, with
 * 6.67 dp rounded corners and no content description. Because the class is a function on
 * LazyListScope, an instance can be passed wherever such list content is expected.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.stickitUi.component.item.StickitProductThumbnailWithTransparency

internal class ProductRowContent(
    private val productView: ProductValue,
) : (LazyListScope) -> Unit {
    override fun invoke(productRow: LazyListScope) {
        // No key is given, so slots are tracked by position, and empty items add nothing.
        productRow.items(
            productView.items,
        ) { product ->
            StickitProductThumbnailWithTransparency(
                modifier = Modifier.size(60.dp),
                thumbnail = product.itemThumbnail,
                contentDescription = null,
                cornerShape = RoundedCornerShape(6.67.dp),
            )
        }
    }
}
