/*
 * Key lookup for a lazy list: passes each index and the item at that index to the supplied key
 * function.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import com.pellavio.cherrypic.models.vo.notification.BusinessNotificationValue

internal class BusinessNotificationKey(
    private val key: (Int, BusinessNotificationValue) -> Any,
    private val items: List<BusinessNotificationValue>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
