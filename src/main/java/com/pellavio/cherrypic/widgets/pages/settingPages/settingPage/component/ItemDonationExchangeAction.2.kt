/*
 * Builds a remembered click handler that calls exchangeCherry only for an unreceived item,
 * recreated whenever item or exchangeCherry changes.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue

@Composable
internal fun ItemDonationExchangeAction(item: DonationLogValue, exchangeCherry: () -> Unit) = remember(item, exchangeCherry) {
    {
        if (item.received.not()) {
            exchangeCherry.invoke()
        }
    }
}
