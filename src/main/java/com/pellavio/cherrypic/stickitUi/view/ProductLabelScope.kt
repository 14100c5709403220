/*
 * Draws a product's label centred inside the enclosing Box.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.models.vo.product.ProductValue

internal class ProductLabelScope(private val value: ProductValue) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // Modifier.align exists only on BoxScope, so the modifier is built inside with(scope) and
        // then handed to the label.
        value.ProductLabel(
            modifier = with(scope) { Modifier.align(Alignment.Center) }
        )
    }

}
