/*
 * Turns a per-item function into an index-based lookup over a fixed purchase-log list.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog

import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue

internal class PurchaseLogItemKey(
    private val key: (PurchaseLogValue) -> Any?,
    private val items: List<PurchaseLogValue>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return key.invoke(items[i])
    }
}
