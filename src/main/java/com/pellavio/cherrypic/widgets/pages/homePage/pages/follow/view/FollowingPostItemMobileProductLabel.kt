/*
 * Draws a product's label inside a box. It holds one ProductValue, and its Content composable
 * renders that label at the top-end corner with 12dp of padding.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.stickitUi.view.ProductLabel

internal class FollowingPostItemMobileProductLabel(
    private val product: ProductValue,
) {
    /**
     * Content is a BoxScope extension so that align works. Callers need a BoxScope receiver, for
     * example with(label) { Content() } inside a Box.
     */
    @Composable
    fun BoxScope.Content() {
        product.ProductLabel(
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.TopEnd),
        )
    }
}
