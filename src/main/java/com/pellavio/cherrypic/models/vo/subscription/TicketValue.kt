/*
 * Carries an optional payment method and an optional state through an Android Parcel, each written
 * as an int presence flag followed, only when non-null, by the enum constant's name.
 */
package com.pellavio.cherrypic.models.vo.subscription

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ETypeCherrypicerState
import com.pellavio.cherrypic.data.enumData.type.ETypePaymentMethod

data class TicketValue(
    val paymentData: ETypePaymentMethod?,
    val state: ETypeCherrypicerState?
) : Parcelable {
    /**
     * Must mirror writeToParcel: for a null paymentData the stream holds just 0 and then the
     * state's flag, so (0, 1, name) decodes to a null paymentData and a state looked up by
     * valueOf.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run { ETypePaymentMethod.valueOf(parcel.readString()!!) },
        parcel.readInt().takeIf { it != 0 }?.run { ETypeCherrypicerState.valueOf(parcel.readString()!!) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    companion object CREATOR : Parcelable.Creator<TicketValue> {
        override fun createFromParcel(parcel: Parcel): TicketValue {
            return TicketValue(parcel)
        }

        override fun newArray(size: Int): Array<TicketValue?> {
            return arrayOfNulls(size)
        }
    }
}
