/*
 * Content-type lookup for a lazy list: indexing the items throws for an out-of-range index, and
 * every valid index yields null.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import com.pellavio.cherrypic.models.vo.notification.BusinessNotificationValue

internal class BusinessNotificationContentType(
    private val items: List<BusinessNotificationValue>
) : (Int) -> Any? {
    // All items share the same content type
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
