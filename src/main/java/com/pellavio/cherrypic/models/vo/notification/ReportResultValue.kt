/*
 * Shared fields that every Parcelable report result must expose.
 */
package com.pellavio.cherrypic.models.vo.notification

import android.os.Parcelable

interface ReportResultValue : Parcelable {
    val success: Boolean
    val reportedAt: String
}
