package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge
import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue

/**
 * 유저 정보 데이터 클래스
 * @property userId                 유저 id
 * @property numFollower            팔로워 수
 * @property userName               유저 이름
 * @property userDescription        유저 자기 소개
 * @property userProfileThumbnail   유저 프로필 사진
 * @property coverImage             유저 커버 사진
 * @property socialLinkMap          유저의 소셜 링크
 * @property colorTheme             유저의 스티킷 테마
 * @property usingCherryStyle       체리 스타일 사용 여부
 * @property isCherryPicker         체리피커 뱃지 유저인가
 * @property userBadge              유저의 업적
 * @property isFollow               현재 유저가 자신이 팔로우 한 사람인지에 대한 여부
 * @property createdAtMonth         유저가 체리픽을 시작한 년도와 월
 * @property defaultPostView        유저가 설정한 기본 포스트 카테고리 보는 방식
 */
data class UserValue(
    val userId: Long,
    val numFollower: Long,
    val userName: String,
    val userDescription: String,
    val userProfileThumbnail: String?,
    val coverImage: String?,
    val socialLinkMap: Map<ETypeProfileSocialLink, String>,
    val colorTheme: EStickitColorTheme,
    val usingCherryStyle: Boolean,
    val isCherryPicker: Boolean,
    val userBadge: ETypeUserBadge?,
    val isFollow: Boolean?,
    val createdAtMonth: CherrypicMonthValue,
    val defaultPostView: ECategoryUserPagePost,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Non-null strings and enum names
     * are force-unwrapped, so a missing value throws, and an unknown enum name makes valueOf throw
     * IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        mutableMapOf<ETypeProfileSocialLink, String>().also { map ->
            val size = parcel.readInt()
            // The count comes first, then key-name/value pairs; with two links the parcel holds 2,
            // name, url, name, url. A repeated key overwrites the earlier entry.
            repeat(size) {
                map[ETypeProfileSocialLink.valueOf(parcel.readString()!!)] = parcel.readString()!!
            }

        },
        EStickitColorTheme.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ETypeUserBadge.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        CherrypicMonthValue.CREATOR.createFromParcel(parcel),
        ECategoryUserPagePost.valueOf(parcel.readString()!!)
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeLong(numFollower)
        parcel.writeString(userName)
        parcel.writeString(userDescription)
        parcel.writeString(userProfileThumbnail)
        parcel.writeString(coverImage)

        // Writes the map size before the entries so the reader knows how many pairs to consume; an
        // empty map writes only 0.
        parcel.writeInt(socialLinkMap.size)
        socialLinkMap.forEach { (key, value) ->
            parcel.writeString(key.name)
            parcel.writeString(value)
        }
        parcel.writeString(colorTheme.name)
        parcel.writeInt(if (usingCherryStyle) 1 else 0)
        parcel.writeInt(if (isCherryPicker) 1 else 0)
        userBadge.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }

        // The nullable Boolean uses two ints: 0 for null, or 1 followed by 1/0 for true/false, so
        // null, false and true stay distinct.
        isFollow.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }


        // Nested month data is written inline at this position, and the reader consumes it via
        // CherrypicMonthValue.createFromParcel at the same point, so it must stay between isFollow
        // and defaultPostView.
        createdAtMonth.writeToParcel(parcel, flags)
        parcel.writeString(defaultPostView.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserValue> {
        override fun createFromParcel(parcel: Parcel): UserValue {
            return UserValue(parcel)
        }

        override fun newArray(size: Int): Array<UserValue?> {
            return arrayOfNulls(size)
        }
    }

}
