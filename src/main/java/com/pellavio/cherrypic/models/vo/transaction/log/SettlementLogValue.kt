/*
 * Carries one settlement request's date, amount text, status and refund flag across a Parcel,
 * writing each nullable field after an int that marks whether a value is present.
 */
package com.pellavio.cherrypic.models.vo.transaction.log

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.status.EStatusSettlement

/** 정산 요청 결과 상태를 표시하기위한 값 객체 */
data class SettlementLogValue(
    val settlementHistoryId: Long,
    val date: String,
    val price: String,
    val status: EStatusSettlement?,
    val refunded: Boolean?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettlementLogValue> {
            override fun createFromParcel(parcel: Parcel): SettlementLogValue {
                return SettlementLogValue(
                    settlementHistoryId = parcel.readLong(),
                    date = parcel.readString()!!,
                    price = parcel.readString()!!,
                    status = parcel.readInt().let { hasValue ->
                        if (hasValue == 0) null else
                            EStatusSettlement.valueOf(parcel.readString()!!)
                    },
                    refunded = parcel.readInt().let { hasValue ->
                        if (hasValue == 0) null else
                            parcel.readInt() != 0
                    },
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SettlementLogValue>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(settlementHistoryId)
        parcel.writeString(date)
        parcel.writeString(price)
        // Example: a null status writes only 0, while a status constant writes 1 and then its
        // name, mirroring the read side.
        status?.also { status ->
            parcel.writeInt(1)
            parcel.writeString(status.name)
        } ?: run {
            parcel.writeInt(0)
        }
        refunded?.also { refunded ->
            parcel.writeInt(1)
            // Inside also, refunded is non-null, so true writes 1 and false writes 0 after the
            // presence flag.
            parcel.writeInt(if (refunded == true) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }
}
