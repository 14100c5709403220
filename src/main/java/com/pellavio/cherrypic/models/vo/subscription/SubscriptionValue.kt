/*
 * Holds a subscription's next-payment string with an optional payment method and package state,
 * and moves them through an Android Parcel. The Parcel constructor must read exactly what
 * writeToParcel writes, in the same order: the string, then for each enum an int flag and, only if
 * the flag is 1, the constant's name.
 */
package com.pellavio.cherrypic.models.vo.subscription

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ETypePaymentMethod
import com.pellavio.cherrypic.data.enumData.type.ETypeSubscriptionPackageState

data class SubscriptionValue(
    val nextPayment: String,
    val paymentData: ETypePaymentMethod?,
    val state: ETypeSubscriptionPackageState?
) : Parcelable {
    /**
     * A flag of 0 gives null; any other value reads the name, and valueOf maps it back, throwing
     * if no constant has that name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.run { ETypePaymentMethod.valueOf(parcel.readString()!!) },
        parcel.readInt().takeIf { it != 0 }?.run { ETypeSubscriptionPackageState.valueOf(parcel.readString()!!) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextPayment)
        if (paymentData == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(paymentData.name)
        }
        if (state == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(state.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubscriptionValue> {
        override fun createFromParcel(parcel: Parcel): SubscriptionValue {
            return SubscriptionValue(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionValue?> {
            return arrayOfNulls(size)
        }
    }

}
