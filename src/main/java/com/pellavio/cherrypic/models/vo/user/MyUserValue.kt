/*
 * Holds the signed-in user's own profile, settings and counters, and carries them across Android
 * component boundaries as a Parcel. The Parcel constructor and writeToParcel must keep the same
 * field order. A field added, removed or moved on only one side shifts every later read and
 * corrupts the object or throws. The nested month value is written and read by its own
 * writeToParcel and CREATOR. equals and hashCode are written out by hand over all eighteen fields,
 * so a new field must be added to both.
 */
package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge
import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue

data class MyUserValue(
    val userId: Long,
    val isSocialLogin: Boolean,
    val numFollower: Long,
    val userName: String,
    val userDescription: String,
    val userProfileThumbnail: String?,
    val coverImage: String?,
    val createdAtOriginal: String?,
    val registeredDate: String?,
    val adAgreement: Boolean,
    val email: String,
    val loginType: String,
    val socialLinkMap: Map<ETypeProfileSocialLink, String>,
    val colorTheme: EStickitColorTheme,
    val badge: ETypeUserBadge?,
    val createdAtMonth: CherrypicMonthValue,
    val nameChangeTickets: Int,
    val defaultPostView: ECategoryMyPagePostPublic
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the four non-null strings (userName, userDescription, email, loginType) are asserted.
     * The other strings may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        LinkedHashMap<ETypeProfileSocialLink, String>().apply {
            // The map is stored as a count followed by key-name and value pairs. For two links,
            // the reader takes int 2 and then four strings. LinkedHashMap keeps the pairs in the
            // order they were written.
            repeat(parcel.readInt()) {
                // valueOf throws IllegalArgumentException if the stored name is no longer a
                // constant of the enum, for example after a constant is renamed.
                put(
                    ETypeProfileSocialLink.valueOf(parcel.readString()!!),
                    parcel.readString()!!
                )
            }
        },
        EStickitColorTheme.valueOf(parcel.readString()!!),
        parcel.readInt().let { if (it == 0) null else ETypeUserBadge.valueOf(parcel.readString()!!) },
        CherrypicMonthValue.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        ECategoryMyPagePostPublic.valueOf(parcel.readString()!!)
    )

    /**
     * Compares every field. The map comparison is by content, so two maps with the same links in a
     * different order are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyUserValue) return false

        if (userId != other.userId) return false
        if (isSocialLogin != other.isSocialLogin) return false
        if (numFollower != other.numFollower) return false
        if (userName != other.userName) return false
        if (userDescription != other.userDescription) return false
        if (userProfileThumbnail != other.userProfileThumbnail) return false
        if (coverImage != other.coverImage) return false
        if (createdAtOriginal != other.createdAtOriginal) return false
        if (registeredDate != other.registeredDate) return false
        if (adAgreement != other.adAgreement) return false
        if (email != other.email) return false
        if (loginType != other.loginType) return false
        if (socialLinkMap != other.socialLinkMap) return false
        if (colorTheme != other.colorTheme) return false
        if (badge != other.badge) return false
        if (createdAtMonth != other.createdAtMonth) return false
        if (nameChangeTickets != other.nameChangeTickets) return false
        if (defaultPostView != other.defaultPostView) return false

        return true
    }

    /**
     * Combines the fields as result = 31 * result + fieldHash. Nullable fields add 0 and booleans
     * add 1 or 0. With userId 5 and isSocialLogin true, the result is 5 and then 31 * 5 + 1 = 156
     * after two steps.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + (if (isSocialLogin) 1 else 0)
        result = 31 * result + numFollower.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userDescription.hashCode()
        result = 31 * result + (userProfileThumbnail?.hashCode() ?: 0)
        result = 31 * result + (coverImage?.hashCode() ?: 0)
        result = 31 * result + (createdAtOriginal?.hashCode() ?: 0)
        result = 31 * result + (registeredDate?.hashCode() ?: 0)
        result = 31 * result + (if (adAgreement) 1 else 0)
        result = 31 * result + email.hashCode()
        result = 31 * result + loginType.hashCode()
        // A map's hash is the sum of its entry hashes, so it ignores order, which stays consistent
        // with equals.
        result = 31 * result + socialLinkMap.hashCode()
        result = 31 * result + colorTheme.hashCode()
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + createdAtMonth.hashCode()
        result = 31 * result + nameChangeTickets.hashCode()
        result = 31 * result + defaultPostView.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeInt(if (isSocialLogin) 1 else 0)
        parcel.writeLong(numFollower)
        parcel.writeString(userName)
        parcel.writeString(userDescription)
        parcel.writeString(userProfileThumbnail)
        parcel.writeString(coverImage)
        parcel.writeString(createdAtOriginal)
        parcel.writeString(registeredDate)
        parcel.writeInt(if (adAgreement) 1 else 0)
        parcel.writeString(email)
        parcel.writeString(loginType)
        // The size goes first so the reader knows how many key-value pairs to consume.
        parcel.writeInt(socialLinkMap.size)
        socialLinkMap.entries.forEach {
            parcel.writeString(it.key.name)
            parcel.writeString(it.value)
        }
        parcel.writeString(colorTheme.name)
        // Same flag scheme as the reader: 0 for no badge, or 1 followed by the enum name.
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(badge.name)
        }
        // Writes the month inline at this position, where the constructor reads it back through
        // CherrypicMonthValue.CREATOR.
        createdAtMonth.writeToParcel(parcel, flags)
        parcel.writeInt(nameChangeTickets)
        parcel.writeString(defaultPostView.name)
    }


    companion object CREATOR : Parcelable.Creator<MyUserValue> {
        override fun createFromParcel(parcel: Parcel): MyUserValue {
            return MyUserValue(parcel)
        }

        override fun newArray(size: Int): Array<MyUserValue?> {
            return arrayOfNulls(size)
        }
    }
}
