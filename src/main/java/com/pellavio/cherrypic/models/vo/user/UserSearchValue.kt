package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge

/**
 * 유저 검색 결과 데이터 클래스
 * @property userId 유저 id
 * @property thumbnail 프로필 사진 썸네일
 * @property userName 유저 이름
 * @property userBadge 유저 업적 뱃지
 * @property numFollower 팔로워 수
 * @property description 유저 소개
 * @property isFollowed 현재 유저가 팔로우했는지 여부
 * @property pages 유저가 올린 게시글
 ****/
data class UserSearchValue(
    val userId: Long,
    val thumbnail: String?,
    val userName: String,
    val userBadge: ETypeUserBadge?,
    val numFollower: Long,
    val description: String?,
    val isFollowed: Boolean,
    val pages: List<String>
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value. A null userName throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ETypeUserBadge.valueOf(parcel.readString()!!),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(thumbnail)
        parcel.writeString(userName)

        // Writes a 0/1 presence flag before the badge name so a null badge round-trips, and the
        // reader knows whether a string follows.
        userBadge.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeLong(numFollower)
        parcel.writeString(description)
        // Booleans travel as ints: 1 for true, 0 for false; the reader treats any nonzero as true.
        parcel.writeInt(if (isFollowed) 1 else 0)
        parcel.writeStringList(pages)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for the Android Parcelable framework to find it when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<UserSearchValue> {
        override fun createFromParcel(parcel: Parcel): UserSearchValue {
            return UserSearchValue(parcel)
        }

        override fun newArray(size: Int): Array<UserSearchValue?> {
            return arrayOfNulls(size)
        }
    }
}
