/*
 * Turns the notification server API into app-level results: reading, deleting and paging
 * notifications, and reading or changing the alarm settings. Each public method makes one
 * CherrypicApi call. On a non-successful HTTP response it returns parseError(appContext). On
 * success it maps the body into value objects, or returns Unit. The read methods, and
 * deleteAllNotificationsByTab, also update the locally stored read state through
 * CherrypicUserInfoImpl, but only after the server call succeeds. Paged lists go through
 * getNotifications, and a set of private converters builds the matching value type from each raw
 * NotificationModel.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.events.Identify
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.notification.NotificationModel
import com.pellavio.cherrypic.models.dto.repo.notification.NotificationResponseModel
import com.pellavio.cherrypic.models.dto.repo.notification.ReadNotificationsRequestModel
import com.pellavio.cherrypic.models.dto.repo.notification.SetNotificationConfigRequestModel
import com.pellavio.cherrypic.models.vo.notification.BusinessNotificationValue
import com.pellavio.cherrypic.models.vo.notification.CommentReportResultValue
import com.pellavio.cherrypic.models.vo.notification.FollowNotificationValue
import com.pellavio.cherrypic.models.vo.notification.NewsNotificationValue
import com.pellavio.cherrypic.models.vo.notification.NotificationConfigValue
import com.pellavio.cherrypic.models.vo.notification.NotificationValueBase
import com.pellavio.cherrypic.models.vo.notification.PostReportResultValue
import com.pellavio.cherrypic.models.vo.notification.SocialNotificationValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

/**
 * Singleton repository built by Hilt. It holds no mutable state of its own: read state lives in
 * userDefault, and appContext is used only for error parsing and fallback message strings.
 */
