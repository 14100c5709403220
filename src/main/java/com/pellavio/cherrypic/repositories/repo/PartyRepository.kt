/*
 * Maps party features onto CherrypicApi: creating, editing, deleting and liking parties and their
 * contents, loading lists and details, listing reward candidates and rankings, and sending
 * rewards. Each call builds its request, using multipart form parts for uploads, awaits the API,
 * and returns ApiState or ApiListState. Any non-successful response is turned into an error state
 * by parseError or parseListError using the application context. JSON strings embedded in
 * responses, itemInfos and rewardInfo, are decoded with Gson into PartyItemInfo arrays or
 * PartyRewardModel before mapping. The ApiListState calls return Success with a cursor while a
 * full page arrives and ReachedEnd otherwise.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.multiPart.fileToMultiPartBody
import java.io.File
import okhttp3.MultipartBody
import com.pellavio.cherrypic.data.enumData.category.ECategoryParty
import com.pellavio.cherrypic.data.enumData.type.ETypePartyParticipation
import com.pellavio.cherrypic.data.enumData.type.getETypeUserBadge
import com.pellavio.cherrypic.extensions.custom.ApiListState
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.party.EditPartyDescriptionRequestModel
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardModel
import com.pellavio.cherrypic.models.dto.repo.party.RewardPartyContentsRequestModel
import com.pellavio.cherrypic.models.vo.party.ETypePartyReward
import com.pellavio.cherrypic.models.vo.party.MyPartyContentPartyValue
import com.pellavio.cherrypic.models.vo.party.MyPartyContentValue
import com.pellavio.cherrypic.models.vo.party.PartyContentValue
import com.pellavio.cherrypic.models.vo.party.PartyDetailValue
import com.pellavio.cherrypic.models.vo.party.PartyParticipantValue
import com.pellavio.cherrypic.models.vo.party.PartyRewardValue
import com.pellavio.cherrypic.models.vo.party.PartyValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PartyUsedStickerSourceValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardCandidateContentValue
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.parseListError
import com.pellavio.cherrypic.utils.date.epochSecond.toEpochMillis
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Picks the status label for a party. Ongoing and finished parties format count into their own
 * templates, so count 12 is written into the template's placeholder. A party waiting for rewards
 * gets a fixed string. Any other status, including a null receiver, yields an empty string.
 */
fun EStatusParty?.getParticipationStatusString(appContext: Context, count: Int): String {
    return when (this) {
        EStatusParty.ON_GOING -> {
            appContext.getString(R.string.template_party_home_page_participating_count).format(count)
        }
        EStatusParty.WAIT_REWARD -> {
            appContext.getString(R.string.party_reward_not_yet)
        }
        EStatusParty.FINISHED -> {
            appContext.getString(R.string.template_party_home_page_participated_count).format(count)
        }
        else -> {
            return ""
        }
    }
}

/**
 * Wraps a plain string as a multipart form field called name, with no file attached. It is the
 * text counterpart of toFormDataList.
 */
fun String.toFormData(name: String): MultipartBody.Part {
    return MultipartBody.Part.createFormData(name, this)
}

/**
 * Converts each file into a part under the same field name, and every file gets the same fileName
 * argument. Files for which fileToMultiPartBody returns null are dropped, so the result can be
 * shorter than the input.
 */
fun List<File>.toFormDataList(name: String, fileName: String): List<MultipartBody.Part> {
    return this.mapNotNull {
        it.fileToMultiPartBody(paramName = name, fileName = fileName)
    }
}

/**
 * No state is kept between calls. appContext is used only to build error and Empty states and the
 * fallback user name.
 */
