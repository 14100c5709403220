package com.pellavio.cherrypic.models.vo.transaction.log

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A change of the cherry balance; price is the amount as the server writes it, type the index of
 * its ETypeChargeCherry.
 */
@Parcelize
data class ChargeLogValue(
    override val id: Long,
    val createdAt: String,
    val price: String,
    val type: Int
) : LogValueBase, Parcelable
