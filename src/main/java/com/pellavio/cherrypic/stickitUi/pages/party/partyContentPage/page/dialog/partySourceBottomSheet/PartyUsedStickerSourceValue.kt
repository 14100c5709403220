/*
 * Holds a sticker source's ids, image strings, creator name and optional badge as a Parcelable
 * value. writeToParcel and CREATOR must keep the same field order: each nullable Long and the
 * badge get an int flag before them, 0 for null and 1 for present.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge

data class PartyUsedStickerSourceValue(
    val itemId: Long?,
    val postId: Long?,
    val thumbnail: String?,
    val userProfile: String?,
    val creatorName: String,
    val userBadge: ETypeUserBadge?,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: itemId = 5 writes int 1 then long 5, while null writes only int 0, so the
        // reader skips the long.
        if(itemId==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(itemId)
        }

        if(postId==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(postId)
        }
        parcel.writeString(thumbnail)
        parcel.writeString(userProfile)
        parcel.writeString(creatorName)
        if(userBadge==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The badge is written as its enum constant name and read back with valueOf.
            parcel.writeString(userBadge.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartyUsedStickerSourceValue> {
        override fun createFromParcel(parcel: Parcel): PartyUsedStickerSourceValue {
            // Values are read in constructor order, which matches the write order. creatorName is
            // asserted non-null because it is always written from a non-null field.
            return PartyUsedStickerSourceValue(
                if(parcel.readInt()==0) null else parcel.readLong(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if(parcel.readInt()==0) null else ETypeUserBadge.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<PartyUsedStickerSourceValue?> {
            return arrayOfNulls(size)
        }
    }
}
