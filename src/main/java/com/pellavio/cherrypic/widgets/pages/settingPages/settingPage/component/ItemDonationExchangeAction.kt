/*
 * Wraps a donation's exchange callback so that it runs only while the item is not yet received.
 * After that, a call does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue

class ItemDonationExchangeAction(
    private val item: DonationLogValue,
    private val exchangeCherry: () -> Unit
): () -> Unit {
    override fun invoke() {
        // The received flag is read from the item held at construction, each time the action is
        // invoked.
        if (!item.received) {
            exchangeCherry()
        }
    }
}
