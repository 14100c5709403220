/*
 * Carries one party content item between Android components by flattening it into a Parcel and
 * rebuilding it from that Parcel. writeToParcel and createFromParcel must stay in lockstep: every
 * write has a matching read in the same order, so changing one side alone shifts every later read.
 */
package com.pellavio.cherrypic.models.vo.party

import android.os.Parcel
import android.os.Parcelable

data class PartyContentValue(
    val contentId: Long,
    val partyId: Long?,
    val user: PartyParticipantValue?,
    val contentDescription: String,
    val isLiked: Boolean,
    val contentOriginal: String?,
    val contentThumbnail: String?,
    val fixedStickerList: List<Long>,
    val usedStickerList: List<Long>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(contentId)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (partyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(partyId)
        }
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The user is written inline with no class header, so the reader calls
            // PartyParticipantValue.CREATOR directly instead of readParcelable.
            user.writeToParcel(dest, flags)
        }
        dest.writeString(contentDescription)
        dest.writeInt(if (isLiked) 1 else 0)
        // writeString accepts null, so these nullable strings need no presence flag, and
        // readString returns null for them.
        dest.writeString(contentOriginal)
        dest.writeString(contentThumbnail)
        // Each list is written as its size followed by its longs; for example, [5, 9] becomes 2,
        // 5, 9, and List(2) then reads two longs back.
        dest.writeInt(fixedStickerList.size)
        for (stickerId in fixedStickerList) {
            dest.writeLong(stickerId)
        }
        dest.writeInt(usedStickerList.size)
        for (stickerId in usedStickerList) {
            dest.writeLong(stickerId)
        }
    }

    companion object CREATOR : Parcelable.Creator<PartyContentValue> {
        override fun createFromParcel(parcel: Parcel): PartyContentValue {
            return PartyContentValue(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() != 0) PartyParticipantValue.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                List(parcel.readInt()) { parcel.readLong() },
                List(parcel.readInt()) { parcel.readLong() }
            )
        }

        override fun newArray(size: Int): Array<PartyContentValue?> {
            return arrayOfNulls(size)
        }
    }
}
