/*
 * Handles a tap on a business notification: an unread item is first marked read through the
 * suspending callback, which completes before the separately passed type picks the follow-up:
 * purchase log dialog, sale log dialog, or the setting page for either settlement type, while
 * other types do nothing.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import com.pellavio.cherrypic.data.enumData.type.ETypeNotification
import com.pellavio.cherrypic.models.vo.notification.BusinessNotificationValue

internal suspend fun handleItemClick(
    value: BusinessNotificationValue,
    readNotification: suspend (notificationId: Long) -> Unit,
    type: ETypeNotification,
    showPurchaseLogDialog: () -> Unit,
    showSellLogDialog: () -> Unit,
    navigateToSettingPage: () -> Unit
) {
    if (!value.read) {
        readNotification(value.notificationId)
    }

    when (type) {
        ETypeNotification.productBuy -> {
            showPurchaseLogDialog()
        }

        ETypeNotification.productSelled -> {
            showSellLogDialog()
        }

        ETypeNotification.settlementApproved, ETypeNotification.settlementRequested -> {
            navigateToSettingPage()
        }

        else -> {

        }
    }
}
