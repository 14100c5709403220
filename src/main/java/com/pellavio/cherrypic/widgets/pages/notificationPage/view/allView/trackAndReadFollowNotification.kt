/*
 * Sends a "noti_detail" Amplitude event carrying the notification message, then marks the
 * notification read under the FOLLOW category through the supplied callback.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.models.vo.notification.NotificationValueBase

suspend fun trackAndReadFollowNotification(
    id: Long,
    amplitude: Amplitude,
    noti: NotificationValueBase,
    readNotification: suspend (Long, ECategoryNotification) -> Unit
) {
    amplitude.track("noti_detail", mapOf("body" to noti.message))
    // The read runs only after tracking returns, in call order.
    readNotification(id, ECategoryNotification.FOLLOW)
}
