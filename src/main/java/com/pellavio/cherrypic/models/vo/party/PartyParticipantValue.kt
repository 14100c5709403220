/*
 * Holds a party participant's id, name, optional badge and optional profile string, and flattens
 * them into an Android Parcel so the object can be passed between components. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them: long, string,
 * presence int, badge name if present, then profile. The badge travels as its enum constant name
 * and is rebuilt with valueOf.
 */
package com.pellavio.cherrypic.models.vo.party

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge

data class PartyParticipantValue(
    val userId: Long,
    val name: String,
    val badge: ETypeUserBadge?,
    val profile : String?
) : Parcelable {
    /**
     * A stored badge name that matches no ETypeUserBadge constant makes valueOf throw
     * IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        if(parcel.readInt() == 0)  null
        else  ETypeUserBadge.valueOf(parcel.readString()!!),
        parcel.readString())


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(name)
        // 0/1 marker tells the reader whether a badge name follows
        if(badge == null)parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeString(badge.name)
        }
        parcel.writeString(profile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Builds a fixed sample participant with a badge and profile; userId defaults to 0.
         */
        fun example(userId : Long = 0) : PartyParticipantValue {
            return PartyParticipantValue(
                userId,
                "hostName",
                ETypeUserBadge.cherryPicker,
                "https://cdn.pixabay.com/photo/2015/09/18/00/24/robin-944887_960_720.jpg"
            )
        }
        @JvmField
        val CREATOR: Parcelable.Creator<PartyParticipantValue> = object : Parcelable.Creator<PartyParticipantValue> {
            override fun createFromParcel(parcel: Parcel): PartyParticipantValue {
                return PartyParticipantValue(parcel)
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<PartyParticipantValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
