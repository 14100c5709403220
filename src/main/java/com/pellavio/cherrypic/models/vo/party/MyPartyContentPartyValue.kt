/*
 * Holds a party's host, name, participation type, content counts, epochs and optional category and
 * status, and flattens them into a Parcel by hand. Each nullable field is written as an int flag,
 * 0 for absent and 1 for present, and the value follows only when the flag is 1. The Parcel
 * constructor reads flags and values back in the same order. Enums travel as their name strings.
 */
package com.pellavio.cherrypic.models.vo.party

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.category.ECategoryParty
import com.pellavio.cherrypic.data.enumData.type.ETypePartyParticipation
import com.pellavio.cherrypic.repositories.repo.EStatusParty

data class MyPartyContentPartyValue(
    val partyId: Long,
    val partyHost: PartyParticipantValue?,
    val partyName: String,
    val participationType: ETypePartyParticipation,
    val partyContentCount: Int,
    val minimumContentCount: Int,
    val partyStartEpoch: Long,
    val partyEndEpoch: Long,
    val partyRewardEndEpoch: Long?,
    val category: ECategoryParty?,
    val status: EStatusParty?
) : Parcelable {
    /**
     * Argument order mirrors writeToParcel exactly; reordering either side shifts every later read
     * onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else PartyParticipantValue.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        ETypePartyParticipation.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else ECategoryParty.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else EStatusParty.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(partyId)
        if (partyHost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The host is written inline without a class header, so reading must call
            // PartyParticipantValue.CREATOR directly rather than a generic readParcelable.
            partyHost.writeToParcel(parcel, flags)
        }
        parcel.writeString(partyName)
        // On read, valueOf throws IllegalArgumentException if this name no longer matches a
        // constant, so renaming an enum constant breaks reading values parceled under the old
        // name.
        parcel.writeString(participationType.name)
        parcel.writeInt(partyContentCount)
        parcel.writeInt(minimumContentCount)
        parcel.writeLong(partyStartEpoch)
        parcel.writeLong(partyEndEpoch)
        if (partyRewardEndEpoch == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(partyRewardEndEpoch)
        }
        if(category == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeString(category.name)
        }
        if(status == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyPartyContentPartyValue> {
        override fun createFromParcel(parcel: Parcel): MyPartyContentPartyValue {
            return MyPartyContentPartyValue(parcel)
        }

        override fun newArray(size: Int): Array<MyPartyContentPartyValue?> {
            return arrayOfNulls(size)
        }
    }
}