@Singleton
class PartyRepository @Inject constructor(
    private val api: CherrypicApi,
    @ApplicationContext private val appContext: Context
) {

    /**
     * The description may be null and is sent as given inside EditPartyDescriptionRequestModel.
     */
    suspend fun editPartyDescription(
        accessToken: String?,
        partyId: Long,
        description: String?
    ): ApiState<Unit> {
        val response = api.editPartyDescription(
            accessToken = accessToken,
            partyId = partyId,
            body = EditPartyDescriptionRequestModel(description = description)
        )
        // Success carries no data. Every failure, whatever its status code, goes through
        // parseError.
        return if (response.isSuccessful) {
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Reuses the party description request model, here for a single content's description.
     */
    suspend fun editContentDescription(
        accessToken: String?,
        contentId: Long,
        description: String?
    ): ApiState<Unit> {
        val response = api.editPartyContentDescription(
            accessToken = accessToken,
            contentId = contentId,
            body = EditPartyDescriptionRequestModel(description = description)
        )
        return if (response.isSuccessful) {
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Deletion returns Unit on success. It does not re-check canDelete here, so that decision
     * rests on the caller and the server.
     */
    suspend fun deleteParty(
        accessToken: String?,
        partyId: Long
    ): ApiState<Unit> {
        val response = api.deleteParty(
            accessToken = accessToken,
            partyId = partyId
        )
        return if (response.isSuccessful) {
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Same pattern as deleteParty, against the content endpoint.
     */
    suspend fun deleteContent(
        accessToken: String?,
        contentId: Long
    ): ApiState<Unit> {
        val response = api.deletePartyContent(
            accessToken = accessToken,
            contentId = contentId
        )
        return if (response.isSuccessful) {
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Turns every field into its own multipart part and sends them all in one request. Numeric
     * fields are sent as decimal strings, so category 2 becomes "2". The optional inputs, which
     * are background images and data, tags and rewardInfo, become null parts and are passed to the
     * API as null.
     */
    suspend fun createParty(
        accessToken: String?,
        templateImages: List<File>,
        templateThumbnailImages: List<File>,
        backgroundImages: List<File>?,
        backgroundData: String?,
        itemImages: List<File>,
        itemInfos: String,
        itemIdsUsed: List<Long>,
        category: Int,
        title: String,
        description: String,
        tags: String? = null,
        joinerRequirementsType: Int,
        duration: Int,
        rewardInfo: String? = null,
        minimumUserCnt: Int,
    ): ApiState<Long?> {

        // Every template image gets the same fileName label, template_original.
        val templateImageParts = templateImages.toFormDataList("templateImages", "template_original")

        // Thumbnails and backgrounds call fileToMultiPartBody directly instead of toFormDataList,
        // but mapNotNull still drops files that yield no part.
        val thumbnailParts = templateThumbnailImages
            .mapNotNull { file -> fileToMultiPartBody(file, "templateThumbnailImages", "template_thumbnail") }

        // A null backgroundImages stays null rather than becoming an empty list.
        val backgroundParts = backgroundImages
            ?.mapNotNull { file -> fileToMultiPartBody(file, "backgroundImages", "background_original") }

        // backgroundData and itemInfos are sent as text fields, not files, so their JSON or other
        // string content goes through unchanged.
        val backgroundDataPart = backgroundData
            ?.toFormData("backgroundData")

        val itemImageParts = itemImages.toFormDataList("itemImages", "itemImages")

        val itemInfoPart = itemInfos.toFormData("itemInfos")

        // All item IDs go into one comma-joined field: [3, 7, 9] becomes "3,7,9", and an empty
        // list becomes an empty string.
        val itemIdsUsedPart = MultipartBody.Part.createFormData(
            "itemIdsUsed",
            itemIdsUsed.joinToString(",")
        )

        val categoryPart = category.toString().toFormData("category")
        val titlePart = title.toFormData("title")
        val descriptionPart = description.toFormData("description")
        val tagsPart = tags?.toFormData("tags")
        val requirementsTypePart = joinerRequirementsType.toString().toFormData("joinerRequirementsType")
        val durationPart = duration.toString().toFormData("duration")
        val rewardPart = rewardInfo?.toFormData("rewardInfo")
        val minimumUserCntPart = minimumUserCnt.toString().toFormData("minimumUserCnt")

        val response = api.createParty(
            accessToken = accessToken,
            templateImages = templateImageParts,
            templateThumbnailImages = thumbnailParts,
            backgroundImages = backgroundParts,
            backgroundData = backgroundDataPart,
            itemImages = itemImageParts,
            itemInfos = itemInfoPart,
            itemIdsUsed = itemIdsUsedPart,
            category = categoryPart,
            title = titlePart,
            description = descriptionPart,
            tags = tagsPart,
            joinerRequirementsType = requirementsTypePart,
            duration = durationPart,
            rewardInfo = rewardPart,
            minimumUserCnt = minimumUserCntPart,
        )

        // Returns the new party's id from the body. A successful response without a body yields
        // Success(null) rather than an error.
        return if (response.isSuccessful) {
            val body = response.body()
            ApiState.Success(body?.partyId)
        } else {
            parseError(response, appContext)
        }
    }


    /**
     * Uses the same multipart scheme as createParty, built inline. description and tags are
     * optional parts, and item IDs are comma-joined the same way.
     */
    suspend fun createPartyContent(
        accessToken: String?,
        partyId: Long,
        contentImages: List<File>,
        contentThumbnailImages: List<File>,
        description: String? = null,
        tags: String? = null,
        itemInfos: String,
        itemIdsUsed: List<Long>,
    ): ApiState<Unit> {

        val response = api.createPartyContent(
            accessToken = accessToken,
            partyId = partyId,
            contentImages = contentImages.toFormDataList("contentImages", "contentImages"),
            contentThumbnailImages = contentThumbnailImages.toFormDataList("contentThumbnailImages", "contentThumbnailImages"),
            description = description?.toFormData("description"),
            tags = tags?.toFormData("tags"),
            itemInfos = itemInfos.toFormData("itemInfos"),
            itemIdsUsed = MultipartBody.Part.createFormData(
                "itemIdsUsed",
                itemIdsUsed.joinToString(",")
            ),
        )

        return if (response.isSuccessful) {
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Builds the full detail view of one party from a single response, decoding two embedded JSON
     * strings along the way.
     */
    suspend fun getPartyDetailByPartyId(
        accessToken: String?,
        partyId: Long
    ): ApiState<PartyDetailValue> {
        val response = api.getPartyDetail(
            accessToken = accessToken,
            partyId = partyId
        )

        return if (response.isSuccessful) {
            // itemInfos holds a JSON array of PartyItemInfo. Gson decodes it, and the whole list
            // becomes stickers before being split into used and fixed IDs below.
            response.body()?.let { body ->
                val value = Gson().fromJson(body.partyTemplatePage.itemInfos, Array<PartyItemInfo>::class.java).toList()
                // items explicitly marked as not deletable
                val noIncludedItemData = value.filter { it.deletable == false }

                // The sticker IDs are split by deletable. usedStickerList takes items whose flag
                // is explicitly false, and fixedStickerList takes the rest, including null flags.
                // Both drop null IDs and duplicates but keep first-seen order. For example,
                // (1,false), (2,null), (1,false), (3,true) give used [1] and fixed [2, 3].
                PartyDetailValue(
                    partyId = body.id,
                    host = body.user?.let {
                        // Host is null when the body has no user.
                        PartyParticipantValue(
                            userId = it.id,
                            name = it.name,
                            badge = getETypeUserBadge(it.badge),
                            profile = it.profileThumbnailImageUrl,
                        )
                    },
                    status = EStatusParty.fromInt(body.status),
                    partyTitle = body.title,
                    partyDescription = body.description ?: "",
                    participationType = ETypePartyParticipation.fromInt(body.joinerRequirementsType),
                    partyContentCount = body.joinerCnt,
                    partyEndEpoch = body.endDate.toEpochMillis(),
                    partyStartEpoch = body.startDate.toEpochMillis(),
                    partyOriginal = body.partyTemplatePage.templateImageUrl,
                    rewardValue = body.rewardInfo?.let {
                        // rewardInfo is itself a JSON string. When it is null, rewardValue becomes
                        // an empty list.
                        val model = Gson().fromJson(
                            it,
                            PartyRewardModel::class.java
                        )

                        // Each reward keeps its rank, and its type is built from the type code and
                        // the coin amount. contentId, user and contentThumbnail stay null here;
                        // getPartyRankingByPartyId is the call that fills them.
                        model.rewards.map {
                            PartyRewardValue(
                                rank = it.rank,
                                contentId = null,
                                type = ETypePartyReward.fromInt(
                                    value = it.type,
                                    coin = it.amount,
                                ),
                                user = null,
                                contentThumbnail = null,
                            )
                        }
                    } ?: emptyList(),
                    canDelete = PartyDetailValue.canDelete(
                        minimCount = body.minimumUserCnt,
                        participantCount = body.joinerCnt,
                        status = body.status,
                    ),
                    partyRewardStartEpoch = body.createdAt.toEpochMillis(),
                    partyRewardEndEpoch = body.updatedAt.toEpochMillis(),
                    minimumCount = body.minimumUserCnt,
                    stickers = value,
                    usedStickerList = noIncludedItemData
                        .mapNotNull {
                            it.itemID
                        }
                        .toSet()
                        .toList(),
                    fixedStickerList = value
                        .filter {
                            it.deletable != false
                        }
                        .mapNotNull {
                            it.itemID
                        }
                        .toSet()
                        .toList(),
                    backgroundDownloadAvailable = body.partyTemplatePage.hasBackgroundImage ?: false,
                    backgroundData = body.partyTemplatePage.backgroundData,
                )
            }?.let {
                // A successful response with no body becomes ApiState.Empty rather than Success.
                ApiState.Success(it)
            } ?: ApiState.Empty(appContext)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * from and isPrev are forwarded unchanged as lastIndex and isPrev.
     */
    suspend fun getPartyContentByPartyId(
        accessToken: String?,
        partyId: Long,
        isPrev: Boolean = false,
        from: Long? = null,
    ): ApiState<List<PartyContentValue>> {
        val response = api.getPartyContents(
            accessToken = accessToken,
            partyId = partyId,
            lastIndex = from,
            isPrev = isPrev,
        )

        return if (response.isSuccessful) {
            // A missing body or contents list gives Success with an empty list, not Empty.
            ApiState.Success(
                response.body()?.contents?.map {
                    // Each content's own itemInfos is decoded and split into fixed and used
                    // sticker IDs by the same deletable rule as in getPartyDetailByPartyId.
                    val value = Gson().fromJson(it.itemInfos, Array<PartyItemInfo>::class.java).toList()
                    val noIncludedItemData = value.filter { it.deletable == false }

                    PartyContentValue(
                        contentId = it.id,
                        partyId = it.partyId,
                        contentDescription = it.description ?:"",
                        user = it.user?.let {
                            PartyParticipantValue(
                                userId = it.id,
                                name = it.name,
                                badge = getETypeUserBadge(it.badge),
                                profile = it.profileThumbnailImageUrl
                            )
                        },
                        isLiked = it.isLiked,
                        contentOriginal = it.contentImageUrl,
                        contentThumbnail = it.contentThumbnailUrl,
                        fixedStickerList = value
                            .filter {
                                it.deletable != false
                            }
                            .mapNotNull {
                                it.itemID
                            }
                            .toSet()
                            .toList(),
                        usedStickerList = noIncludedItemData
                            .mapNotNull {
                                it.itemID
                            }
                            .toSet()
                            .toList(),
                    )
                } ?: emptyList()
            )
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Sent without an access token. Returns the body's surl, or Empty when the body is missing.
     */
    suspend fun downloadBackgroundByPartyId(partyId: Long): ApiState<String> {
        val response = api.downloadPartyBackground(partyId)
        return if (response.isSuccessful) {
            val body = response.body()
            if (body != null) ApiState.Success(body.surl)
            else ApiState.Empty(appContext)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Maps a single content the same way as each entry in getPartyContentByPartyId.
     */
    suspend fun getPartyContentByContentId(
        accessToken: String?,
        contentId: Long,
    ): ApiState<PartyContentValue?> {
        val response = api.getPartyContentByContentId(
            accessToken = accessToken,
            contentId = contentId,
        )

        return if (response.isSuccessful) {
            val content = response.body()?.let {
                val value = Gson().fromJson(it.itemInfos, Array<PartyItemInfo>::class.java).toList()
                val noIncludedItemData = value.filter { it.deletable == false }

                PartyContentValue(
                    contentId = it.id,
                    partyId = it.partyId,
                    contentDescription = it.description ?:"",
                    user = it.user?.let {
                        PartyParticipantValue(
                            userId = it.id,
                            name = it.name,
                            badge = getETypeUserBadge(it.badge),
                            profile = it.profileThumbnailImageUrl
                        )
                    },
                    isLiked = it.isLiked,
                    contentOriginal = it.contentImageUrl,
                    contentThumbnail = it.contentThumbnailUrl,
                    fixedStickerList = value
                        .filter {
                            it.deletable != false
                        }
                        .mapNotNull {
                            it.itemID
                        }
                        .toSet()
                        .toList(),
                    usedStickerList = noIncludedItemData
                        .mapNotNull {
                            it.itemID
                        }
                        .toSet()
                        .toList(),
                )
            }
            // A missing body gives Success(null), so callers must handle a null content even on
            // success.
            ApiState.Success(content)

        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Like and cancel-like only report success or an error. Neither returns the updated like
     * state.
     */
    suspend fun likePartyContent(accessToken: String?, contentId: Long): ApiState<Unit> {
        val response = api.likePartyContent(accessToken = accessToken, contentId = contentId)

        return if (response.isSuccessful) {
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }

    suspend fun cancelLikePartyContent(accessToken: String?, contentId: Long): ApiState<Unit> {
        val response = api.cancelLikePartyContent(accessToken = accessToken, contentId = contentId)

        return if (response.isSuccessful) {
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Lists the source items used in one content.
     */
    suspend fun getContentUsingProductItems(
        accessToken: String?,
        contentId: Long,
    ): ApiState<List<PartyUsedStickerSourceValue>> {
        val response = api.getContentUsingProductItems(
            accessToken = accessToken,
            contentId = contentId,
        )

        return if (response.isSuccessful) {
            ApiState.Success(
                response.body()!!.map {
                    PartyUsedStickerSourceValue(
                        itemId = it.itemId,
                        postId = it.srcPostId,
                        creatorName = it.user.name ?: appContext.getString(R.string.unknown_user_name),
                        thumbnail = it.item.thumbnailUrl,
                        userBadge = getETypeUserBadge(it.user.badge),
                        userProfile = it.user.profileThumbnailImageUrl,
                    )
                }
            )
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Same mapping as getContentUsingProductItems, but for the whole party.
     */
    suspend fun getPartyUsingProductItems(
        accessToken: String?,
        partyId: Long,
    ): ApiState<List<PartyUsedStickerSourceValue>> {
        val response = api.getPartyUsingProductItems(
            accessToken = accessToken,
            partyId = partyId,
        )

        return if (response.isSuccessful) {
            ApiState.Success(
                response.body()!!.map {
                    PartyUsedStickerSourceValue(
                        itemId = it.itemId,
                        postId = it.srcPostId,
                        creatorName = it.user.name ?: appContext.getString(R.string.unknown_user_name),
                        thumbnail = it.item.thumbnailUrl,
                        userBadge = getETypeUserBadge(it.user.badge),
                        userProfile = it.user.profileThumbnailImageUrl,
                    )
                }
            )
        } else {
            parseError(response, appContext)
        }
    }

    suspend fun loadPartyList(
        accessToken: String?,
        epochSecond: Long,
        page: Int,
    ): ApiState<Pair<List<PartyValue>, Int>> {
        // Always requests category 0 ordered by "joiners". epochSecond is sent as requestTime and
        // page selects the page.
        val response = api.loadPartyList(
            accessToken = accessToken,
            category = 0,
            orderBy = "joiners",
            requestTime = epochSecond,
            page = page,
        )

        return if (response.isSuccessful) {
            ApiState.Success(
                Pair(
                    response.body()?.contents?.map {
                        // rewardCount is fixed at 0 and participationType at OPEN_TO_ALL rather
                        // than read from the response. partyMemberProfiles skips joiners that have
                        // no thumbnail URL.
                        PartyValue(
                            partyId = it.id,
                            status = EStatusParty.fromInt(it.status),
                            category = ECategoryParty.fromInt(it.category),
                            partyStartEpoch = it.startDate.toEpochMillis(),
                            partyEndEpoch = it.endDate.toEpochMillis(),
                            partyRewardEndEpoch = it.rewardEndDate?.toEpochMillis(),
                            partyName = it.title,
                            partyHost = it.user?.let { user ->
                                if(user.id != null && user.name != null) {
                                    // A host is built only when both id and name are non-null, so
                                    // a user object missing either gives a null partyHost.
                                    PartyParticipantValue(
                                        userId = user.id,
                                        name = user.name,
                                        badge = getETypeUserBadge(user.badge),
                                        profile = user.profileThumbnailImageUrl,
                                    )
                                } else {
                                    // The second element of the pair is the body's page value, or
                                    // 1 when the body is missing.
                                    null
                                }
                            },
                            partyContentCount = it.joinerCnt,
                            rewardCount = 0,
                            participationType = ETypePartyParticipation.OPEN_TO_ALL,
                            partyThumbnail = it.partyTemplatePage.templateThumbnailUrl,
                            partyMemberProfiles = it.joiners.mapNotNull { joiner ->
                                joiner.profileThumbnailImageUrl
                            },
                            minimumUserCnt = it.minimumUserCnt,
                        )
                    } ?: emptyList(),
                    response.body()?.page ?: 1,
                )
            )
        } else {
            parseError(response, appContext)
        }
    }

    suspend fun getPartyRewardCandidatesByPartyId(
        accessToken: String?,
        partyId: Long,
        order: String?,
        requestTime: Long,
        page: Int,
    ): ApiListState<PartyRewardCandidateContentValue> {
        // order may be null and is forwarded as the sort parameter.
        val response = api.getPartyContentToReward(
            accessToken = accessToken,
            partyId = partyId,
            page = page,
            sort = order,
            requestTime = requestTime,
        )

        return if (response.isSuccessful) {
            val contents = response.body()
            // A page counts as full when it has at least pageSize items. A full page gives Success
            // with the body's page value as the cursor; otherwise ReachedEnd carries whatever
            // arrived. For example, with pageSize 20, twenty items give Success and thirteen give
            // ReachedEnd.
            if(contents != null && contents.contents.size >= contents.pageSize) {
                ApiListState.Success(
                    data = contents.contents.map {
                        // likeCount is filled only when order is exactly "like". Every other
                        // order, including null, leaves it null.
                        PartyRewardCandidateContentValue(
                            contentId = it.id,
                            user = PartyParticipantValue(
                                userId = it.userId,
                                name = it.user.name,
                                profile = it.user.profileThumbnailImageUrl,
                                badge = getETypeUserBadge(it.user.badge)
                            ),
                            contentThumbnail = it.contentThumbnailUrl,
                            likeCount = if (order == "like") it.likeCnt else null,
                            isBlock = it.isBlock,
                        )
                    },
                    last = contents.page,
                )
            } else {
                ApiListState.ReachedEnd(
                    data = contents?.contents?.map {
                        PartyRewardCandidateContentValue(
                            contentId = it.id,
                            user = PartyParticipantValue(
                                userId = it.userId,
                                name = it.user.name,
                                profile = it.user.profileThumbnailImageUrl,
                                badge = getETypeUserBadge(it.user.badge)
                            ),
                            contentThumbnail = it.contentThumbnailUrl,
                            likeCount = if (order == "like") it.likeCnt else null,
                            isBlock = it.isBlock,
                        )
                    } ?: emptyList(),
                )
            }
        } else {
            // Failures use parseListError so the caller receives an ApiListState error.
            parseListError(response, appContext)
        }
    }

    suspend fun getPartyCreatedByMe(
        accessToken: String?,
        userId: Long,
        lastIndex: Long?,
        filter: Int,
    ): ApiListState<PartyValue> {
        // lastIndex is the cursor, taken from the previous Success's last value, and filter is
        // forwarded unchanged.
        val response = api.getPartyListCreatedByMe(
            accessToken = accessToken,
            userId = userId,
            filter = filter,
            lastIndex = lastIndex
        )

        return if (response.isSuccessful) {
            // From here on, response names the body, which shadows the HTTP response.
            val response = response.body()
            // Uses the same full-page rule as the reward candidates. The cursor here is the id of
            // the last party in the page rather than a page number.
            if(response != null && response.contents.size >= response.pageSize) {
                ApiListState.Success(
                    data = response.contents.map {
                        // rewardCount is the number of entries in the decoded rewardInfo, so three
                        // rewards give 3. It is 0 when rewardInfo is null.
                        PartyValue(
                            partyId = it.id,
                            status = EStatusParty.fromInt(it.status),
                            category = ECategoryParty.fromInt(it.category),
                            partyStartEpoch = it.startDate.toEpochMillis(),
                            partyEndEpoch = it.endDate.toEpochMillis(),
                            partyRewardEndEpoch = it.rewardEndDate?.toEpochMillis(),
                            partyName = it.title,
                            partyHost = it.user?.let { user ->
                                if(user.id != null && user.name != null)
                                    // A host is built only when both id and name are present.
                                    PartyParticipantValue(
                                        userId = user.id,
                                        name = user.name,
                                        badge = getETypeUserBadge(user.badge),
                                        profile = user.profileThumbnailImageUrl,
                                    )
                                else
                                    null
                            },
                            partyContentCount = it.joinerCnt,
                            rewardCount = it.rewardInfo?.let { info ->
                                Gson().fromJson(
                                    info,
                                    PartyRewardModel::class.java
                                ).rewards.size
                            } ?: 0,
                            participationType = ETypePartyParticipation.OPEN_TO_ALL,
                            partyThumbnail = it.partyTemplatePage.templateThumbnailUrl,
                            partyMemberProfiles = it.joiners.mapNotNull { joiner ->
                                joiner.profileThumbnailImageUrl
                            },
                            minimumUserCnt = it.minimumUserCnt,
                        )
                    },
                    last = response.contents.last().id,
                )
            } else {
                // The last or short page is mapped the same way. A null body gives an empty list.
                ApiListState.ReachedEnd(
                    data = response?.contents?.map {
                        PartyValue(
                            partyId = it.id,
                            status = EStatusParty.fromInt(it.status),
                            category = ECategoryParty.fromInt(it.category),
                            partyStartEpoch = it.startDate.toEpochMillis(),
                            partyEndEpoch = it.endDate.toEpochMillis(),
                            partyRewardEndEpoch = it.rewardEndDate?.toEpochMillis(),
                            partyName = it.title,
                            partyHost = it.user?.let { user ->
                                if(user.id != null && user.name != null)
                                    PartyParticipantValue(
                                        userId = user.id,
                                        name = user.name,
                                        badge = getETypeUserBadge(user.badge),
                                        profile = user.profileThumbnailImageUrl,
                                    )
                                else
                                    null
                            },
                            partyContentCount = it.joinerCnt,
                            rewardCount = it.rewardInfo?.let { info ->
                                Gson().fromJson(
                                    info,
                                    PartyRewardModel::class.java
                                ).rewards.size
                            } ?: 0,
                            participationType = ETypePartyParticipation.OPEN_TO_ALL,
                            partyThumbnail = it.partyTemplatePage.templateThumbnailUrl,
                            partyMemberProfiles = it.joiners.mapNotNull { joiner ->
                                joiner.profileThumbnailImageUrl
                            },
                            minimumUserCnt = it.minimumUserCnt,
                        )
                    }  ?: emptyList(),
                )
            }
        } else {
            parseListError(response, appContext)
        }
    }

    suspend fun getPartyContentCreatedByMe(
        accessToken: String?,
        userId: Long,
        lastIndex: Long?,
        filter: Int,
    ): ApiListState<MyPartyContentValue> {
        val response = api.getContentsCreatedByMe(
            accessToken = accessToken,
            userId = userId,
            lastIndex = lastIndex,
            filter = filter,
        )

        return if (response.isSuccessful) {
            val response = response.body()
            if(response != null && response.contents.size >= response.pageSize) {
                ApiListState.Success(
                    data = response.contents.map {
                        // Each content keeps its id and thumbnail. Its party summary may be left
                        // out, as described below.
                        MyPartyContentValue(
                            contentId = it.id,
                            contentThumbnail = it.contentThumbnailUrl,
                            partyValue = it.party?.let { party ->
                                if (party.status != null && EStatusParty.fromInt(party.status) != EStatusParty.STOPPED)
                                    // partyValue is attached only when the party has a status that
                                    // is not STOPPED. A STOPPED or status-less party leaves the
                                    // content with a null partyValue. Unlike the party lists, the
                                    // host here is built whenever a user object exists.
                                    MyPartyContentPartyValue(
                                        partyId = party.id,
                                        status = EStatusParty.fromInt(party.status),
                                        category = ECategoryParty.fromInt(party.category),
                                        partyStartEpoch = party.startDate.toEpochMillis(),
                                        partyEndEpoch = party.endDate.toEpochMillis(),
                                        partyRewardEndEpoch = party.rewardEndDate?.toEpochMillis(),
                                        partyName = party.title,
                                        partyHost = party.user?.let { user ->
                                            PartyParticipantValue(
                                                userId = user.id,
                                                name = user.name,
                                                badge = getETypeUserBadge(user.badge),
                                                profile = user.profileThumbnailImageUrl,
                                            )
                                        },
                                        partyContentCount = party.joinerCnt,
                                        participationType = ETypePartyParticipation.OPEN_TO_ALL,
                                        minimumContentCount = party.minimumUserCnt,
                                    )
                                else
                                    null
                            },
                        )
                    },
                    last = response.contents.last().id,
                )
            } else {
                // The cursor rule mirrors getPartyCreatedByMe: Success with the last content's id
                // on a full page, otherwise ReachedEnd with whatever arrived.
                ApiListState.ReachedEnd(
                    data = response?.contents?.map {
                        MyPartyContentValue(
                            contentId = it.id,
                            contentThumbnail = it.contentThumbnailUrl,
                            partyValue = it.party?.let { party ->
                                if (party.status != null && EStatusParty.fromInt(party.status) != EStatusParty.STOPPED)
                                    MyPartyContentPartyValue(
                                        partyId = party.id,
                                        status = EStatusParty.fromInt(party.status),
                                        category = ECategoryParty.fromInt(party.category),
                                        partyStartEpoch = party.startDate.toEpochMillis(),
                                        partyEndEpoch = party.endDate.toEpochMillis(),
                                        partyRewardEndEpoch = party.rewardEndDate?.toEpochMillis(),
                                        partyName = party.title,
                                        partyHost = party.user?.let { user ->
                                            PartyParticipantValue(
                                                userId = user.id,
                                                name = user.name,
                                                badge = getETypeUserBadge(user.badge),
                                                profile = user.profileThumbnailImageUrl,
                                            )
                                        },
                                        partyContentCount = party.joinerCnt,
                                        participationType = ETypePartyParticipation.OPEN_TO_ALL,
                                        minimumContentCount = party.minimumUserCnt,
                                    )
                                else
                                    null
                            },
                        )
                    }  ?: emptyList(),
                )
            }
        } else {
            parseListError(response, appContext)
        }
    }

    suspend fun getPartyRankingByPartyId(
        accessToken: String?,
        partyId: Long,
    ): ApiState<List<PartyRewardValue>> {
        val response = api.getRewardedPartyWinners(
            accessToken = accessToken,
            partyId = partyId,
        )

        return if (response.isSuccessful) {

            // When the body is present, it builds exactly five slots for ranks 1 to 5, taking the
            // first winner found at each rank. A rank with no winner keeps its number but has null
            // type, user, thumbnail and id. Winners at ranks 1 and 3 leave slots 2, 4 and 5 empty,
            // and ranks above 5 are ignored.
            val value =  response.body()?.let { contents ->
                (1..5).map { rank ->
                    val model = contents.firstOrNull { content ->
                        content?.rank == rank
                    }

                    PartyRewardValue(
                        rank = rank,
                        type = model?.let{
                            // The type is built with a fixed type code of 0 and the winner's
                            // amount.
                            ETypePartyReward.fromInt(0, it.amount)
                        },
                        user = model?.user?.let {
                            PartyParticipantValue(
                                userId = it.id,
                                name = it.name,
                                badge = getETypeUserBadge(it.badge),
                                profile = it.profileThumbnailImageUrl,
                            )
                        },
                        contentThumbnail = model?.contentThumbnailUrl,
                        contentId = model?.id,
                    )
                }
            } ?: emptyList()

            // A missing body gives Success with an empty list instead of five empty slots.
            ApiState.Success(value)
        } else {
            parseError(response, appContext)
        }
    }

    suspend fun getPartyAvailable(
        accessToken: String?,
        partyId: Long,
    ): ApiState<Boolean> {
        val response = api.getPartyAvailable(
            accessToken = accessToken,
            partyId = partyId,
        )

        return if (response.isSuccessful) {
            // Returns the body's participated flag, or false when the body or the flag is missing.
            ApiState.Success(response.body()?.participated ?: false)
        } else {
            parseError(response, appContext)
        }
    }

    suspend fun setPartyReward(
        accessToken: String?,
        partyId: Long,
        ignoreCountNotSame: Boolean,
        request: RewardPartyContentsRequestModel?,
    ): ApiState<Unit> {
        // ignoreCountNotSame is sent as ignoreDiscrepancy, and request may be null and is
        // forwarded as is.
        val response = api.rewardPartyContents(
            accessToken = accessToken,
            partyId = partyId,
            ignoreDiscrepancy = ignoreCountNotSame,
            request = request,
        )

        return if (response.isSuccessful) {
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }
}
