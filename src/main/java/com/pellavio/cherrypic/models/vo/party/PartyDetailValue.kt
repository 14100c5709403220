/*
 * Holds one party's details and flattens them into an Android Parcel so they can be passed between
 * components, then rebuilds them from it. A Parcel is read by position, so writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order and with the same
 * encoding. Enums travel as their constant names and lists as a count followed by their elements.
 * Host, reward and sticker entries are written by their own writeToParcel and read back by their
 * own CREATOR.
 */
package com.pellavio.cherrypic.models.vo.party

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypePartyParticipation
import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.repositories.repo.PartyItemInfo

data class PartyDetailValue(
    val partyId: Long,
    val host: PartyParticipantValue?,
    val status: EStatusParty?,
    val partyTitle: String,
    val partyDescription: String,
    val participationType: ETypePartyParticipation?,
    val partyContentCount: Int?,
    val minimumCount: Int?,
    val partyEndEpoch: Long,
    val partyStartEpoch: Long,
    val partyOriginal: String?,
    val rewardValue: List<PartyRewardValue>,
    val canDelete: Boolean,
    val partyRewardStartEpoch: Long,
    val partyRewardEndEpoch: Long,
    val stickers: List<PartyItemInfo>,
    val fixedStickerList: List<Long>,
    val usedStickerList: List<Long>,
    val backgroundDownloadAvailable: Boolean,
    val backgroundData: String?
) : Parcelable {

    /**
     * Returns 0 because no field holds a special object such as a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(partyId)
        // Nullable values are prefixed with a 0/1 presence flag
        val host = host
        if (host == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            host.writeToParcel(dest, flags)
        }
        val status = status
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name, so renaming a constant makes valueOf throw when an older
            // parcel is read back.
            dest.writeString(status.name)
        }
        dest.writeString(partyTitle)
        dest.writeString(partyDescription)
        val participationType = participationType
        if (participationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(participationType.name)
        }
        val partyContentCount = partyContentCount
        if (partyContentCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(partyContentCount)
        }
        val minimumCount = minimumCount
        if (minimumCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minimumCount)
        }
        dest.writeLong(partyEndEpoch)
        dest.writeLong(partyStartEpoch)
        // No presence flag is needed here because writeString accepts null and readString returns
        // it.
        dest.writeString(partyOriginal)
        // The size goes first so the reader knows how many records follow. For example, two
        // rewards are written as 2 and then two reward records; an empty list is written as 0
        // alone.
        dest.writeInt(rewardValue.size)
        rewardValue.forEach { it.writeToParcel(dest, flags) }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (canDelete) 1 else 0)
        dest.writeLong(partyRewardStartEpoch)
        dest.writeLong(partyRewardEndEpoch)
        dest.writeInt(stickers.size)
        stickers.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(fixedStickerList.size)
        fixedStickerList.forEach { dest.writeLong(it) }
        dest.writeInt(usedStickerList.size)
        usedStickerList.forEach { dest.writeLong(it) }
        dest.writeInt(if (backgroundDownloadAvailable) 1 else 0)
        dest.writeString(backgroundData)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PartyDetailValue> = Creator()

        /** A party can be deleted when participants do not exceed the minimum count, or when status is 2. */
        fun canDelete(minimCount: Int, participantCount: Int, status: Int): Boolean =
            participantCount <= minimCount || status == 2
    }

    class Creator : Parcelable.Creator<PartyDetailValue> {

        override fun createFromParcel(parcel: Parcel): PartyDetailValue {
            val partyId = parcel.readLong()
            // Each nullable field reads its presence flag before its payload, mirroring the
            // writer; a flag of 0 consumes nothing further.
            val host = if (parcel.readInt() == 0) null else PartyParticipantValue.CREATOR.createFromParcel(parcel)
            // Both !! and valueOf throw if the stored name is missing or no longer matches a
            // constant.
            val status = if (parcel.readInt() == 0) null else EStatusParty.valueOf(parcel.readString()!!)
            // Title and description are always written non-null, so !! holds for parcels produced
            // by writeToParcel.
            val partyTitle = parcel.readString()!!
            val partyDescription = parcel.readString()!!
            val participationType =
                if (parcel.readInt() == 0) null else ETypePartyParticipation.valueOf(parcel.readString()!!)
            val partyContentCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val minimumCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val partyEndEpoch = parcel.readLong()
            val partyStartEpoch = parcel.readLong()
            val partyOriginal = parcel.readString()
            // repeat evaluates readInt once to get the count, then reads that many reward records
            // in order.
            val rewardValue = buildList {
                repeat(parcel.readInt()) { add(PartyRewardValue.CREATOR.createFromParcel(parcel)) }
            }
            val canDelete = parcel.readInt() != 0
            val partyRewardStartEpoch = parcel.readLong()
            val partyRewardEndEpoch = parcel.readLong()
            val stickers = buildList {
                repeat(parcel.readInt()) { add(PartyItemInfo.CREATOR.createFromParcel(parcel)) }
            }
            val fixedStickerList = buildList {
                repeat(parcel.readInt()) { add(parcel.readLong()) }
            }
            val usedStickerList = buildList {
                repeat(parcel.readInt()) { add(parcel.readLong()) }
            }
            val backgroundDownloadAvailable = parcel.readInt() != 0
            val backgroundData = parcel.readString()

            return PartyDetailValue(
                partyId = partyId,
                host = host,
                status = status,
                partyTitle = partyTitle,
                partyDescription = partyDescription,
                participationType = participationType,
                partyContentCount = partyContentCount,
                minimumCount = minimumCount,
                partyEndEpoch = partyEndEpoch,
                partyStartEpoch = partyStartEpoch,
                partyOriginal = partyOriginal,
                rewardValue = rewardValue,
                canDelete = canDelete,
                partyRewardStartEpoch = partyRewardStartEpoch,
                partyRewardEndEpoch = partyRewardEndEpoch,
                stickers = stickers,
                fixedStickerList = fixedStickerList,
                usedStickerList = usedStickerList,
                backgroundDownloadAvailable = backgroundDownloadAvailable,
                backgroundData = backgroundData
            )
        }

        /**
         * Returns an array of nulls that the Parcelable machinery fills in.
         */
        override fun newArray(size: Int): Array<PartyDetailValue?> = arrayOfNulls(size)
    }
}
