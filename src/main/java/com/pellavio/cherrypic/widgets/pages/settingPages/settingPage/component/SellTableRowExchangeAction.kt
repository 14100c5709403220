/*
 * Click callback that forwards to exchangeCherry only when the captured enabled flag is true.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

internal class SellTableRowExchangeAction(
    private val enabled: Boolean,
    private val exchangeCherry: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (enabled) exchangeCherry()
    }
}