@Singleton
class NotificationRepository @Inject constructor(
        private val api: CherrypicApi,
        private val amplitude: Amplitude,
        private val userDefault: CherrypicUserInfoImpl,
        @ApplicationContext private val appContext: Context
) {
    // notifications
    suspend fun readAllNotifications(
            accessToken: String?,
            lastIndex: Long
    ): ApiState<Unit> {
        // The local read state is changed only in the success branch, so a failed request leaves
        // userDefault as it was.
        val response = api.setNotificationClearRead(accessToken, lastIndex)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            userDefault.readAllNotification()
            ApiState.Success(Unit)
        }
    }

    suspend fun readNotificationByTab(
            accessToken: String?,
            tab: ECategoryNotification,
            lastIndex: Long
    ): ApiState<Unit> {
        // The read endpoint takes tab.category, while getNotifications filters by category.query,
        // so the two enum fields must stay consistent with what each endpoint expects.
        val response = api.setNotificationRead(accessToken, tab.category, lastIndex)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            userDefault.readNotificationByTab(tab)
            ApiState.Success(Unit)
        }
    }
    /**
     * Differs from deleteAllNotificationsByTab only in passing true rather than null as the last
     * API argument, and in not touching userDefault.
     */
    suspend fun deleteReadNotificationsByTab(
            accessToken: String?,
            tab: ECategoryNotification,
            lastIndex: Long
    ): ApiState<Unit> {
        // The ALL tab has its own endpoint with no category argument, so tab.category is never
        // sent for ALL.
        val response = if (tab != ECategoryNotification.ALL)
            api.deleteNotificationByCategoryRead(accessToken, tab.category, lastIndex, true)
        else
            api.deleteAllNotificationByRead(accessToken, lastIndex, true)

        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            ApiState.Success(Unit)
        }
    }

    /**
     * Uses the same two endpoints as deleteReadNotificationsByTab with null as the last argument.
     * On success it also updates local read state for the tab, including ALL.
     */
    suspend fun deleteAllNotificationsByTab(
            accessToken: String?,
            tab: ECategoryNotification,
            lastIndex: Long
    ): ApiState<Unit> {
        val response = if (tab != ECategoryNotification.ALL)
            api.deleteNotificationByCategoryRead(accessToken, tab.category, lastIndex, null)
        else
            api.deleteAllNotificationByRead(accessToken, lastIndex, null)

        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            userDefault.readNotificationByTab(tab)

            ApiState.Success(Unit)
        }
    }

    /**
     * Returns one page of every category, converting each item by its category string. An item
     * whose category matches none of the four branches throws, so the whole call fails instead of
     * skipping that item.
     */
    suspend fun getAllNotifications(
            accessToken: String?,
            lastIndex: Long? = null,
            language:String?
    ): ApiState<List<NotificationValueBase>> {
        val response = getNotifications(accessToken, lastIndex, ECategoryNotification.ALL,language)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            // A successful response with no body throws NullPointerException here; the same !!
            // pattern appears in every getter below.
            val models = response.body()!!.contents
            val notifications = models.map { model ->
                when (model.category) {
                    ECategoryNotification.BUSINESS.category -> {
                        convertToBusiness(model)
                    }

                    ECategoryNotification.NEWS.category -> {
                        convertToNews(model)
                    }

                    ECategoryNotification.SOCIAL.category -> {
                        convertToSocial(model)
                    }

                    ECategoryNotification.FOLLOW.category -> {
                        convertToFollow(model)
                    }

                    else -> throw Exception("Unknown notification category")
                }
            }
            ApiState.Success(notifications)
        }
    }

    /**
     * The server already filters this page to NEWS, so every item goes through convertToNews
     * without checking its category.
     */
    suspend fun getNewsNotifications(
            accessToken: String?,
            lastIndex: Long? = null,
            language: String?
    ): ApiState<List<NewsNotificationValue>> {
        val response = getNotifications(accessToken, lastIndex, ECategoryNotification.NEWS, language)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else
            ApiState.Success(response.body()!!
                    .contents
                    .map { model -> convertToNews(model) })
    }

    /**
     * Same flow as getNewsNotifications, with the SOCIAL filter and converter.
     */
    suspend fun getSocialNotifications(
            accessToken: String?,
            lastIndex: Long? = null,
            language: String?
    ): ApiState<List<SocialNotificationValue>> {
        val response = getNotifications(accessToken, lastIndex, ECategoryNotification.SOCIAL, language)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else ApiState.Success(
                response.body()!!
                        .contents
                        .map { model -> convertToSocial(model)  }
        )
    }

    /**
     * Same flow with the BUSINESS filter and converter.
     */
    suspend fun getBusinessNotifications(
            accessToken: String?,
            lastIndex: Long? = null,
            language: String?
    ): ApiState<List<BusinessNotificationValue>> {
        val response = getNotifications(accessToken, lastIndex, ECategoryNotification.BUSINESS, language)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            ApiState.Success(
                    response.body()!!.contents
                            .map { model -> convertToBusiness(model) }
            )
        }
    }

    /**
     * Same flow with the FOLLOW filter. An item without a postId makes the whole call throw.
     */
    suspend fun getFollowNotifications(
            accessToken: String?,
            lastIndex: Long? = null,
            language: String?
    ): ApiState<List<FollowNotificationValue>> {
        val response = getNotifications(accessToken, lastIndex, ECategoryNotification.FOLLOW, language)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            ApiState.Success(response.body()!!
                    .contents
                    .map { model -> convertToFollow(model) })
        }
    }

    // notifications config
    suspend fun getNotificationConfigs(accessToken: String?): ApiState<NotificationConfigValue> {
        val response = api.getNotificationConfig(accessToken)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            val model = response.body()!!
            val isActiveAllAlarm =
                    (model.businessAlarm || model.newsAlarm || model.socialAlarm || model.followAlarm)
            // Unlike the single-flag getters below, this method also records the four flags as
            // Amplitude user properties each time it succeeds. The social flag is stored under the
            // noti_general key.
            Identify().apply {
                set("noti_news", model.newsAlarm)
                set("noti_general", model.socialAlarm)
                set("noti_follow", model.followAlarm)
                set("noti_business", model.businessAlarm)
            }.also { amplitude.identify(it) }
            ApiState.Success(
                NotificationConfigValue(
                    isActiveAllAlarm,
                    model.newsAlarm,
                    model.socialAlarm,
                    model.businessAlarm,
                    model.followAlarm
                )
            )
        }
    }

    /**
     * Uses the same any-of rule as getNotificationConfigs, but skips the Amplitude update.
     */
    suspend fun getAllNotificationConfig(accessToken: String?): ApiState<Boolean> {
        val response = api.getNotificationConfig(accessToken)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            val model = response.body()!!
            ApiState.Success(
                    (model.businessAlarm || model.newsAlarm || model.socialAlarm || model.followAlarm)
            )
        }
    }

    /**
     * Each single-flag getter makes its own full getNotificationConfig request and keeps one
     * field, so reading several flags this way means several network calls.
     */
    suspend fun getNewsNotificationConfig(accessToken: String?): ApiState<Boolean> {
        val response = api.getNotificationConfig(accessToken)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            val model = response.body()!!
            ApiState.Success(model.newsAlarm)
        }
    }

    suspend fun getFollowNotificationConfig(accessToken: String?): ApiState<Boolean> {
        val response = api.getNotificationConfig(accessToken)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            val model = response.body()!!
            ApiState.Success(model.followAlarm)
        }
    }

    suspend fun getSocialNotificationConfig(accessToken: String?): ApiState<Boolean> {
        val response = api.getNotificationConfig(accessToken)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            val model = response.body()!!
            ApiState.Success(model.socialAlarm)
        }
    }

    suspend fun getBusinessNotificationConfig(accessToken: String?): ApiState<Boolean> {
        val response = api.getNotificationConfig(accessToken)
        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            val model = response.body()!!
            ApiState.Success(model.businessAlarm)
        }
    }

    /**
     * Writes the same value into all four alarm fields in one request; turning the master switch
     * off therefore turns every category off.
     */
    suspend fun setAllNotificationConfig(
            accessToken: String?,
            value: Boolean,
    ): ApiState<Unit> {
        val model = SetNotificationConfigRequestModel(
                news = value,
                social = value,
                business = value,
                follow = value,
        )

        val response = api.setNotificationConfig(accessToken, model)

        return if (!response.isSuccessful)
            response.parseError(appContext)
        else
            ApiState.Success(Unit)
    }

    /**
     * Only the business field is passed; the other fields of the request take whatever defaults
     * SetNotificationConfigRequestModel declares.
     */
    suspend fun setBusinessNotificationConfig(
            accessToken: String?,
            value: Boolean,
    ): ApiState<Unit> {
        val model = SetNotificationConfigRequestModel(
                business = value,
        )

        val response = api.setNotificationConfig(accessToken, model)

        return if (!response.isSuccessful)
            response.parseError(appContext)
        else
            ApiState.Success(Unit)
    }

    /**
     * Only the follow field is set explicitly, the same pattern as setBusinessNotificationConfig.
     */
    suspend fun setFollowNotificationConfig(
            accessToken: String?,
            value: Boolean,
    ): ApiState<Unit> {
        val model = SetNotificationConfigRequestModel(
                follow = value
        )

        val response = api.setNotificationConfig(accessToken, model)

        return if (!response.isSuccessful)
            response.parseError(appContext)
        else
            ApiState.Success(Unit)
    }

    /**
     * Only the news field is set explicitly.
     */
    suspend fun setNewsNotificationConfig(
            accessToken: String?,
            value: Boolean,
    ): ApiState<Unit> {
        val model = SetNotificationConfigRequestModel(
                news = value,
        )

        val response = api.setNotificationConfig(accessToken, model)

        return if (!response.isSuccessful)
            response.parseError(appContext)
        else
            ApiState.Success(Unit)
    }

    /**
     * Only the social field is set explicitly.
     */
    suspend fun setSocialNotificationConfig(
            accessToken: String?,
            value: Boolean,
    ): ApiState<Unit> {
        val model = SetNotificationConfigRequestModel(
                social = value,
        )

        val response = api.setNotificationConfig(accessToken, model)

        return if (!response.isSuccessful)
            response.parseError(appContext)
        else
            ApiState.Success(Unit)
    }

    /**
     * Marks one notification as read by wrapping its id in a one-element list for the batch read
     * endpoint. The category is used only for the local update after success.
     */
    suspend fun readNotification(
            accessToken: String?,
            notificationId: Long,
            category: ECategoryNotification
    ): ApiState<Unit> {
        val model = ReadNotificationsRequestModel(listOf(notificationId))
        val response = api.setNotificationDetailRead(accessToken, model)

        return if (!response.isSuccessful)
            response.parseError(appContext)
        else {
            userDefault.readOneNotification(category)

            ApiState.Success(Unit)
        }
    }

    /**
     * Shared page fetch with a fixed page size of 10. lastIndex and language are passed to the API
     * as given, including null.
     */
    private suspend fun getNotifications(
            accessToken: String?,
            lastIndex: Long?,
            category: ECategoryNotification,
            language: String?
    ): Response<NotificationResponseModel> =
            api.getNotifications(accessToken, 10, lastIndex, category.query,language)

    /**
     * A null message is replaced with a localized fallback string; every converter here does the
     * same. All payload fields are copied as they are, nulls included.
     */
    private fun convertToSocial(
            model: NotificationModel
    ) = SocialNotificationValue(
            notificationId = model.id,
            message = model.message ?: appContext.getString(R.string.notification_page_message_null),
            read = model.read,
            showBadge = model.showBadge,
            postId = model.payloadModel.postId,
            userId = model.payloadModel.userId,
            targetUserId = model.payloadModel.targetUserId,
            commentId = model.payloadModel.commentId,
            parentCommentId = model.payloadModel.parentCommentId,
            createdAt = model.createdAt,
            type = model.payloadModel.type,
            triggeredBy = model.payloadModel.triggeredBy,
            link = model.payloadModel.link,
            partyId = model.payloadModel.partyId,
            contentId = model.payloadModel.contentId
    )

    /**
     * Copies both the buyHistoryIds list field and the single buyHistoryId field from the payload.
     */
    private fun convertToBusiness(
            model: NotificationModel
    ) = BusinessNotificationValue(
            notificationId = model.id,
            message = model.message ?: appContext.getString(R.string.notification_page_message_null),
            read = model.read,
            createdAt = model.createdAt,
            type = model.payloadModel.type,
            buyHistoryIds = model.payloadModel.buyHistoryIds,
            buyHistoryId = model.payloadModel.buyHistoryId,
    )

    /**
     * postId is forced non-null, so a follow payload without postId throws NullPointerException
     * out of the calling getter.
     */
    private fun convertToFollow(
            model: NotificationModel
    ) = FollowNotificationValue(
            notificationId = model.id,
            message = model.message ?: appContext.getString(R.string.notification_page_message_null),
            read = model.read,
            createdAt = model.createdAt,
            type = model.payloadModel.type,
            postId = model.payloadModel.postId!!,
    )

    /**
     * Builds a report-result value only for the two report types, chosen by the payload type
     * string. Any other type, or a null type, gives a null reportResultValue.
     */
    private fun convertToNews(
            model: NotificationModel
    ): NewsNotificationValue {
        val result =
                if (model.payloadModel.type == "reportPostResult") {
                    // The required fields are forced with !!. The catch turns a missing field into
                    // a null report result, so the notification is still returned without report
                    // details instead of failing the page.
                    try {
                        with(model.payloadModel) {
                            PostReportResultValue(
                                    postId = postId!!,
                                    success = result == "approve",
                                    reportedAt = reportedAt!!,
                                    thumbnail = postThumbnailUrl
                            )
                        }
                    } catch (e: Exception) {
                        null
                    }
                } else if (model.payloadModel.type == "reportCommentResult") {
                    try {
                        with(model.payloadModel) {
                            // For comments, commentType is also required, so a payload missing
                            // commentId, reportedAt or commentType falls into the catch below.
                            // body may be null.
                            CommentReportResultValue(
                                    commentId = commentId!!,
                                    success = result == "approve",
                                    reportedAt = reportedAt!!,
                                    type = commentType!!,
                                    body = body
                            )
                        }
                    } catch (e: Exception) {
                        null
                    }
                } else null
        // link, postId and targetUserId are copied for every news item, whether or not it carries
        // a report result.
        return NewsNotificationValue(
                notificationId = model.id,
                message = model.message ?: appContext.getString(R.string.notification_page_message_null),
                read = model.read,
                createdAt = model.createdAt,
                type = model.payloadModel.type,
                reportResultValue = result,
                link = model.payloadModel.link,
                postId = model.payloadModel.postId,
                targetUserId = model.payloadModel.targetUserId,

                )
    }
}
