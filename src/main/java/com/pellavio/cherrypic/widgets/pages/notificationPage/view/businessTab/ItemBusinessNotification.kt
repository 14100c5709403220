package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.models.vo.notification.BusinessNotificationValue
import com.pellavio.cherrypic.widgets.pages.notificationPage.notificationTypeOf
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.NotificationPageNotificationItem2
import kotlinx.coroutines.launch

/** A business notification's row: a tap reads it, then opens the purchase or sell log or the settings. */
@Composable
fun ItemBusinessNotification(
    businessNotificationValue: BusinessNotificationValue,
    readNotification: suspend (Long) -> Unit,
    navigateToSettingPage: () -> Unit,
    showPurchaseLogDialog: () -> Unit,
    showSellLogDialog: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val type = notificationTypeOf(businessNotificationValue.type) ?: return
    NotificationPageNotificationItem2(businessNotificationValue, type, ECategoryNotification.BUSINESS) {
        scope.launch {
            handleItemClick(businessNotificationValue, readNotification, type, showPurchaseLogDialog, showSellLogDialog, navigateToSettingPage)
        }
    }
}
