/*
 * Click callback that calls exchangeCherry only if the enabled flag given at construction is true.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

internal class SellTableRowPhoneExchangeAction(
    private val enabled: Boolean,
    private val exchangeCherry: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (enabled) exchangeCherry()
    }
}
