/*
 * Records a noti_detail analytics event with the notification message as body, then marks the
 * notification read; tracking always runs before the read call.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.models.vo.notification.NewsNotificationValue

suspend fun trackNotiDetailAndRead(
    amplitude: Amplitude,
    noti: NewsNotificationValue,
    readNotification: suspend (notificationId: Long) -> Unit,
    notificationId: Long
) {
    amplitude.track(
        "noti_detail",
        mapOf("body" to noti.message)
    )
    readNotification(notificationId)
}
