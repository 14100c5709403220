/*
 * Pairs a content id and an optional thumbnail with optional party details. It parcels the party
 * by nesting MyPartyContentPartyValue's own write and CREATOR behind a 0/1 presence flag. It also
 * offers a ready-made example instance built with current-time timestamps.
 */
package com.pellavio.cherrypic.models.vo.party

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.category.ECategoryParty
import com.pellavio.cherrypic.data.enumData.type.ETypePartyParticipation
import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis

data class MyPartyContentValue(
    val partyValue: MyPartyContentPartyValue?,
    val contentId: Long,
    val contentThumbnail: String?
) : Parcelable
{
    // Reads in writeToParcel's order: the flag and party, then the id, then the thumbnail.
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else MyPartyContentPartyValue.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(partyValue == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            partyValue.writeToParcel(parcel, flags)
        }
        parcel.writeLong(contentId)
        parcel.writeString(contentThumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyPartyContentValue> {
            override fun createFromParcel(parcel: Parcel): MyPartyContentValue {
                return MyPartyContentValue(parcel)
            }

            override fun newArray(size: Int): Array<MyPartyContentValue?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Evaluated once at class initialization, so its timestamps freeze at that moment. The end
         * offset, 14 days in milliseconds, is 1,209,600,000 and fits Int arithmetic. The reward
         * offset, 28 days or 2,419,200,000, exceeds Int's 2,147,483,647 maximum, which is why it
         * starts from a Long literal.
         */
        val example =
            MyPartyContentValue(
                MyPartyContentPartyValue(
                    0L,
                    PartyParticipantValue.example(0L),
                    "파티 이름",
                    ETypePartyParticipation.OPEN_TO_ALL,
                    0,
                    0,
                    getCurrentEpochSecondMillis(),
                    getCurrentEpochSecondMillis() + 14 * 24 * 60 * 60 * 1000,
                    getCurrentEpochSecondMillis() + 28L * 24 * 60 * 60 * 1000,
                    ECategoryParty.CONTEST,
                    EStatusParty.ON_GOING
                )
            , 0L, "https://cdn.pixabay.com/photo/2023/03/30/12/03/clock-7887620_960_720.jpg")

    }
}
