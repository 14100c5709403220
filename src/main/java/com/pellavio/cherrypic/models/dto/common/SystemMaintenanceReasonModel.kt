/*
 * Per-language maintenance reason text, made Parcelable so it can be passed between components; hi
 * may be null.
 */
package com.pellavio.cherrypic.models.dto.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemMaintenanceReasonModel(val en: String, val ko: String, val hi: String?) : Parcelable
