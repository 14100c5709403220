/*
 * Declares the common fields that notification values, such as follow and news notifications,
 * override.
 */
package com.pellavio.cherrypic.models.vo.notification

abstract class NotificationValueBase() {
    abstract val notificationId: Long
    abstract val message: String
    abstract val read: Boolean
    abstract val createdAt: String
    abstract val type : String
    abstract val category : String
}
