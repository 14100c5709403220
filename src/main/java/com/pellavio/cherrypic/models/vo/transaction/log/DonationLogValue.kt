package com.pellavio.cherrypic.models.vo.transaction.log

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A donation the user received; received is true once its cherries were taken into the balance.
 */
@Parcelize
data class DonationLogValue(
    override val id: Long,
    val idText: String,
    val createdAt: String,
    val price: Int,
    val userName: String?,
    val received: Boolean
) : LogValueBase, Parcelable
