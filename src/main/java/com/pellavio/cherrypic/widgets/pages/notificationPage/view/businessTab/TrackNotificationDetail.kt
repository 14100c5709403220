/*
 * Records a noti_detail event in Amplitude with the notification's message as its body property.
 * It then marks the notification read through the readNotification callback.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.models.vo.notification.BusinessNotificationValue

suspend fun trackNotificationDetail(
    amplitude: Amplitude,
    notification: BusinessNotificationValue,
    readNotification: suspend (Long) -> Unit,
    notificationId: Long,
) {
    amplitude.track(
        "noti_detail",
        mapOf("body" to notification.message),
    )
    readNotification(
        notificationId,
    )
}
