/*
 * Describes one reward entry, with a rank plus optional content id, reward type, participant and
 * thumbnail, and parcels it in a fixed field order that the Parcel constructor reads back in the
 * same order. The participant is written inline through its own writeToParcel, so both classes'
 * layouts share one parcel.
 */
package com.pellavio.cherrypic.models.vo.party

import android.os.Parcel
import android.os.Parcelable

data class PartyRewardValue(
    val rank: Int,
    val contentId: Long?,
    val type: ETypePartyReward?,
    val user: PartyParticipantValue?,
    val contentThumbnail: String?
) : Parcelable {
    /**
     * For a null contentId, writeToParcel writes only marker 0. readInt returns 0, the readLong is
     * skipped, and the next read lands on the type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) { null } else { parcel.readLong() },
        parcel.readParcelable<ETypePartyReward>(PartyRewardValue::class.java.classLoader),
        if (parcel.readInt() != 0) PartyParticipantValue.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        // nullable values are preceded by a 0/1 presence marker
        if(contentId == null)parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeLong(contentId)
        }
        // writeParcelable accepts only a Parcelable, so ETypePartyReward is one. readParcelable
        // uses this class's loader to find its creator.
        parcel.writeParcelable(type, flags)
        if(user == null)parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            // Writing the fields inline, rather than through writeParcelable, stores no class
            // name, so the reader must call PartyParticipantValue.CREATOR directly.
            user.writeToParcel(parcel, flags)
        }
        parcel.writeString(contentThumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartyRewardValue> = object : Parcelable.Creator<PartyRewardValue> {
            override fun createFromParcel(parcel: Parcel): PartyRewardValue {
                return PartyRewardValue(parcel)
            }
            override fun newArray(size: Int): Array<PartyRewardValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
