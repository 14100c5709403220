/*
 * Wraps the user-related calls of CherrypicApi in suspend functions that turn each HTTP response
 * into an ApiState. A successful call yields ApiState.Success carrying Unit, the raw body or a
 * value object mapped from the body, and a failed call yields whatever parseError builds from the
 * response and the application context. Each public method makes exactly one API call, and the
 * class keeps no mutable state between calls, so callers may invoke them in any order. Server
 * timestamps are turned into calendars through getServerEnglandDate and getKoreaCalendar, and
 * updateUserProfile also reports the chosen colour theme to Amplitude.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context

import com.amplitude.android.Amplitude
import com.amplitude.android.events.Identify
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.enumData.menu.category.parseToInt
import com.pellavio.cherrypic.data.enumData.menu.category.parseUserDefaultPostView
import com.pellavio.cherrypic.data.enumData.type.ETypeDayOfWeek
import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import com.pellavio.cherrypic.data.enumData.type.getETypeUserBadge
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.user.UpdateDefaultPostViewRequestModel
import com.pellavio.cherrypic.models.dto.repo.user.UpdateSocialLinkModel
import com.pellavio.cherrypic.models.dto.repo.user.UpdateUserNameRequestModel
import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue
import com.pellavio.cherrypic.models.vo.date.getMonthName
import com.pellavio.cherrypic.models.vo.date.getThisMonth
import com.pellavio.cherrypic.models.vo.date.getYearMonthName
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue
import com.pellavio.cherrypic.models.vo.user.ProfileStatsValue
import com.pellavio.cherrypic.models.vo.user.UserBatchValue
import com.pellavio.cherrypic.models.vo.user.UserCalendarDatePostValue
import com.pellavio.cherrypic.models.vo.user.UserCalendarMonthDateValue
import com.pellavio.cherrypic.models.vo.user.UserValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.utils.date.getServerEnglandDate
import com.pellavio.cherrypic.utils.multiPart.fileToMultiPartBody
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.util.Calendar

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MultipartBody

/**
 * Hilt provides one shared instance; its only fields are the injected API client, application
 * context and Amplitude instance, so concurrent coroutines share nothing else.
 */
