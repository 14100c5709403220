/*
 * Renders one coin-purchase row of a lazy list: the indexed product's name becomes the title, its
 * one-time price fills the name slot, and tapping the row hands that product to the purchase
 * callback.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.cherryChargePage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.android.billingclient.api.ProductDetails

internal class CoinChargeItemsLambda(
    private val items: List<ProductDetails>,
    private val horizontalPadding: Dp,
    private val purchase: (ProductDetails) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            // The index must lie within items; an index past the list end throws.
            val details = items[index]
            // Coin item
            ChargeItem(
                isTablet = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding),
                title = details.name,
                name = details.oneTimePurchaseOfferDetails?.formattedPrice,
                onClick = { purchase(details) }
            )
        }
    }
}
