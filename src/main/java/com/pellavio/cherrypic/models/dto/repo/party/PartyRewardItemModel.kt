/*
 * Carries one ranked reward entry and serializes it by hand for Android Parcels, so writeToParcel
 * and createFromParcel must keep the same field order.
 */
package com.pellavio.cherrypic.models.dto.repo.party

import android.os.Parcel
import android.os.Parcelable

data class PartyRewardItemModel(
    val rank: Int,
    val amount: Int?,
    val userId: Long? = null,
    val type: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        // Each nullable field gets an int flag first, 0 for null and 1 when a value follows, so an
        // amount of 5 writes 1 then 5.
        if(amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
        if (userId == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
        parcel.writeInt(type)

    }

    companion object CREATOR : Parcelable.Creator<PartyRewardItemModel> {
        override fun createFromParcel(parcel: Parcel): PartyRewardItemModel {
            // Arguments are evaluated left to right, matching the write order: rank, amount flag,
            // userId flag, then type.
            return PartyRewardItemModel(
                parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PartyRewardItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