@Singleton
class UserRepository @Inject constructor(
    private val api: CherrypicApi,
    @ApplicationContext private val appContext: Context,
    private val amplitude: Amplitude,
) {

    /**
     * from is forwarded unchanged and is null by default. A successful response must carry a body,
     * because `!!` throws instead of producing an ApiState when it is empty.
     */
    suspend fun getUserByNameLike(accessToken: String, searchWord: String, from: Long? = null) =
        with(api.getUsersByName(accessToken, searchWord, from)) {
            if (isSuccessful) {
                val response = body()!!
                ApiState.Success(response)
            } else parseError(this, appContext)
        }

    /**
     * Only the status code matters here; any response body is ignored and success is reported as
     * Unit.
     */
    suspend fun blockUserByUserId(accessToken: String, userId: Long) =
        with(api.blockUserByUserId(accessToken, userId)) {
            if (isSuccessful) ApiState.Success(Unit)
            else parseError(this, appContext)
        }

    /**
     * Mirrors blockUserByUserId on the unblock endpoint: success is Unit, anything else goes
     * through parseError.
     */
    suspend fun unblockUserByUserId(accessToken: String, userId: Long) =
        with(api.unBlockUserByUserId(accessToken, userId)) {
            if (isSuccessful) ApiState.Success(Unit)
            else parseError(this, appContext)
        }

    /**
     * Builds a UserValue from the profile response, filling defaults for the optional fields so
     * the caller gets a complete object.
     */
    suspend fun getUserInfoByUserId(accessToken: String, userId: Long) =
        with(api.getUserInfoByUserId(accessToken, userId)) {
            if (isSuccessful) {
                val response = body()
                // id and name are required: if either is null, the result is ApiState.Error with a
                // string resource, even though the HTTP call succeeded.
                if (response?.id != null && response.name != null) {
                    // The stored social link is parsed with Gson into UpdateSocialLinkModel, the
                    // same model updateUserProfile serialises when saving.
                    val socialLink = response.socialLink?.let {
                        Gson().fromJson(it, UpdateSocialLinkModel::class.java)
                    }

                    val userLocationValue = UserValue(
                        userId = response.id,//nullck
                        userName = response.name,//nullck
                        userDescription = response.description ?: "",
                        numFollower = response.numFollower ?: 0,
                        userProfileThumbnail = response.profileThumbnailImageUrl,//nullable
                        coverImage = response.coverImageUrl,//nullable
                        socialLinkMap = mutableMapOf<ETypeProfileSocialLink, String>().apply {
                            // Only non-empty links go into the map, so a profile with just an
                            // Instagram link yields a one-entry map, and a null socialLink yields
                            // an empty map.
                            socialLink?.let {
                                if (it.instagram.isNotEmpty()) this[ETypeProfileSocialLink.INSTAGRAM] =
                                    it.instagram
                                if (it.youtube.isNotEmpty()) this[ETypeProfileSocialLink.YOUTUBE] =
                                    it.youtube
                                if (it.twitter.isNotEmpty()) this[ETypeProfileSocialLink.TWITTER] =
                                    it.twitter
                                if (it.etc.isNotEmpty()) this[ETypeProfileSocialLink.ETC] =
                                    it.etc
                            }
                        },
                        colorTheme = EStickitColorTheme.fromInt(response.themeColor),
                        isFollow = response.isFollow,//nullable
                        usingCherryStyle = response.isActiveCherryStyle ?: false,//nullable(false)
                        isCherryPicker = response.isCherryPicker,
                        userBadge = response.badge?.let {
                            getETypeUserBadge(it)
                        }, //nullable
                        createdAtMonth = response.createdAt?.let {
                            // The creation time is converted from server time into a Korean
                            // calendar. One is added because Calendar.MONTH is zero-based, so a
                            // January date reads 0 and is stored as month 1.
                            getKoreaCalendar(getServerEnglandDate(it)).let { createAt ->
                                CherrypicMonthValue(
                                    createAt.get(Calendar.YEAR),
                                    createAt.get(Calendar.MONTH) + 1,
                                    ETypeDayOfWeek.SUN,
                                    0,
                                    getMonthName(createAt, appContext),
                                    getYearMonthName(createAt, appContext)
                                )
                            }
                        } ?: run {
                            // A missing createdAt falls back to the current month from
                            // getThisMonth.
                            getThisMonth(appContext)
                        },
                        defaultPostView = parseUserDefaultPostView(response.defaultPostView),
                    )
                    ApiState.Success(userLocationValue)
                } else ApiState.Error(appContext.getString(R.string.message_api_get_user_info_error))
            } else parseError(this, appContext)
        }

    suspend fun checkUserBlock(accessToken: String, userId: Long) =
        with(api.checkUserBlock(accessToken, userId)) {
            // A missing body or a missing isBlock is treated as blocked (true), not as unblocked.
            if (isSuccessful) ApiState.Success(body()?.isBlock ?: true)
            else parseError(this, appContext)
        }

    /**
     * The ids are sent as one comma-joined string, so {3, 7} becomes "3,7". Because they come in a
     * Set, no id repeats.
     */
    suspend fun getUserInfoListByUserIds(
        accessToken: String,
        userIds: Set<Long>,
        includeBlockedUsers: Boolean = false
    ) =
        with(
            api.getUserInfosByUserIds(
                accessToken,
                userIds.joinToString(",") { it.toString() },
                includeBlockedUsers
            )
        ) {
            if (isSuccessful) {
                // A null body or null contents both produce an empty list rather than an error.
                ApiState.Success(body()?.let { userList ->
                    userList.contents?.map { userModel ->
                        UserBatchValue(
                            userId = userModel.id,
                            userName = userModel.name,
                            userProfileThumbnail = userModel.profileThumbnailImageUrl,//nullable
                            userDescription = userModel.description,
                            isFollow = userModel.isFollow,//nullable
                            userBadge = userModel.badge?.let { getETypeUserBadge(it) }
                        )
                    }
                } ?: listOf())
            } else parseError(this, appContext)
        }

    /**
     * The enum is sent as its integer form from parseToInt.
     */
    suspend fun updateDefaultPostView(
        accessToken: String,
        defaultValue: ECategoryMyPagePostPublic,
    ) = with(
        api.updateDefaultPostView(
            accessToken,
            request = UpdateDefaultPostViewRequestModel(defaultValue.parseToInt())
        )
    ) {
        // On success the value the caller asked for is echoed back; the response body is not read.
        if (isSuccessful) ApiState.Success<ECategoryMyPagePostPublic>(defaultValue)
        else parseError(this, appContext)
    }

    /**
     * Returns one Date entry per day the server reports for the given month, each stamped with the
     * requested year and month.
     */
    suspend fun getUserCalendarMonth(
        accessToken: String,
        userId: Long,
        year: Int,
        month: Int
    ) = with(api.getUserCalendarMonth(accessToken, userId, year, month)) {
        if (isSuccessful) {
            val response = body()
            if (response != null) {
                // isMultiPost is true only when postCnt is above 1, so 2 gives true and 1 gives
                // false.
                val days = response.map { item ->
                    UserCalendarMonthDateValue.Date(
                        year = year,
                        month = month,
                        date = item.day,
                        thumbnailUrl = item.thumbnailUrl,
                        isMultiPost = item.postCnt > 1
                    )
                }
                ApiState.Success(days)
            } else ApiState.Empty(appContext)
        } else parseError(this, appContext)
    }

    /**
     * lastIndex is passed through for the day's post list; note that the API call takes userId
     * before lastIndex, unlike this method's parameter order.
     */
    suspend fun getUserCalendarDay(
        accessToken: String,
        lastIndex: Long?,
        userId: Long,
        year: Int,
        month: Int,
        day: Int
    ) = with(
        api.getUserCalendarDay(
            accessToken,
            userId,
            lastIndex,
            year,
            month,
            day
        )
    ) {
        if (isSuccessful) {
            val response = body()
            if (response != null) {
                // Each entry keeps only the post id, thumbnail and page count, with pageCnt
                // renamed to pageCount.
                val days = response.map { item ->
                    UserCalendarDatePostValue(
                        postId = item.postId,
                        thumbnailUrl = item.thumbnailUrl,
                        pageCount = item.pageCnt
                    )
                }
                ApiState.Success(days)
            } else ApiState.Empty(appContext)
        } else parseError(this, appContext)

    }

    /**
     * Null ids in the response are dropped, and a missing body gives an empty mutable list.
     */
    private suspend fun getBlockedUserIds(accessToken: String) =
        with(api.getBlockedUserIds(accessToken)) {
            if (isSuccessful) ApiState.Success(mutableListOf<Long>().apply {
                body()?.let { response -> addAll(response.filterNotNull()) }
            })
            else parseError(this, appContext)
        }

    /**
     * The new name is wrapped in UpdateUserNameRequestModel; success carries Unit.
     */
    suspend fun updateUserName(
        accessToken: String, userName: String
    ) = with(
        api.updateUserName(
            accessToken,
            request = UpdateUserNameRequestModel(userName)
        )
    ) {
        if (isSuccessful) ApiState.Success(Unit)
        else parseError(this, appContext)
    }

    /**
     * Sends four multipart form fields. A null themeColor is sent as the text "null" by Kotlin's
     * toString, and Gson serialises a null socialLink as "null" too.
     */
    suspend fun updateUserProfile(
        accessToken: String,
        userDescription: String,
        themeColor: Int?,
        socialLink: UpdateSocialLinkModel?,
        isDeleteProfileImage: Boolean = false
    ) = with(
        api.updateUserProfile(
            accessToken = accessToken,
            description = MultipartBody.Part.createFormData(
                "description", userDescription
            ),
            themeColor = MultipartBody.Part.createFormData(
                "themeColor", themeColor.toString()
            ),
            socialLink = MultipartBody.Part.createFormData(
                "socialLink", Gson().toJson(socialLink)
            ),
            deleteProfileImage = MultipartBody.Part.createFormData(
                "isDeleteProfileImage",
                isDeleteProfileImage.toString()
            ),
        )
    ) {
        if (isSuccessful) {
            // After a successful save, the theme name from EStickitColorTheme.fromInt is stored as
            // the Amplitude user property "color", the same conversion getUserInfoByUserId applies
            // when reading.
            amplitude.identify(Identify().set("color", EStickitColorTheme.fromInt(themeColor).name))
            ApiState.Success(body()!!)
        } else parseError(this, appContext)
    }

    /**
     * Uses the same updateUserProfile endpoint as updateUserProfile, but sends only the original
     * image and thumbnail parts, each built by fileToMultiPartBody with its own field name.
     */
    suspend fun updateUserProfileImage(
        accessToken: String,
        userProfile: File?,
        userProfileThumbnail: File?
    ) = with(
        api.updateUserProfile(
            accessToken = accessToken,
            image = fileToMultiPartBody(userProfile, "profileImage", "profileOriginal"),
            thumbnail = fileToMultiPartBody(userProfileThumbnail, "profileThumbnailImage", "profileThumbnail"),
        )
    ) {
        // As in updateUserProfile, a successful response must include a body for `!!` not to
        // throw.
        if (isSuccessful) ApiState.Success(body()!!)
        else parseError(this, appContext)
    }

    suspend fun getProfileStats(accessToken: String, userId: Long) =
        with(api.getProfileStats(accessToken, userId)) {
            if (isSuccessful) {
                // body() is read once per field, and each count falls back to 0 when the body or
                // that field is null.
                ApiState.Success(
                    ProfileStatsValue(
                        bookmarkCount = this.body()?.bookmarkCnt ?: 0,
                        postCount = this.body()?.postCnt ?: 0,
                        followerCount = this.body()?.followerCnt ?: 0,
                        sellCount = this.body()?.sellCnt ?: 0,
                        todayVisitorCount = this.body()?.todayVisits ?: 0,
                        visitorCount = this.body()?.totalVisits ?: 0
                    )
                )
            } else parseError(this, appContext)
        }


    /**
     * fileToMultiPartBody must return a part here; if it yields null, `!!` throws before the
     * request is sent.
     */
    suspend fun updateUserCoverImage(accessToken: String, coverImage: File?) = with(
        api.updateUserCover(
            accessToken = accessToken,
            coverImage = fileToMultiPartBody(coverImage, "coverImage", "coverImage")!!,
        )
    ) {
        if (isSuccessful) ApiState.Success(Unit)
        else parseError(this, appContext)
    }

    /**
     * The cover is removed through its own delete endpoint, whereas the profile image is removed
     * through updateUserProfile with a flag.
     */
    suspend fun removeUserCoverImage(accessToken: String) = with(
        api.deleteUserCover(accessToken)
    ) {
        if (isSuccessful) ApiState.Success(Unit)
        else parseError(this, appContext)
    }

    /**
     * Sends only the isDeleteProfileImage field set to "true", leaving the other profile fields
     * out of the request.
     */
    suspend fun removeUserProfile(accessToken: String) = with(
        api.updateUserProfile(
            accessToken = accessToken,
            deleteProfileImage = MultipartBody.Part.createFormData(
                "isDeleteProfileImage",
                "true"
            )
        )
    ) {
        if (isSuccessful) {
            ApiState.Success(Unit)
        } else parseError(this, appContext)
    }

    suspend fun searchUsersToSell(accessToken: String, searchWord: String) = with(
        api.searchUsersToSell(accessToken, searchWord)
    ) {
        if (isSuccessful) {
            // A null body yields an empty list; otherwise each user is mapped to
            // LimitedListSearchUserValue.
            ApiState.Success(body()?.let {
                it.map {
                    LimitedListSearchUserValue(
                        userId = it.id,
                        userName = it.name,
                        description = it.description,
                        profile = it.profileThumbnailImageUrl,
                        userBadge = getETypeUserBadge(it.badge),
                        isFollower = it.isFollower
                    )
                }
            } ?: listOf())
        } else parseError(this, appContext)
    }
}
