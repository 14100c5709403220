/*
 * Bundles start, end and server-form end date strings with an optional subscription value and an
 * optional ticket value into one Parcelable, writing and reading the three strings and then each
 * optional part in the same order.
 */
package com.pellavio.cherrypic.models.vo.subscription

import android.os.Parcel
import android.os.Parcelable

data class CherrypicerValue(
    val startDate: String,
    val endDate: String,
    val endDateServerForm: String,
    val subscriptionValue: SubscriptionValue? = null,
    val ticketValue: TicketValue? = null
): Parcelable {
    /**
     * A flag of 0 yields null, and any other value makes the nested CREATOR read the fields that
     * follow; for example, flags 1 and then 0 give a subscriptionValue and a null ticketValue.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0)  null else SubscriptionValue.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0)  null else TicketValue.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(endDateServerForm)
        // The 0 or 1 written before each optional part lets the constructor tell absent from
        // present; leaving the flag out would shift every later read.
        if (subscriptionValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscriptionValue.writeToParcel(parcel, flags)
        }
        if (ticketValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ticketValue.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CherrypicerValue> {
        override fun createFromParcel(parcel: Parcel): CherrypicerValue {
            return CherrypicerValue(parcel)
        }

        override fun newArray(size: Int): Array<CherrypicerValue?> {
            return arrayOfNulls(size)
        }
    }
}
