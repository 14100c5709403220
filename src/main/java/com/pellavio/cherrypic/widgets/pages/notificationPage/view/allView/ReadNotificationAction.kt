/*
 * Marks a notification as read. It first tracks a noti_detail event carrying the notification's
 * message, then calls readNotification with the id passed to invoke rather than one taken from
 * noti, always under the NEWS category.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.models.vo.notification.NotificationValueBase

internal class ReadNotificationAction(
    private val amplitude: Amplitude,
    private val noti: NotificationValueBase,
    private val readNotification: suspend (Long, ECategoryNotification) -> Unit,
) {
    suspend operator fun invoke(id: Long) {
        amplitude.track("noti_detail", mapOf("body" to noti.message))
        readNotification(id, ECategoryNotification.NEWS)
    }
}
