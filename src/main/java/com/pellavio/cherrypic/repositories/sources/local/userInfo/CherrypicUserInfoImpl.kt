/*
 * Holds the signed-in user's session data as Compose state: profile, plan receipts, cherrypicer
 * subscription, blocked ids, followed tags, cherry balance, unread notification counts and the
 * current keyboard. Each load method calls CherrypicApi with the access token and maps the
 * response into value objects. It then publishes them through private state holders that are
 * exposed read-only; a failed response is turned into an ApiState by parseError. The cherrypicer
 * state and the plan receipt map together decide usingCherryStyle, which in turn picks the colour
 * theme and the bonus days. For that reason the cherrypicer state should be loaded before the
 * receipts, and loadUserInfo loads it itself first. logOut resets this session data to its empty
 * values.
 */
package com.pellavio.cherrypic.repositories.sources.local.userInfo

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import com.amplitude.android.Amplitude
import com.amplitude.android.events.Identify
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.enumData.menu.category.parseDefaultPostView
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.ETypeCherrypicerState
import com.pellavio.cherrypic.data.enumData.type.ETypeDayOfWeek
import com.pellavio.cherrypic.data.enumData.type.ETypePaymentMethod
import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import com.pellavio.cherrypic.data.enumData.type.ETypeSubscriptionPackageState
import com.pellavio.cherrypic.data.enumData.type.getETypeUserBadge
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.my.FollowingTagModel
import com.pellavio.cherrypic.models.dto.repo.notification.UnReadCountResponseModel
import com.pellavio.cherrypic.models.dto.repo.subscription.GetPurchasedSubscriptionItemResponseModel
import com.pellavio.cherrypic.models.dto.repo.user.UpdateSocialLinkModel
import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue
import com.pellavio.cherrypic.models.vo.date.getMonthName
import com.pellavio.cherrypic.models.vo.date.getYearMonthName
import com.pellavio.cherrypic.models.vo.subscription.CherryPlanReceiptValue
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.models.vo.subscription.SubscriptionValue
import com.pellavio.cherrypic.models.vo.subscription.TicketValue
import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.date.formatCalendarToDottedDate
import com.pellavio.cherrypic.utils.date.getEnglandDateFormatToKoreanDateDotted
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.utils.date.getServerEnglandDate
import com.pellavio.cherrypic.utils.date.epochSecond.toEpochMillis
import com.pellavio.cherrypic.utils.date.epochSecond.toSubscriptionEndDateString
import com.pellavio.cherrypic.utils.date.epochSecond.toSubscriptionStartDateString
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Singleton
class CherrypicUserInfoImpl @Inject constructor(
    private val api: CherrypicApi,
    private val colorManager: CherrypicColorManagerImpl,
    private val amplitude: Amplitude,
    @ApplicationContext private val appContext: Context,
) : CherrypicUserInfo {
    override val currentIME: State<String>
        get() = _currentIME
    /**
     * Reads the default input method setting of the given context's resolver. The value is kept
     * until the next call, so callers must call this again after the keyboard may have changed.
     */
    override fun refreshCurrentIME(context: Context) {
        _currentIME.value = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
    }


    /**
     * True when a CHERRY_STYLE receipt is held or any cherrypicer state exists, so an active
     * subscription or ticket grants the style features without a separate plan receipt.
     */
    override val usingCherryStyle: Boolean
        get() = isCherryPlanActive(ETypeCherryPlan.CHERRY_STYLE) || cherrypicerState.value != null
    /**
     * Same rule as usingCherryStyle, applied to the CHERRY_STUDIO receipt.
     */
    override val usingCherryStudio: Boolean
        get() = isCherryPlanActive(ETypeCherryPlan.CHERRY_STUDIO) || cherrypicerState.value != null

    override val cherryPlanReceiptMap: State<Map<ETypeCherryPlan, CherryPlanReceiptValue>>
        get() = _cherryPlanReceiptMap

    /**
     * A plan counts as active only when loadCherryPlanReceiptMap stored a receipt for it. The
     * expiry date itself is not compared here.
     */
    override fun isCherryPlanActive(type: ETypeCherryPlan): Boolean =
        cherryPlanReceiptMap.value.containsKey(type)

    /**
     * Rebuilds the whole receipt map from the purchased items. Items whose product id maps to no
     * ETypeCherryPlan are dropped, and a later item for the same plan overwrites an earlier one.
     * The bonus days are measured against the current cherrypicer state, so loadCherrypicerState
     * should run first.
     */
    override suspend fun loadCherryPlanReceiptMap(accessToken: String): ApiState<Unit> {
        val res = api.getPurchasedSubscriptionItem(accessToken = accessToken)

        return if (res.isSuccessful) {
            // A null body or null list entries yield an empty map rather than an error, which
            // makes every plan inactive.
            val responseList: List<GetPurchasedSubscriptionItemResponseModel> = res.body()?.filterNotNull() ?: listOf()
            val data = mutableMapOf<ETypeCherryPlan, CherryPlanReceiptValue>()
            responseList.forEach {
                val plan = ETypeCherryPlan.fromInt(it.cherryProductId)
                if (plan != null) {
                    val calendar = it.endDate!!.let { s ->
                        s.getServerEnglandDate().getKoreaCalendar()
                    }
                    // Builds the display text from the Korea-zone calendar. For 14:05 on a given
                    // day, HOUR_OF_DAY 14 gives PM, HOUR 2 pads to 02 and MINUTE 5 pads to 05,
                    // producing "<dotted date> PM 02:05". At noon HOUR is 0, so noon shows as PM
                    // 00.
                    val strMonth = calendar.formatCalendarToDottedDate()
                    val timeSuffix = if (calendar.get(Calendar.HOUR_OF_DAY) < 12) "AM" else "PM"
                    val strHour = calendar.get(Calendar.HOUR).let { if (it < 10) "0$it" else "$it" }
                    val strMin = calendar.get(Calendar.MINUTE).let { if (it < 10) "0$it" else "$it" }
                    val strEndAt = "$strMonth $timeSuffix $strHour:$strMin"
                    // With no cherrypicer state the reference end is the plan's own end, so the
                    // bonus days come out as 0.
                    val fixedEndDate = cherrypicerState.value?.endDateServerForm?.toEpochMillis() ?: calendar.timeInMillis
                    // Whole days between the plan end and the subscription end, truncated toward
                    // zero. A plan ending 3.5 days after the subscription end gives 3, and one
                    // ending before it gives a negative count.
                    val remainDays = ((calendar.timeInMillis - fixedEndDate) / 1000) / 60 / 60 / 24
                    data[plan] = CherryPlanReceiptValue(packageExpiryDate = strEndAt, bonusDate = remainDays.toInt())
                }
            }
            // The map is published as one immutable copy, so observers see a single update instead
            // of one per plan.
            _cherryPlanReceiptMap.value = data.toMap()
            delay(500)
            // Once the map is set, the theme is cleared when neither a CHERRY_STYLE receipt nor a
            // cherrypicer state remains. This runs only after the 500 ms suspension above.
            if (!usingCherryStyle) { colorManager.clearTheme() }
            ApiState.Success(data = Unit)
        } else {
            return parseError(res, appContext)
        }
    }

    private val _cherryPlanReceiptMap = mutableStateOf<Map<ETypeCherryPlan, CherryPlanReceiptValue>>(mapOf())


    override val user: State<MyUserValue?>
        get() = _user

    /**
     * The profile counts as loaded once loadUserInfo has stored a MyUserValue, and it stops
     * counting as loaded after logOut.
     */
    override val isLoaded: Boolean
        get() = user.value != null

    /**
     * Returns false for a null id and before the profile is loaded, so callers cannot tell "not
     * me" apart from "unknown yet".
     */
    override fun isMe(userId: Long?): Boolean {
        if (userId == null) { return false }
        return if (isLoaded) {
            user.value?.userId == userId
        } else {
            false
        }
    }

    /**
     * Does nothing while no profile is loaded, because copy is only called on a non-null value.
     */
    override fun updateUserInfo(defaultPostView: ECategoryMyPagePostPublic) {
        _user.value = _user.value?.copy(defaultPostView = defaultPostView)
    }

    /**
     * Loads the cherrypicer state first, ignoring its result, so that the cherryStyle trait and
     * usingCherryStyle below see fresh subscription data. The receipt map is not reloaded here, so
     * it must already be current for the theme choice to be right. When the profile request fails
     * or the body is null, the stored profile stays unchanged.
     */
    override suspend fun loadUserInfo(accessToken: String) {
        loadCherrypicerState(accessToken)
        val getMyResult = api.getUserSelfInfo(accessToken = accessToken)
        if (getMyResult.isSuccessful) {
            val response = getMyResult.body()
            response?.let {
                // Sends user traits to Amplitude. Image and description traits are sent only as
                // presence flags, not as values.
                amplitude.identify(Identify().also { i ->
                    i.set("userId", response.id)
                    i.set("name", response.name)
                    i.set("profileImg", response.profileImageUrl != null)
                    i.set("coverImg", response.coverImageUrl != null)
                    i.set("description", !response.description.isNullOrEmpty())
                    i.set("follower", response.followeeCount)
                    i.set("color", EStickitColorTheme.fromInt(response.themeColor).name)
                    // The cherryStyle trait is "none" without a cherrypicer state. With one, it is
                    // "calendar" or "grid" depending on the default post view.
                    i.set(
                        "cherryStyle",
                        if (cherrypicerState.value == null) {
                            "none"
                        } else if (response.defaultPostView.parseDefaultPostView() == ECategoryMyPagePostPublic.CALENDAR) {
                            "calendar"
                        } else {
                            "grid"
                        }
                    )
                })
                // The social link arrives as a JSON string and is parsed with Gson into
                // UpdateSocialLinkModel. A null string means no links at all.
                val socialLink = if (response.socialLink == null) {
                    null
                } else {
                    Gson().fromJson(response.socialLink, UpdateSocialLinkModel::class.java)
                }
                // Users without style access always get the default theme, whatever themeColor the
                // server holds. The chosen theme is applied to the colour manager before the
                // profile is published.
                val colorTheme = if (!usingCherryStyle) {
                    EStickitColorTheme.default()
                } else {
                    EStickitColorTheme.fromInt(response.themeColor)
                }
                colorManager.theme = colorTheme

                _user.value = MyUserValue(
                    userId = response.id,
                    isSocialLogin = response.account.socialType in listOf("kakao", "google"),
                    numFollower = response.followeeCount,
                    userName = response.name,
                    userDescription = response.description ?: "",
                    userProfileThumbnail = response.profileThumbnailImageUrl,
                    coverImage = response.coverImageUrl,
                    createdAtOriginal = response.account.createdAt,
                    registeredDate = response.account.createdAt.getEnglandDateFormatToKoreanDateDotted(),
                    adAgreement = response.account.adAgreement,
                    email = response.account.email,
                    loginType = response.account.socialType,
                    socialLinkMap = let {
                        // Only non-empty links get an entry, so an absent key means the user has
                        // no link of that kind.
                        val map = mutableMapOf<ETypeProfileSocialLink, String>()
                        if (socialLink != null) {
                            if (socialLink.instagram.isNotEmpty()) {
                                map[ETypeProfileSocialLink.INSTAGRAM] = socialLink.instagram
                            }
                            if (socialLink.twitter.isNotEmpty()) {
                                map[ETypeProfileSocialLink.TWITTER] = socialLink.twitter
                            }
                            if (socialLink.youtube.isNotEmpty()) {
                                map[ETypeProfileSocialLink.YOUTUBE] = socialLink.youtube
                            }
                            if (socialLink.etc.isNotEmpty()) {
                                map[ETypeProfileSocialLink.ETC] = socialLink.etc
                            }
                        }
                        map.toMap()
                    },
                    colorTheme = colorTheme,
                    badge = response.badge?.let { getETypeUserBadge(it) },
                    createdAtMonth = response.account.createdAt.let {
                        val calendar = it.getServerEnglandDate().getKoreaCalendar()
                        CherrypicMonthValue(
                            year = calendar.get(Calendar.YEAR),
                            month = calendar.get(Calendar.MONTH) + 1,
                            firstDayOfWeek = ETypeDayOfWeek.SUN,
                            dateCount = 0,
                            monthName = calendar.getMonthName(appContext),
                            yearMonthName = calendar.getYearMonthName(appContext)
                        )
                    },
                    defaultPostView = response.defaultPostView.parseDefaultPostView(),
                    nameChangeTickets = response.nameChangeTickets,
                )
            }
        }
    }

    private val _user = mutableStateOf<MyUserValue?>(null)

    override val blockedUserIds: List<Long>
        get() = _blockedUserIds

    /**
     * Replaces the whole list with the server's ids, skipping nulls. On failure the previous list
     * is kept.
     */
    override suspend fun loadBlockedUserIds(accessToken: String): ApiState<Unit> {
        val res = api.getBlockedUserIds(accessToken)
        return if (res.isSuccessful) {
            _blockedUserIds.clear()
            _blockedUserIds.addAll(res.body()!!.filterNotNull())
            ApiState.Success(data = Unit)
        } else {
            parseError(res, appContext)
        }
    }

    /**
     * Returns null for a null id, so callers get three outcomes: blocked, not blocked or unknown.
     */
    override fun isBlocked(userId: Long?): Boolean? {
        if (userId == null) { return null }
        return _blockedUserIds.contains(userId)
    }

    override val selfUserId: Long?
        get() = _user.value?.userId

    override val blockedPostIds: List<Long>
        get() = _blockedPostIds

    /**
     * Same replacement rule as loadBlockedUserIds, but the list is changed on the Main dispatcher.
     */
    override suspend fun loadBlockedPostIds(accessToken: String): ApiState<Unit> {
        val res = api.getBlockedPostIds(accessToken)
        return if (res.isSuccessful) {
            withContext(Dispatchers.Main) {
                _blockedPostIds.clear()
                _blockedPostIds.addAll(res.body()!!.filterNotNull())
            }
            ApiState.Success(data = Unit)
        } else {
            parseError(res, appContext)
        }
    }


    override val followingTags: List<FollowingCommunityTagValue>
        get() = _followingTags
    /**
     * Only the first 16 tag names are reported, in list order.
     */
    override val followingTagsForAmplitude: List<String>
        get() = _followingTags.take(16).map { it.name }

    /**
     * Resets the paging cursor before the request, so a failed request leaves hasMore false and
     * loadMoreFollowingTags returns Empty until the next successful call.
     */
    override suspend fun initFollowingTags(accessToken: String): ApiState<Unit> {
        val res = api.getMyFollowingTags(accessToken = accessToken, lastIndex = null)
        hasMore = false
        lastIndex = null
        return if (res.isSuccessful) {
            val contents: List<FollowingTagModel> = res.body()!!.contents
            val data: List<FollowingCommunityTagValue> = contents.map { item ->
                FollowingCommunityTagValue(index = item.id, tagId = item.tagId, name = item.name)
            }
            // The list is swapped on the Main dispatcher, because the snapshot list may be
            // observed by UI code.
            withContext(Dispatchers.Main) {
                _followingTags.clear()
                _followingTags.addAll(data)
            }
            if (data.isNotEmpty()) {
                // The last item's index becomes the cursor for the next page.
                lastIndex = data.last().index
                hasMore = true
            } else {
                amplitude.identify(Identify().also { it.set( "taglist", data.map { it.name } ) })
            }
            ApiState.Success(data = Unit)
        } else {
            parseError(res, appContext)
        }
    }

    /**
     * Appends the page after lastIndex to the tags already loaded. Without a prior successful
     * initFollowingTags that returned items, it answers ApiState.Empty without calling the server.
     */
    override suspend fun loadMoreFollowingTags(accessToken: String): ApiState<Unit> {
        return if (!hasMore) {
            ApiState.Empty(appContext)
        } else {
            val res = api.getMyFollowingTags(
                accessToken = accessToken,
                lastIndex = lastIndex
            )
            if (res.isSuccessful) {
                val contents = res.body()!!.contents
                val data = contents.map { item ->
                    FollowingCommunityTagValue(index = item.id, tagId = item.tagId, name = item.name)
                }
                withContext(Dispatchers.Main) { _followingTags.addAll(data) }
                if (data.isNotEmpty()) {
                    hasMore = true
                    lastIndex = data.last().index
                }
                ApiState.Success(data = Unit)
            } else {
                parseError(res, appContext)
            }
        }
    }

    override val cherrypicerState: MutableState<CherrypicerValue?>
        get() = _cherrypicerState

    /**
     * Maps the two optional server records into one CherrypicerValue, and to null when both are
     * missing or the body is null. A null result turns off usingCherryStyle and usingCherryStudio
     * unless a plan receipt is held.
     */
    override suspend fun loadCherrypicerState(accessToken: String): ApiState<Unit> {
        val response = api.getCherrypicerData(accessToken = accessToken)
        return if (response.isSuccessful) {
            _cherrypicerState.value = response.body()?.let {
                if (it.nonRenewingSubscription == null && it.subscription == null) {
                    null
                } else if (it.subscription != null && it.nonRenewingSubscription != null) {
                    // When both records exist, the start date, next payment and endDateServerForm
                    // come from the renewing subscription. The displayed end date comes from the
                    // non-renewing ticket.
                    CherrypicerValue(
                        startDate = it.subscription.startDate.toEpochMillis().toSubscriptionStartDateString(),
                        endDate = it.nonRenewingSubscription.endDate.toEpochMillis().toSubscriptionEndDateString(),
                        endDateServerForm = it.subscription.endDate,
                        subscriptionValue = SubscriptionValue(
                            nextPayment = it.subscription.endDate.toEpochMillis().toSubscriptionStartDateString(),
                            paymentData = ETypePaymentMethod.fromString(it.subscription.paymentMethod),
                            state = ETypeSubscriptionPackageState.fromString(it.subscription.status)
                        ),
                        ticketValue = TicketValue(
                            paymentData = ETypePaymentMethod.fromString(it.nonRenewingSubscription.paymentMethod),
                            state = it.nonRenewingSubscription.status.let { s -> ETypeCherrypicerState.fromString(s) }
                        )
                    )
                } else if (it.nonRenewingSubscription == null && it.subscription != null) {
                    // Subscription only: all dates come from the subscription, and no ticket value
                    // is set.
                    CherrypicerValue(
                        startDate = it.subscription.startDate.toEpochMillis().toSubscriptionStartDateString(),
                        endDate = it.subscription.endDate.toEpochMillis().toSubscriptionEndDateString(),
                        endDateServerForm = it.subscription.endDate,
                        subscriptionValue = SubscriptionValue(
                            nextPayment = it.subscription.endDate.toEpochMillis().toSubscriptionStartDateString(),
                            paymentData = ETypePaymentMethod.fromString(it.subscription.paymentMethod),
                            state = ETypeSubscriptionPackageState.fromString(it.subscription.status)
                        ),
                    )
                } else if (it.nonRenewingSubscription != null && it.subscription == null) {
                    // Ticket only: all dates come from the ticket, and no subscription value is
                    // set.
                    CherrypicerValue(
                        startDate = it.nonRenewingSubscription.startDate.toEpochMillis().toSubscriptionStartDateString(),
                        endDate = it.nonRenewingSubscription.endDate.toEpochMillis().toSubscriptionEndDateString(),
                        endDateServerForm = it.nonRenewingSubscription.endDate,
                        ticketValue = TicketValue(
                            paymentData = ETypePaymentMethod.fromString(it.nonRenewingSubscription.paymentMethod),
                            state = it.nonRenewingSubscription.status.let { s -> ETypeCherrypicerState.fromString(s) }
                        )
                    )
                } else {
                    null
                }
            }
            ApiState.Success(data = Unit)
        } else {
            parseError(response, appContext)
        }
    }

    private val _cherrypicerState = mutableStateOf<CherrypicerValue?>(null)

    override val cherryBalance: State<Int>
        get() = _cherryBalance

    /**
     * Stores the remaining count from the response. On failure the previous balance is kept.
     */
    override suspend fun loadCherryBalance(accessToken: String): ApiState<Unit> {
        val response = api.getCurrentCherryBalance(accessToken)
        return if (response.isSuccessful) {
            _cherryBalance.value = response.body()!!.remaining
            ApiState.Success(data = Unit)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Sets the balance locally, without a server call.
     */
    override suspend fun setCherryBalance(cherry: Int) {
        _cherryBalance.value = cherry
    }

    /**
     * Adjusts the locally held ticket count by one, without a server call. Nothing changes while
     * no profile is loaded.
     */
    override suspend fun addOneNameTicket() {
        _user.value = _user.value?.let { u -> u.copy(nameChangeTickets = u.nameChangeTickets + 1) }
    }

    override suspend fun consumeOneNameTicket() {
        _user.value = _user.value?.let { u -> u.copy(nameChangeTickets = u.nameChangeTickets - 1) }
    }

    override val unreadNotificationMap: Map<ECategoryNotification, Int>
        get() = _unReadNotificationMap

    /**
     * Writes the five categories from the response and keeps the old counts when the body is null.
     */
    override suspend fun loadCountUnReadNotificationMap(accessToken: String): ApiState<Unit> {
        val res = api.countUnRead(accessToken = accessToken)
        if (res.isSuccessful) {
            res.body()?.let { body: UnReadCountResponseModel ->
                _unReadNotificationMap[ECategoryNotification.ALL] = body.total
                _unReadNotificationMap[ECategoryNotification.NEWS] = body.news
                _unReadNotificationMap[ECategoryNotification.SOCIAL] = body.social
                _unReadNotificationMap[ECategoryNotification.FOLLOW] = body.follow
                _unReadNotificationMap[ECategoryNotification.BUSINESS] = body.business
            }
        }
        return ApiState.Success(data = Unit)
    }

    /**
     * Lowers the given category and the ALL total by one. A category with no count yet is set to
     * 0. For example, NEWS 3 and ALL 5 become NEWS 2 and ALL 4.
     */
    override fun readOneNotification(category: ECategoryNotification) {
        _unReadNotificationMap[category] = _unReadNotificationMap[category]?.minus(1) ?: 0
        _unReadNotificationMap[ECategoryNotification.ALL] = _unReadNotificationMap[ECategoryNotification.ALL]?.minus(1) ?: 0
    }

    /**
     * Sets every category, ALL included, to 0, creating entries that were missing.
     */
    override fun readAllNotification() {
        ECategoryNotification.values().forEach {
            _unReadNotificationMap[it] = 0
        }
    }

    override fun readNotificationByTab(category: ECategoryNotification) {
        // ALL clears every category; any other tab clears only itself and takes its count off the
        // ALL total, as the server then counts.
        if (category == ECategoryNotification.ALL) {
            readAllNotification()
        }
        // Example: ALL 7 and SOCIAL 2 give ALL 5 and SOCIAL 0. For the ALL tab, the map is already
        // zeroed above, so ALL stays 0.
        _unReadNotificationMap[ECategoryNotification.ALL] =
            (_unReadNotificationMap[ECategoryNotification.ALL] ?: 0) - (_unReadNotificationMap[category] ?: 0)
        _unReadNotificationMap[category] = 0
    }
    /**
     * Resets the notification counts, balance, receipts, cherrypicer state, profile, tags and
     * paging cursor. The tags list is cleared on the Main dispatcher, like the other changes to
     * it.
     */
    override suspend fun logOut() {
        readAllNotification()
        _cherryBalance.value = 0
        _cherryPlanReceiptMap.value = mapOf()
        _cherrypicerState.value = null
        _user.value = null
        withContext(Dispatchers.Main) {
            _followingTags.clear()
        }
        hasMore = false
        lastIndex = null
    }

    /**
     * Paging cursor shared by initFollowingTags and loadMoreFollowingTags. It is reset by
     * initFollowingTags and by logOut.
     */
    private var hasMore = false
    private var lastIndex: Long? = null

    private val _currentIME = mutableStateOf("")

    /**
     * Snapshot map, so readers of unreadNotificationMap are notified of changes. It stays empty
     * until the first load or read call.
     */
    private val _unReadNotificationMap = mutableStateMapOf<ECategoryNotification, Int>()

    private val _blockedUserIds = mutableStateListOf<Long>()

    /**
     * Unlike the other lists, this is a plain list, so changes to it do not notify snapshot
     * readers.
     */
    internal val _blockedPostIds = mutableListOf<Long>()

    internal val _followingTags = mutableStateListOf<FollowingCommunityTagValue>()

    private val _cherryBalance = mutableStateOf(0)
}
