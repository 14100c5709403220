/*
 * Declares the Retrofit service through which the app talks to its backend REST API: each abstract
 * method maps one endpoint, and Retrofit generates the client from the HTTP-verb, path, header,
 * query, part and body annotations. Callers pass the access token as a plain string on nearly
 * every call, and it goes out as the Authorization header. Path and query arguments are filled
 * into the URL, request models are serialized by the configured converter, and the reply comes
 * back as a Response wrapper that the caller must check. Most list endpoints page with a lastIndex
 * cursor and a pageSize. Several meta-info calls share one path and differ only by the fieldName
 * query value.
 */
package com.pellavio.cherrypic.repositories.sources.remote

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.models.dto.repo.alarm.SetAdAgreementRequestModel
import com.pellavio.cherrypic.models.dto.repo.alarm.SetDeviceTokenRequestModel
import com.pellavio.cherrypic.models.dto.repo.announcement.AnnouncementResponseModel
import com.pellavio.cherrypic.models.dto.repo.announcement.HomeAnnouncementResponseModel
import com.pellavio.cherrypic.models.dto.repo.attendance.AdvertisementCheckInRequestModel
import com.pellavio.cherrypic.models.dto.repo.attendance.AdvertisementCheckInResponseModel
import com.pellavio.cherrypic.models.dto.repo.attendance.CheckInNotYetResponseModel
import com.pellavio.cherrypic.models.dto.repo.attendance.CheckInTodayResponseModel
import com.pellavio.cherrypic.models.dto.repo.attendance.GetCheckInAdvertisementAvailableResponseModel
import com.pellavio.cherrypic.models.dto.repo.attendance.GetCheckInRewardRequestModel
import com.pellavio.cherrypic.models.dto.repo.attendance.GetCheckInSuccessResponseModel
import com.pellavio.cherrypic.models.dto.repo.attendance.GetSpecialGiftImageResponseModel
import com.pellavio.cherrypic.models.dto.repo.attendance.GetUserAttendanceInfoResponseModel
import com.pellavio.cherrypic.models.dto.repo.attendance.SetCheckInAlarmRequestModel
import com.pellavio.cherrypic.models.dto.repo.attendance.SetCheckInAlarmResponseModel
import com.pellavio.cherrypic.models.dto.repo.best.GetBestPostResponseModel
import com.pellavio.cherrypic.models.dto.repo.bookmark.AddBookmarkRequestModel
import com.pellavio.cherrypic.models.dto.repo.bookmark.MoveBookmarkedPostsToFolderRequest
import com.pellavio.cherrypic.models.dto.repo.bookmark.MoveCabinetPostsToFolderRequestModel
import com.pellavio.cherrypic.models.dto.repo.cabinet.AddProductToFavoriteRequestModel
import com.pellavio.cherrypic.models.dto.repo.cabinet.DownloadCabinetItemResponse
import com.pellavio.cherrypic.models.dto.repo.cabinet.DownloadCabinetItemsRequest
import com.pellavio.cherrypic.models.dto.repo.cabinet.DownloadCabinetItemsResponse
import com.pellavio.cherrypic.models.dto.repo.cabinet.GetCabinetProductResponse
import com.pellavio.cherrypic.models.dto.repo.dm.DmFollowingOnlyConfigRequestModel
import com.pellavio.cherrypic.models.dto.repo.dm.DmFollowingOnlyConfigResponseModel
import com.pellavio.cherrypic.models.dto.repo.dm.DmPushConfigRequestModel
import com.pellavio.cherrypic.models.dto.repo.dm.DmPushConfigResponseModel
import com.pellavio.cherrypic.models.dto.repo.dm.GetUserDmAvailabilityResponseModel
import com.pellavio.cherrypic.models.dto.repo.dm.ReportMessageRequestModel
import com.pellavio.cherrypic.models.dto.repo.dm.SearchDmAvailableUserResponseModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.AddFolderResponseModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.AddFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.GetCabinetFolderModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.GetFolderModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.bookmarkFolder.DeleteBookmarkFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.bookmarkFolder.RenameBookmarkFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.cabinetFolder.AddCabinetFolderResponseModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.cabinetFolder.DeleteCabinetFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.cabinetFolder.RenameCabinetFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.postFolder.DeletePostFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.postFolder.RenamePostFolderRequestModel
import com.pellavio.cherrypic.models.dto.repo.follow.AddFollowResponseModel
import com.pellavio.cherrypic.models.dto.repo.follow.CheckFollowResponseModel
import com.pellavio.cherrypic.models.dto.repo.follow.GetFollowAlarmResponseModel
import com.pellavio.cherrypic.models.dto.repo.follow.ListFollowerResponseModel
import com.pellavio.cherrypic.models.dto.repo.guestbook.DeleteGuestbookRequestModel
import com.pellavio.cherrypic.models.dto.repo.guestbook.GuestBookResponseModel
import com.pellavio.cherrypic.models.dto.repo.meta.ForcedUpdateResponseModel
import com.pellavio.cherrypic.models.dto.repo.meta.GetAppLaunchNetaInfoResponseModel
import com.pellavio.cherrypic.models.dto.repo.meta.GetDmNotAvailableAdminIdsResponseModel
import com.pellavio.cherrypic.models.dto.repo.meta.PriceMapResponseModel
import com.pellavio.cherrypic.models.dto.repo.meta.PrivacyPolicyResponseModel
import com.pellavio.cherrypic.models.dto.repo.meta.ServiceTermResponseModel
import com.pellavio.cherrypic.models.dto.repo.my.GetMyFollowingTagsResponseDetailModel
import com.pellavio.cherrypic.models.dto.repo.my.GetMyFollowingTagsResponseModel
import com.pellavio.cherrypic.models.dto.repo.my.SetLocaleRequestModel
import com.pellavio.cherrypic.models.dto.repo.notification.GetNotificationConfigResponseModel
import com.pellavio.cherrypic.models.dto.repo.notification.NotificationResponseModel
import com.pellavio.cherrypic.models.dto.repo.notification.ReadNotificationsRequestModel
import com.pellavio.cherrypic.models.dto.repo.notification.SetNotificationConfigRequestModel
import com.pellavio.cherrypic.models.dto.repo.notification.UnReadCountResponseModel
import com.pellavio.cherrypic.models.dto.repo.party.CreatePartyResponseModel
import com.pellavio.cherrypic.models.dto.repo.party.DownloadPartyBackgroundResponseModel
import com.pellavio.cherrypic.models.dto.repo.party.EditPartyDescriptionRequestModel
import com.pellavio.cherrypic.models.dto.repo.party.GetPartyAvailableResponseModel
import com.pellavio.cherrypic.models.dto.repo.party.GetPartyContentToRewardResponseModel
import com.pellavio.cherrypic.models.dto.repo.party.GetPartyContentUsingProductItemsModel
import com.pellavio.cherrypic.models.dto.repo.party.GetPartyListCreatedByMeResponseModel
import com.pellavio.cherrypic.models.dto.repo.party.GetRewardedPartyWinnersResponseModel
import com.pellavio.cherrypic.models.dto.repo.party.LoadPartyListResponseModel
import com.pellavio.cherrypic.models.dto.repo.party.MyPartyContentResponseModel
import com.pellavio.cherrypic.models.dto.repo.party.PartyContentModel
import com.pellavio.cherrypic.models.dto.repo.party.PartyContentResponseModel
import com.pellavio.cherrypic.models.dto.repo.party.PartyDetailResponseModel
import com.pellavio.cherrypic.models.dto.repo.party.RewardPartyContentsRequestModel
import com.pellavio.cherrypic.models.dto.repo.post.CommentModel
import com.pellavio.cherrypic.models.dto.repo.post.CreatePostResponseModel
import com.pellavio.cherrypic.models.dto.repo.post.EditPostLimitedUserListRequestModel
import com.pellavio.cherrypic.models.dto.repo.post.EditPostLimitedUserListResponseModel
import com.pellavio.cherrypic.models.dto.repo.post.EditPostRequestModel
import com.pellavio.cherrypic.models.dto.repo.post.EditPostResponseModel
import com.pellavio.cherrypic.models.dto.repo.post.GetCommentPinResponseModel
import com.pellavio.cherrypic.models.dto.repo.post.GetCommentResponseModel
import com.pellavio.cherrypic.models.dto.repo.post.GetCommentSizeResponseModel
import com.pellavio.cherrypic.models.dto.repo.post.GetCommentsResponseModel
import com.pellavio.cherrypic.models.dto.repo.post.GetPostListUsingProductItemsModel
import com.pellavio.cherrypic.models.dto.repo.post.GetPostProductUsedPostsListResponseModel
import com.pellavio.cherrypic.models.dto.repo.post.GetPostsByTagIdDTO
import com.pellavio.cherrypic.models.dto.repo.post.ListPostResponseModel
import com.pellavio.cherrypic.models.dto.repo.post.MovePostsToPostFolderRequest
import com.pellavio.cherrypic.models.dto.repo.post.PostPinResponseModel
import com.pellavio.cherrypic.models.dto.repo.post.ReportPostRequestModel
import com.pellavio.cherrypic.models.dto.repo.post.SinglePostModel
import com.pellavio.cherrypic.models.dto.repo.recommend.GetRecommendPostResponseModel
import com.pellavio.cherrypic.models.dto.repo.socket.UnreadMessagesResponseModel
import com.pellavio.cherrypic.models.dto.repo.subscription.CheckSubscriptionTokenNotUsedRequestModel
import com.pellavio.cherrypic.models.dto.repo.subscription.CheckSubscriptionTokenNotUsedResponseModel
import com.pellavio.cherrypic.models.dto.repo.subscription.GetPurchasedSubscriptionItemResponseModel
import com.pellavio.cherrypic.models.dto.repo.subscription.GetPurchasedSubscriptionPackageResponseModel
import com.pellavio.cherrypic.models.dto.repo.subscription.LoadRemainingAiChatTicketCountResponseModel
import com.pellavio.cherrypic.models.dto.repo.subscription.LoadSubscriptionDataResponseModel
import com.pellavio.cherrypic.models.dto.repo.subscription.PurchaseCherryProductRequestModel
import com.pellavio.cherrypic.models.dto.repo.subscription.PurchaseCherryProductResponseModel
import com.pellavio.cherrypic.models.dto.repo.subscription.PurchaseSubscriptionPackageRequestModel
import com.pellavio.cherrypic.models.dto.repo.subscription.PurchaseSubscriptionPackageResponseModel
import com.pellavio.cherrypic.models.dto.repo.tag.CommunityTagResponseModel
import com.pellavio.cherrypic.models.dto.repo.tag.GetTagsByIdsRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.ChargeGoogleIapRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.ChargeHistoryResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.CheckPurchasedResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.DonationHistoryResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.EditSettlementAccountRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.ExchangeDonationToCherryRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.ExchangeSellToCherryRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.GetCurrentBalanceResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.GetSellHistoryLogResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.GetSettledCherryResponse
import com.pellavio.cherrypic.models.dto.repo.transactions.GetSettlementAccountResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.PurchaseHistoryResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.PurchaseProductRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.PurchaseProductResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.RequestSettlementRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.RequestSettlementResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.SettlementHistoryResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.UnexchangedDonationHistoryResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.UnexchangedSellHistoryResponseModel
import com.pellavio.cherrypic.models.dto.repo.user.CheckUserBlockResponseModel
import com.pellavio.cherrypic.models.dto.repo.user.GetProfileStatsResponseModel
import com.pellavio.cherrypic.models.dto.repo.user.GetUserByUserIdResponseModel
import com.pellavio.cherrypic.models.dto.repo.user.GetUsersByUserIdsResponseModel
import com.pellavio.cherrypic.models.dto.repo.user.SearchUserResponseModel
import com.pellavio.cherrypic.models.dto.repo.user.SearchUsersToSellResponseModel
import com.pellavio.cherrypic.models.dto.repo.user.UpdateDefaultPostViewRequestModel
import com.pellavio.cherrypic.models.dto.repo.user.UpdateUserCoverResponseModel
import com.pellavio.cherrypic.models.dto.repo.user.UpdateUserNameRequestModel
import com.pellavio.cherrypic.models.dto.repo.user.UpdateUserProfileResponseModel
import com.pellavio.cherrypic.models.dto.repo.user.UserCalendarDayModel
import com.pellavio.cherrypic.models.dto.repo.user.UserCalendarMonthModel
import com.pellavio.cherrypic.models.dto.repo.user.UserInfoResponseModel
import com.pellavio.cherrypic.utils.filters.getHasProductByProductFilter
import com.pellavio.cherrypic.utils.filters.getPriceByPriceFilter

import javax.inject.Singleton

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method is a suspend function returning Response, so a non-2xx reply arrives as a value
 * with isSuccessful false rather than an exception, while I/O failures still throw. When a String?
 * token is null, Retrofit leaves the Authorization header out. Paths that start with a slash are
 * absolute, so they keep only the host of the base URL and drop any path segment it has. Relative
 * paths without the slash append to that base path instead.
 */
@Singleton
interface CherrypicApi {
    /** 게시물 신고 */
    @POST("v1/api/report/post/{targetPostId}")
    suspend fun reportPostByPostId(
        @Header("Authorization") accessToken: String,
        @Path("targetPostId") postId: Long
    ): Response<Void?>

    /**
     * Overload on the same path as the version above; it adds a ReportPostRequestModel that the
     * converter serializes as the request body. Kotlin tells the two apart by their parameter
     * count.
     */
    @POST("v1/api/report/post/{targetPostId}")
    suspend fun reportPostByPostId(
        @Header("Authorization") accessToken: String,
        @Path("targetPostId") postId: Long,
        @Body request: ReportPostRequestModel
    ): Response<Void?>

    /** 댓글 신고 */
    @POST("v1/api/report/comment/{targetCommentId}")
    suspend fun reportCommentByCommentId(
        @Header("Authorization") accessToken: String,
        @Path("targetCommentId") postId: Long
    ): Response<Void?>

    /** 게시물 차단 */
    @POST("v1/api/post/{postId}/hide")
    suspend fun blockPostByPostId(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long
    ): Response<Void?>

    /** 게시물 차단 해제 */
    @DELETE("v1/api/post/{postId}/hide")
    suspend fun unblockPostByPostId(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long
    ): Response<Void?>

    /** 차단한 게시물 리스트 반환 */
    @GET("v1/api/post/hidden-post-ids")
    suspend fun getBlockedPostIds(
        @Header("Authorization") accessToken: String
    ): Response<List<Long?>>

    /** 회원 차단 */
    @POST("v1/api/user/{blockedUserId}/block")
    suspend fun blockUserByUserId(
        @Header("Authorization") accessToken: String,
        @Path("blockedUserId") blockedUserId: Long
    ): Response<Void>

    /** 내가 차단한 회원 ID 목록 조회 */
    @GET("v1/api/user/blocked-user-ids")
    suspend fun getBlockedUserIds(
        @Header("Authorization") accessToken: String
    ): Response<List<Long?>>

    /** 회원 차단을 해제한다. */
    @DELETE("v1/api/user/{blockedUserId}/block")
    suspend fun unBlockUserByUserId(
        @Header("Authorization") accessToken: String,
        @Path("blockedUserId") blockedUserId: Long
    ): Response<Void?>

    /**************************************************************************************************
     * DM
     **************************************************************************************************/
    @GET("/v1/api/dm/config/following-only")
    suspend fun getDmFollowingOnlyConfig(
        @Header("Authorization") accessToken: String,
    ): Response<DmFollowingOnlyConfigResponseModel>

    /**
     * Reads the DM push setting; setDmPushConfig writes the same path with PATCH, so a read after
     * a successful write should reflect it.
     */
    @GET("/v1/api/dm/alarm/push")
    suspend fun getDmPushConfig(
        @Header("Authorization") accessToken: String,
    ): Response<DmPushConfigResponseModel>

    /**
     * PATCH on the path getDmFollowingOnlyConfig reads. With a Void body Retrofit discards the
     * reply, so the outcome can only be judged from isSuccessful or the status code.
     */
    @PATCH("/v1/api/dm/config/following-only")
    suspend fun setDmFollowingOnlyConfig(
        @Header("Authorization") accessToken: String,
        @Body request: DmFollowingOnlyConfigRequestModel
    ): Response<Void?>

    /**
     * Writes the push setting read by getDmPushConfig. As with the other setters, only the status
     * code reports success.
     */
    @PATCH("/v1/api/dm/alarm/push")
    suspend fun setDmPushConfig(
        @Header("Authorization") accessToken: String,
        @Body request: DmPushConfigRequestModel
    ): Response<Void?>

    /**
     * Unlike the post and comment reports, which put the target id in the path, this report
     * carries everything in the request body.
     */
    @POST("/v1/api/report/dm")
    suspend fun reportMessage(
        @Header("Authorization") accessToken: String,
        @Body request: ReportMessageRequestModel
    ): Response<Void?>

    /**
     * Takes only the token. The unread state is whatever UnreadMessagesResponseModel holds; the
     * call sends no cursor or paging.
     */
    @GET("/v1/api/dm/unread")
    suspend fun hasUnreadMessages(
        @Header("Authorization") accessToken: String,
    ): Response<UnreadMessagesResponseModel>

    /**
     * The name goes out as a URL-encoded query value, and the call has no paging parameters. An
     * empty string still sends "name=" because only null drops a query parameter.
     */
    @GET("v1/api/dm/search/new-user")
    suspend fun searchDmAvailableUser(
        @Header("Authorization") accessToken: String,
        @Query("name") userName: String
    ): Response<SearchDmAvailableUserResponseModel>

    /**
     * Asks about one user by id in the path. Retrofit throws before sending if a path value is
     * null, but this Long is non-null by type.
     */
    @GET("v1/api/dm/{userId}/availability")
    suspend fun getUserDmAvailabilityByUserId(
        @Header("Authorization") accessToken: String,
        @Path("userId") userId: Long
    ): Response<GetUserDmAvailabilityResponseModel>

    // 관리자 계정 id들을 가져온다, 쪽지를 보내는 경우 이들은 제외
    @GET("v2/api/meta-info")
    suspend fun getAdminAccountIds(
        @Query("fieldName") q: String = "dmNotAllowedOfficialAccountIds",
    ): Response<GetDmNotAvailableAdminIdsResponseModel?>

    /** 회원 정보와 관련된 API */
    //회원 정보 조회
    @GET("v1/api/user")
    suspend fun getUserSelfInfo(
        @Header("Authorization") accessToken: String
    ): Response<UserInfoResponseModel>

    /** 트랜잭션 */
    //구매 관련
    //상품을 구매한다.
    @POST("v2/api/transaction/buy")
    suspend fun purchaseProductByProductId(
        @Header("Authorization") accessToken: String,
        @Body request: PurchaseProductRequestModel
    ): Response<PurchaseProductResponseModel>

    //특정 제품을 구매했는지 여부를 반환한다.
    @GET("v1/api/transaction/buy/check_purchased")
    suspend fun checkProductIsPurchased(
        @Header("Authorization") accessToken: String,
        @Query("productId") productId: Long
    ): Response<CheckPurchasedResponseModel>

    // 구매내역 반환
    @GET("v2/api/transaction/buy/history")
    suspend fun getPurchaseHistory(
        @Header("Authorization") accessToken: String,
        @Query("pageSize") pageSize: Int = 40,
        @Query("lastTime") lastTime: String? = null,
    ): Response<PurchaseHistoryResponseModel>

    //도네이션 내역 반환
    @GET("v1/api/transaction/donate")
    suspend fun getDonationHistory(
        @Header("Authorization") accessToken: String,
        @Query("pageSize") pageSize: Int = 40,
        @Query("lastIndex") lastIndex: Long? = null,
    ): Response<DonationHistoryResponseModel>

    /** UGC */
    //도네이션 내역 교환 여부 확인
    @GET("/v1/api/transaction/donate/unexchange-history")
    suspend fun unexchangedDonationCount(
        @Header("Authorization") accessToken: String,
    ): Response<UnexchangedDonationHistoryResponseModel>

    //게시물 차감 내역 반환
    @GET("/v1/api/transaction/sell/history")
    suspend fun getSellHistory(
        @Header("Authorization") accessToken: String,
        @Query("pageSize") pageSize: Int = 40,
        @Query("lastIndex") lastIndex: Long? = null,
    ): Response<GetSellHistoryLogResponseModel>

    //도네이션 금액 체리로 전환
    @POST("/v1/api/transaction/donate/exchange")
    suspend fun exchangeDonationToCherry(
        @Header("Authorization") accessToken: String,
        @Body request: ExchangeDonationToCherryRequestModel
    ): Response<Void?>

    //차감 금액 체리로 전환
    @POST("/v1/api/transaction/sell/exchange")
    suspend fun exchangeSellToCherry(
        @Header("Authorization") accessToken: String,
        @Body request: ExchangeSellToCherryRequestModel
    ): Response<Void?>

    //분배 완료된 체리 양 반환
    @GET("/v1/api/transaction/settlement/settled-cherry")
    suspend fun getSettledCherry(
        @Header("Authorization") accessToken: String,
    ): Response<GetSettledCherryResponse>

    //분배 교환 요청
    @POST("/v1/api/transaction/settlement")
    suspend fun requestSettlement(
        @Header("Authorization") accessToken: String,
        @Body request: RequestSettlementRequestModel
    ): Response<RequestSettlementResponseModel>

    /**
     * GET on the same absolute path that requestSettlement POSTs to, so the verb alone picks
     * listing or creating. A null lastIndex is left out of the query, which asks for the first
     * page; pageSize defaults to 40.
     */
    @GET("/v1/api/transaction/settlement")
    suspend fun getSettlementHistory(
        @Header("Authorization") accessToken: String,
        @Query("pageSize") pageSize: Int = 40,
        @Query("lastIndex") lastIndex: Long? = null,
    ): Response<SettlementHistoryResponseModel>

    //체리 잔액 확인
    @GET("/v1/api/transaction/balance")
    suspend fun getCurrentCherryBalance(
        @Header("Authorization") accessToken: String,
    ): Response<GetCurrentBalanceResponseModel>

    //환전되지 않은 판매 내역 확인
    @GET("/v1/api/transaction/sell/unexchange-history")
    suspend fun isUnexchangedSellOrder(
        @Header("Authorization") accessToken: String,
    ): Response<UnexchangedSellHistoryResponseModel?>

    //분배 거절된 분배 내역 처리
    @POST("/v1/api/transaction/settlement/{settlementId}/refund-rejected")
    suspend fun refundRejectedSettlement(
        @Header("Authorization") accessToken: String,
        @Path("settlementId") settlementId: Long,
    ): Response<Void?>

    //분배 계좌 생성
    @POST("/v1/api/transaction/settlement/account")
    suspend fun createSettlementAccount(
        @Header("Authorization") accessToken: String,
        @Body request: EditSettlementAccountRequestModel
    ): Response<GetSettlementAccountResponseModel>

    //분배 계좌 수정
    @PUT("/v1/api/transaction/settlement/account/{accountId}")
    suspend fun updateSettlementAccount(
        @Header("Authorization") accessToken: String,
        @Path("accountId") accountId: Long,
        @Body request: EditSettlementAccountRequestModel
    ): Response<GetSettlementAccountResponseModel?>

    /** 스토어 결제 */
    @POST("/v2/api/transaction/charge/google-iap")
    suspend fun chargeGoogleIap2(
        @Header("Authorization") accessToken: String,
        @Body request: ChargeGoogleIapRequestModel
    ): Response<Any>

    /** 공지 */
    @GET("v1/api/announcements")
    suspend fun getAnnouncements(
        @Query("type") type: String,
        @Query("lastIndex") lastIndex: Long? = null,
        @Query("pageSize") pageSize: Int = 16,
    ): Response<List<AnnouncementResponseModel>>

    /**
     * Takes no token and no query, so this call adds no Authorization header of its own. It always
     * requests the same one-line announcement list.
     */
    @GET("v1/api/announcements/one-line")
    suspend fun getHomeAnnouncements(

    ): Response<List<HomeAnnouncementResponseModel>>

    //push token 등록
    @POST("/v1/api/devices")
    suspend fun setDeviceToken(
        @Header("Authorization") accessToken: String,
        @Body request: SetDeviceTokenRequestModel
    ): Response<Void?>

    //push token 삭제
    @DELETE("/v1/api/devices/{token}")
    suspend fun deleteDeviceToken(
        @Header("Authorization") accessToken: String,
        @Path("token") token: String
    ): Response<Void?>

    //광고 수신 동의 설정
    @PUT("/v1/api/auth/ad-agreement")
    suspend fun setAdAgreement(
        @Header("Authorization") accessToken: String,
        @Body request: SetAdAgreementRequestModel
    ): Response<Void?>

    /** 알림 */
    //앱 실행시 미확인 알림 개수 반환
    @GET("v2/api/notifications/unread-count")
    suspend fun countUnRead(
        @Header("Authorization") accessToken: String
    ): Response<UnReadCountResponseModel>

    //알림 정보 가져오기
    @GET("v1/api/notifications")
    suspend fun getNotifications(
        @Header("Authorization") accessToken: String?,
        @Query("pageSize") pageSize: Int,
        @Query("lastIndex") lastIndex: Long?,
        @Query("category") category: String?,
        @Query("language") language: String?
    ): Response<NotificationResponseModel>

    //알림 배지 카운트 초기화
    @POST("/v2/api/notifications/clear-badge-count")
    suspend fun setNotificationClearRead(
        @Header("Authorization") accessToken: String?,
        @Query("lastIndex") lastIndex: Long
    ): Response<Void?>

    //카테고리별 알림 배지 카운트 초기화
    @POST("/v1/api/notifications/clear-badge-count/{category}")
    suspend fun setNotificationRead(
        @Header("Authorization") accessToken: String?,
        @Path("category") tabName: String,
        @Query("lastIndex") lastIndex: Long
    ): Response<Void?>

    //알림 읽음 상태 업데이트
    @POST("v1/api/notifications/read")
    suspend fun setNotificationDetailRead(
        @Header("Authorization") accessToken: String?,
        @Body request: ReadNotificationsRequestModel
    ): Response<Void?>

    //알림 모두 삭제
    @DELETE("v1/api/notifications/")
    suspend fun deleteAllNotificationByRead(
        @Header("Authorization") accessToken: String?,
        @Query("lastIndex") lastIndex: Long,
        @Query("read") read: Boolean?
    ): Response<Void?>

    //카테고리별 알림 모두 삭제
    @DELETE("v1/api/notifications/{category}")
    suspend fun deleteNotificationByCategoryRead(
        @Header("Authorization") accessToken: String?,
        @Path("category") tabName: String,
        @Query("lastIndex") lastIndex: Long,
        @Query("read") read: Boolean?
    ): Response<Void?>

    /**
     * The token is nullable here: passing null omits the Authorization header instead of sending
     * an empty one.
     */
    @GET("v1/api/notifications/config")
    suspend fun getNotificationConfig(
        @Header("Authorization") accessToken: String?
    ): Response<GetNotificationConfigResponseModel>

    /**
     * POST to the same path getNotificationConfig reads; the new settings travel in the body and
     * the reply body is discarded.
     */
    @POST("v1/api/notifications/config")
    suspend fun setNotificationConfig(
        @Header("Authorization") accessToken: String?,
        @Body request: SetNotificationConfigRequestModel
    ): Response<Void?>

    /**
     * Reads today's attendance state with GET, while checkInToday below uses POST on the parent
     * path "v1/api/attendance" to record the check-in.
     */
    @GET("v1/api/attendance/today")
    suspend fun checkInNotYet(
        @Header("Authorization") accessToken: String
    ): Response<CheckInNotYetResponseModel>

    /** 출석 */
    //오늘자 출석체크
    @POST("v1/api/attendance")
    suspend fun checkInToday(
        @Header("Authorization") accessToken: String
    ): Response<CheckInTodayResponseModel>

    //오늘 시청 가능한 광고 횟수 반환
    @GET("v1/api/attendance/today/advertisement")
    suspend fun getAdvertisementViewAvailableCount(
        @Header("Authorization") accessToken: String
    ): Response<GetCheckInAdvertisementAvailableResponseModel>

    //광고 시청
    @POST("v1/api/attendance/advertisement")
    suspend fun advertisementCheckIn(
        @Header("Authorization") accessToken: String,
        @Body request: AdvertisementCheckInRequestModel
    ): Response<AdvertisementCheckInResponseModel>

    /**
     * The month string is sent as given, so its format must match what the server expects.
     * isCompleted is written into the query as "true" or "false".
     */
    @GET("v1/api/attendance/reward/preview")
    suspend fun getSpecialGiftImage(
        @Header("Authorization") accessToken: String,
        @Query("month") month: String,
        @Query("isCompleted") isCompleted: Boolean
    ): Response<GetSpecialGiftImageResponseModel>

    //출석체크 보상받기
    @POST("v1/api/attendance/{targetUserId}/reward")
    suspend fun getCheckInReward(
        @Header("Authorization") accessToken: String,
        @Path("targetUserId") targetUserId: Long,
        @Body request: GetCheckInRewardRequestModel
    ): Response<Any>

    //월간 출석체크 정보
    @GET("v1/api/attendance")
    suspend fun getUserAttendanceInfo(
        @Header("Authorization") accessToken: String,
        @Query("month") month: String
    ): Response<GetUserAttendanceInfoResponseModel>

    //출석 성공 에셋 조회
    @GET("v1/api/attendance/asset")
    suspend fun getCheckInSuccessAsset(
        @Header("Authorization") accessToken: String,
        @Query("month") month: String
    ): Response<GetCheckInSuccessResponseModel>

    //출석체크 알람 설정하기
    @PATCH("v1/api/attendance/alarm")
    suspend fun setCheckInAlarm(
        @Header("Authorization") accessToken: String,
        @Body request: SetCheckInAlarmRequestModel
    ): Response<SetCheckInAlarmResponseModel>

    /** 팔로잉 */
    //팔로우 한 사람 목록 가져오기
    @GET("v2/api/follower")
    suspend fun listFollowers(
        @Header("Authorization") accessToken: String,
        @Query("lastIndex") lastIndex: Long?,
        @Query("followType") followType: String,
        @Query("pageSize") pageSize: Int
    ): Response<ListFollowerResponseModel>

    //팔로잉 알람 정보 가져오기
    @GET("v1/api/follower/{followerId}/alarm")
    suspend fun getFollowAlarm(
        @Header("Authorization") accessToken: String,
        @Path("followerId") followingUserId: Long
    ): Response<GetFollowAlarmResponseModel>

    //팔로잉 알림 끄기
    @DELETE("v1/api/follower/{followerId}/alarm")
    suspend fun cancelFollowerAlarm(
        @Header("Authorization") accessToken: String,
        @Path("followerId") userId: Long
    ): Response<Void?>

    //팔로잉 알림 켜기
    @POST("v1/api/follower/{followerId}/alarm")
    suspend fun setFollowerAlarm(
        @Header("Authorization") accessToken: String,
        @Path("followerId") userId: Long
    ): Response<Void?>

    //팔로잉 삭제(한 사람을 팔로우 목록에서 삭제하기)
    @DELETE("v1/api/follower/{userId}/follow")
    suspend fun deleteFollowByUserId(
        @Header("Authorization") accessToken: String,
        @Path("userId") userId: Long
    ): Response<Void?>

    //팔로우(한 사람을 팔로우 추가하기)
    @POST("v1/api/follower/{userId}/follow")
    suspend fun addFollowByUserId(
        @Header("Authorization") accessToken: String,
        @Path("userId") userId: Long
    ): Response<AddFollowResponseModel>

    //팔로우 여부 조회하기
    @GET("v1/api/follower/{userId}/check")
    suspend fun checkFollowByUserId(
        @Header("Authorization") accessToken: String,
        @Path("userId") userId: Long
    ): Response<CheckFollowResponseModel>

    /** 태그 */
    //태그 검색
    @GET("v1/api/tag")
    suspend fun searchTagsByTagNameLike(
        @Header("Authorization") accessToken: String,
        @Query("name") tagName: String
    ): Response<List<CommunityTagResponseModel>>

    /**
     * Takes no query or paging and returns the whole list in one reply.
     */
    @GET("v1/api/best/tag")
    suspend fun getBestTags(
        @Header("Authorization") accessToken: String,
    ): Response<List<CommunityTagResponseModel>>

    /**
     * Fetches one tag by id. The path is relative, so it keeps any path segment the base URL
     * carries.
     */
    @GET("v1/api/tag/{tagId}")
    suspend fun getTagById(
        @Header("Authorization") accessToken: String,
        @Path("tagId") tagId: Long
    ): Response<CommunityTagResponseModel>

    //태그 구독
    @POST("v1/api/tag/{tagId}/subscribe")
    suspend fun followTag(
        @Header("Authorization") accessToken: String,
        @Path("tagId") tagId: Long
    ): Response<Void?>

    //태그 구독 해제
    @DELETE("v1/api/tag/{tagId}/subscribe")
    suspend fun unfollowTag(
        @Header("Authorization") accessToken: String,
        @Path("tagId") tagId: Long
    ): Response<Void?>

    /**
     * POST is used for a read here so that the id list travels in a body rather than a long query
     * string. The list type is nullable, so a successful reply may still yield a null body.
     */
    @POST("v1/api/tag/batch/detail")
    suspend fun getTagsByIds(

        @Header("Authorization") accessToken: String,
        @Body request: GetTagsByIdsRequestModel
    ): Response<List<CommunityTagResponseModel>?>

    /**
     * order has no default and follows the defaulted pageSize and lastIndex. Kotlin callers must
     * therefore pass it by name or supply every argument before it. Default page size is 24.
     */
    @GET("/v1/api/post/tag/{tagId}")
    suspend fun getTagPosts(
        @Header("Authorization") accessToken: String,
        @Path("tagId") tagId: Long,
        @Query("pageSize") pageSize: Int = 24,
        @Query("lastIndex") lastPostIndex: Long? = null,
        @Query("order") order: String,
    ): Response<GetPostsByTagIdDTO>


    /** 마이 */
    //내가 팔로우하고 있는 태그 정보를 가져온다.
    @GET("v2/api/my/tag")
    suspend fun getMyFollowingTags(
        @Header("Authorization") accessToken: String,
        @Query("pageSize") pageSize: Int = 16,
        @Query("lastIndex") lastIndex: Long?,
        @Query("needDetail") needDetail: Boolean = false
    ): Response<GetMyFollowingTagsResponseModel>

    /**
     * Same endpoint as getMyFollowingTags; only the needDetail default (true) and the response
     * model differ. Passing false here would ask for the short form while parsing it as the
     * detailed model. lastIndex has no default, so even the first page must pass null explicitly.
     */
    @GET("v2/api/my/tag")
    suspend fun getMyFollowingTagsDetail(
        @Header("Authorization") accessToken: String,
        @Query("pageSize") pageSize: Int = 16,
        @Query("lastIndex") lastIndex: Long?,
        @Query("needDetail") needDetail: Boolean = true
    ): Response<GetMyFollowingTagsResponseDetailModel>

    // 유저의 세부 프로필 정보 get
    @GET("v1/api/user/activity-data/{id}")
    suspend fun getProfileStats(
        @Header("Authorization") accessToken: String,
        @Path("id") userId: Long
    ): Response<GetProfileStatsResponseModel>

    // 내가 작성한 글을 가져온다.
    @GET("v1/api/my/post-stats")
    suspend fun getMyPostStats(
        @Header("Authorization") accessToken: String,
        @Query("lastIndex") lastIndex: Long?,
        @Query("postFolderId") folderId: Long? = null,
        @Query("pageSize") pageSize: Int = 30,
        @Query("hasProduct") hasProduct: Boolean?,
    ): Response<ListPostResponseModel>

    /** 게시물 폴더 */
    @GET("v1/api/post-folder")
    suspend fun getPostFolders(
        @Header("Authorization") accessToken: String,
        @Query("userId") userId: Long
    ): Response<List<GetFolderModel>>

    /**
     * The v2 folder-creation endpoint returns one AddFolderResponseModel per created folder. The
     * same AddFoldersRequestModel is also used for bookmark and cabinet folders.
     */
    @POST("v2/api/post-folder")
    suspend fun addPostFolders(
        @Header("Authorization") accessToken: String,
        @Body request: AddFoldersRequestModel
    ): Response<List<AddFolderResponseModel>>

    /**
     * Renames via PUT with the folder ids and names in the body, so no folder id appears in the
     * path.
     */
    @PUT("v2/api/post-folder/name")
    suspend fun renamePostFolders(
        @Header("Authorization") accessToken: String,
        @Body request: RenamePostFolderRequestModel
    ): Response<Void?>

    @HTTP(method = "DELETE", path = "v2/api/post-folder", hasBody = true)
    suspend fun deletePostFolders(
        @Header("Authorization") accessToken: String,
        @Body request: DeletePostFoldersRequestModel
    ): Response<Void?>

    //게시물들을 다른 폴더로 이동
    @POST("v1/api/post-folder/move-post")
    suspend fun movePostsToOtherPostFolder(
        @Header("Authorization") accessToken: String,
        @Body request: MovePostsToPostFolderRequest
    ): Response<Void?>

    /**
     * Absolute path, unlike the post-folder rename, so any path on the base URL is dropped. The
     * folders and new names travel in the body.
     */
    @PUT("/v2/api/bookmark/folder/name")
    suspend fun renameBookmarkFolders(
        @Header("Authorization") accessToken: String,
        @Body request: RenameBookmarkFoldersRequestModel
    ): Response<Void?>

    /** 즐겨찾기 */
    // 즐겨찾기 폴더 리스트 반환
    @GET("/v1/api/bookmark/folder")
    suspend fun getBookmarkFolders(
        @Header("Authorization") accessToken: String
    ): Response<List<GetFolderModel>>

    // 즐겨찾기 폴더 추가
    @POST("/v2/api/bookmark/folder")
    suspend fun addBookmarkFolders(
        @Header("Authorization") accessToken: String,
        @Body request: AddFoldersRequestModel
    ): Response<List<AddFolderResponseModel>>

    // 즐겨찾기 폴더 삭제
    @HTTP(method = "DELETE", path = "v2/api/bookmark/folder", hasBody = true)
    suspend fun deleteBookmarkFolders(
        @Header("Authorization") accessToken: String,
        @Body request: DeleteBookmarkFoldersRequestModel
    ): Response<Void?>

    /**
     * bookmarkFolderId has no default; passing null drops it from the query, as does a null
     * hasProduct. The Kotlin name qty maps to the pageSize query key, default 16.
     */
    @GET("/v1/api/bookmark")
    suspend fun getBookmarkPostsByFolderId(
        @Header("Authorization") accessToken: String,
        @Query("bookmarkFolderId") bookmarkFolderId: Long?,
        @Query("hasProduct") hasProduct: Boolean? = null,
        @Query("lastIndex") lastPostIndex: Long? = null,
        @Query("pageSize") qty: Int = 16
    ): Response<ListPostResponseModel>

    /**
     * Adding takes a request body, while deleteBookmark below removes by post id in the path. A
     * bookmark is therefore undone by naming the post, not a bookmark id.
     */
    @POST("/v1/api/bookmark")
    suspend fun addBookmark(
        @Header("Authorization") accessToken: String,
        @Body request: AddBookmarkRequestModel
    ): Response<Void?>

    /**
     * Removes the bookmark for the given post id, the counterpart of addBookmark.
     */
    @DELETE("/v1/api/bookmark/{postId}")
    suspend fun deleteBookmark(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long
    ): Response<Void?>

    //원하는 즐겨찾기들 원하는 폴더로 이동
    @POST("/v1/api/bookmark/move")
    suspend fun movePostsToOtherBookmarkFolder(
        @Header("Authorization") accessToken: String,
        @Body request: MoveBookmarkedPostsToFolderRequest
    ): Response<Void?>

    /******************************************************************************************************
     * 구독
     ******************************************************************************************************/
    @GET("/v2/api/subscription/subscribe")
    suspend fun getCherrypicerData(
        @Header("Authorization") accessToken: String,
    ): Response<LoadSubscriptionDataResponseModel>

    /**
     * GET on the same path that purchaseCherryProduct POSTs to. Elements are declared nullable, so
     * callers must handle null entries in the list.
     */
    @GET("/v1/api/subscription/cherry-product/buy")
    suspend fun getPurchasedSubscriptionItem(
        @Header("Authorization") accessToken: String
    ): Response<List<GetPurchasedSubscriptionItemResponseModel?>>

    /**
     * Buys through the same path that getPurchasedSubscriptionItem lists; the purchase details go
     * in the body.
     */
    @POST("/v1/api/subscription/cherry-product/buy")
    suspend fun purchaseCherryProduct(
        @Header("Authorization") accessToken: String,
        @Body request: PurchaseCherryProductRequestModel
    ): Response<PurchaseCherryProductResponseModel>

    /**
     * Same resource as getCherrypicerData but on v1 with a different, nullable model, so the two
     * versions are not interchangeable.
     */
    @GET("/v1/api/subscription/subscribe")
    suspend fun getPurchasedSubscriptionPackage(
        @Header("Authorization") accessToken: String
    ): Response<GetPurchasedSubscriptionPackageResponseModel?>

    /**
     * Sends no Authorization header, so it can run before the user holds a token. The store token
     * to check travels in the body.
     */
    @POST("/v1/api/subscription/check/in-use")
    suspend fun checkSubscriptionTokenNotUsed(
        @Body request: CheckSubscriptionTokenNotUsedRequestModel
    ): Response<CheckSubscriptionTokenNotUsedResponseModel>

    /**
     * Submits a store subscription purchase in the body and returns
     * PurchaseSubscriptionPackageResponseModel.
     */
    @POST("/v1/api/subscription/subscribe/google-iap")
    suspend fun purchaseSubscriptionPackage(
        @Header("Authorization") accessToken: String,
        @Body request: PurchaseSubscriptionPackageRequestModel
    ): Response<PurchaseSubscriptionPackageResponseModel>

    /**
     * Reuses ChargeGoogleIapRequestModel from chargeGoogleIap2 but posts it to the non-renewing
     * purchase path. With Response<Any>, the configured converter alone decides what the body
     * becomes.
     */
    @POST("/v1/api/transaction/buy/non-renewing/google-iap")
    suspend fun purchaseSubscriptionTicket(
        @Header("Authorization") accessToken: String,
        @Body request: ChargeGoogleIapRequestModel
    ): Response<Any>

    /**
     * Token-only GET; the remaining count is read from
     * LoadRemainingAiChatTicketCountResponseModel.
     */
    @GET("/v1/api/assistant/remaining-chats")
    suspend fun loadRemainingAiChatTicketCount(
        @Header("Authorization") accessToken: String
    ): Response<LoadRemainingAiChatTicketCountResponseModel>

    /******************************************************************************************************
     * 게시물 API
     ******************************************************************************************************/
    @GET("v2/api/post")
    suspend fun getAllPostList(
        @Header("Authorization") accessToken: String? = null,
        @Query("lastIndex") lastPostIndex: Long? = null,
        @Query("category") subCategory: String? = null,
        @Query("hasProduct") hasProduct: Boolean? = getHasProductByProductFilter(EFilterHomeProduct.ALL),
        @Query("price") price: String? = getPriceByPriceFilter(EFilterHomePrice.ALL),
        @Query("tagId") tagId: Long? = null,
        @Query("description") description: String? = null,
        @Query("userId") userId: Long? = null,
        @Query("userIdForFollowerSearch") followerSelfUserId: Long? = null,
        @Query("postFolderId") postFolderId: Long? = null,
        @Query("locale") countryCode: String,
        @Query("pageSize") size: Int = 16,
    ): Response<ListPostResponseModel>

    //추천 게시물 목록
    @GET("v1/api/recommendation/personalized-post")
    suspend fun getRecommendPosts(
        @Header("Authorization") accessToken: String,
        @Query("pageSize") pageSize: Int = 24,
        @Query("pageIndex") pageIndex: Int,
        @Query("refresh") refresh: Boolean
    ): Response<GetRecommendPostResponseModel>

    /**
     * Loads one post by id. The trailing comma is only syntax; the call takes exactly the token
     * and the id.
     */
    @GET("v1/api/post/{postId}")
    suspend fun getPostById(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long,
    ): Response<SinglePostModel>

    /**
     * The Kotlin name postId fills the "{id}" placeholder. Success is visible only through the
     * status code because the body is discarded.
     */
    @DELETE("v1/api/post/{id}")
    suspend fun deletePost(
        @Header("Authorization") accessToken: String,
        @Path("id") postId: Long
    ): Response<Void?>

    //게시글 수정
    @PATCH("v1/api/post/{id}")
    suspend fun editPostDescription(
        @Header("Authorization") accessToken: String,
        @Path("id") postId: Long,
        @Body request: EditPostRequestModel
    ): Response<EditPostResponseModel>


    /** 게시물 공개 대상 수정 */
    @PATCH("v1/api/post/{postId}/target")
    suspend fun editPostLimitedUserList(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long,
        @Body request: EditPostLimitedUserListRequestModel
    ): Response<EditPostLimitedUserListResponseModel>


    //게시물에 사용된 상품 목록 획득
    @GET("v1/api/post/{id}/item-used")
    suspend fun getPostListUsingProductItems(
        @Header("Authorization") accessToken: String,
        @Path("id") postId: Long,
    ): Response<List<GetPostListUsingProductItemsModel>>

    //게시물의 상품을 사용한 게시물 목록 획득
    @GET("v1/api/post/{id}/item-usage")
    suspend fun getPostProductUsedPostsList(
        @Header("Authorization") accessToken: String,
        @Path("id") postId: Long,
        @Query("lastIndex") from: Long?,
        @Query("pageSize") size: Int = 16,
    ): Response<GetPostProductUsedPostsListResponseModel>


    //베스트 게시물 리스트 주기
    @GET("/v2/api/best/post")
    suspend fun getBestPosts(
        @Header("Authorization") accessToken: String,
        @Query("lastIndex") lastPostIndex: Long? = null,
        @Query("category") subCategory: String? = null,
        @Query("hasProduct") hasProduct: Boolean? = null,
        @Query("tagId") tagId: Long? = null,
        @Query("price") price: String?,
        @Query("locale") countryCode: String,
        @Query("pageSize") size: Int = 24,
    ): Response<GetBestPostResponseModel>

    //게시물 작성
    @POST("v1/api/post")
    @Multipart
    suspend fun createPost(
        @Header("Authorization") accessToken: String,
        @Part pages: List<MultipartBody.Part>,
        @Part pageThumbnails: List<MultipartBody.Part>,
        @Part description: MultipartBody.Part? = null,
        @Part pageInfos: MultipartBody.Part? = null,
        @Part tags: MultipartBody.Part? = null,
        @Part items: List<MultipartBody.Part>? = null,
        @Part itemThumbnails: List<MultipartBody.Part>? = null,
        @Part itemCategories: MultipartBody.Part? = null,
        @Part cherrypicOnly: MultipartBody.Part? = null,
        @Part price: MultipartBody.Part? = null,
        @Part itemIdsUsed: MultipartBody.Part? = null,
        @Part calendarDate: MultipartBody.Part? = null,
        @Part productBuyConditionType: MultipartBody.Part? = null,
        @Part productBuyConditionRequirements: MultipartBody.Part? = null,
        @Part category: MultipartBody.Part
    ): Response<CreatePostResponseModel>

    @POST("v1/api/post/{id}/comment")
    @Multipart
    suspend fun createComment(
        @Header("Authorization") accessToken: String,
        @Path("id") postId: Long,
        @Part message: MultipartBody.Part? = null,
        @Part image: MultipartBody.Part? = null,
        @Part imageRatio: MultipartBody.Part? = null,
        @Part commentId: MultipartBody.Part? = null,
        @Part donateAmount: MultipartBody.Part? = null,
    ): Response<CommentModel>

    /**
     * Both ids go into the path, so the comment is addressed under its post rather than on its
     * own.
     */
    @GET("v1/api/post/{postId}/comment/{commentId}")
    suspend fun getComment(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long,
        @Path("commentId") commentId: Long
    ): Response<GetCommentResponseModel>

    /**
     * Returns just the count model for the post, without fetching the comments.
     */
    @GET("v1/api/post/{id}/comment/count")
    suspend fun getCommentSize(
        @Header("Authorization") accessToken: String,
        @Path("id") postId: Long
    ): Response<GetCommentSizeResponseModel>

    /**
     * Like getComment, it needs both the post id and the comment id in the path.
     */
    @DELETE("v1/api/post/{postId}/comment/{commentId}")
    suspend fun deleteComment(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long,
        @Path("commentId") commentId: Long
    ): Response<Void?>

    //댓글 좋아요
    @POST("v1/api/post/{id}/comment/{commentId}/like")
    suspend fun setLikeComment(
        @Header("Authorization") accessToken: String,
        @Path("id") postId: Long,
        @Path("commentId") commentId: Long
    ): Response<Void?>

    //댓글 좋아요 취소
    @DELETE("v1/api/post/{id}/comment/{commentId}/like")
    suspend fun cancelLikeComment(
        @Header("Authorization") accessToken: String,
        @Path("id") postId: Long,
        @Path("commentId") commentId: Long
    ): Response<Void?>

    // 고정된 댓글 조회
    @GET("v1/api/post/{postId}/comment/pin")
    suspend fun getCommentPin(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long
    ): Response<List<GetCommentPinResponseModel?>>

    /**
     * Pins the comment under the post. Response<Any?> leaves the body shape to the converter, so
     * callers should rely on the status code.
     */
    @POST("v1/api/post/{postId}/comment/{commentId}/pin")
    suspend fun createCommentPin(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long,
        @Path("commentId") commentId: Long
    ): Response<Any?>

    /**
     * Unpins with DELETE on the same resource createCommentPin posts to, but through an absolute
     * path, which drops any base-URL path segment.
     */
    @DELETE("/v1/api/post/{postId}/comment/{commentId}/pin")
    suspend fun deleteCommentPin(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long,
        @Path("commentId") commentId: Long
    ): Response<Any?>

    /**
     * from maps to lastIndex and has no default, so the first page must pass null explicitly.
     * commentId is optional and omitted when null; pageSize defaults to 16.
     */
    @GET("v1/api/post/{id}/comment")
    suspend fun getComments(
        @Header("Authorization") accessToken: String,
        @Path("id") postId: Long,
        @Query("lastIndex") from: Long?,
        @Query("commentId") commentId: Long? = null,
        @Query("pageSize") size: Int = 16,
    ): Response<GetCommentsResponseModel>

    //고정된 게시물 조회
    @GET("v1/api/post/user/{userId}/pin")
    suspend fun getPostPin(
        @Header("Authorization") accessToken: String,
        @Path("userId") userId: Long
    ): Response<List<PostPinResponseModel?>>

    /**
     * Pins a post with POST; deletePostPin below undoes it on the same path. getPostPin reads pins
     * per user.
     */
    @POST("v1/api/post/{postId}/pin")
    suspend fun createPostPin(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long
    ): Response<Any?>

    /**
     * DELETE counterpart of createPostPin on the same relative path.
     */
    @DELETE("v1/api/post/{postId}/pin")
    suspend fun deletePostPin(
        @Header("Authorization") accessToken: String,
        @Path("postId") postId: Long
    ): Response<Any?>

    //캘린더 전용
    @GET("/v1/api/post/calendar/month/{userId}")
    suspend fun getUserCalendarMonth(
        @Header("Authorization") accessToken: String,
        @Path("userId") userId: Long,
        @Query("year") year: Int,
        @Query("month") month: Int
    ): Response<List<UserCalendarMonthModel>>

    /**
     * Returns a bare list with no wrapper model. lastIndex must be passed explicitly, with null
     * for the first page, and year, month and day are sent as plain integers.
     */
    @GET("/v1/api/post/calendar/day/{userId}")
    suspend fun getUserCalendarDay(
        @Header("Authorization") accessToken: String,
        @Path("userId") userId: Long,
        @Query("lastIndex") lastIndex: Long?,
        @Query("year") year: Int,
        @Query("month") month: Int,
        @Query("day") day: Int,
        @Query("pageSize") pageSize: Int = 16,
    ): Response<List<UserCalendarDayModel>>

    /**************************************************************************************************
     * 방명록
     **************************************************************************************************/
    //방명록 가져오기
    @GET("v1/api/guestbook")
    suspend fun getGuestBooks(
        @Header("Authorization") accessToken: String,
        @Query("userId") userId: Long?,
        @Query("lastIndex") lastIndex: Long?,
        @Query("pageSize") pageSize: Int = 16
    ): Response<GuestBookResponseModel>

    /**
     * Both image parts are nullable but have no default, so callers must pass them, null included;
     * a null part is left out of the body. donateAmount is optional. The path placeholder is
     * "user_id".
     */
    @POST("v1/api/guestbook/user/{user_id}")
    @Multipart
    suspend fun createGuestbook(
        @Header("Authorization") accessToken: String,
        @Path("user_id") userId: Long,
        @Part guestBookImage: MultipartBody.Part?,
        @Part guestBookThumbImage: MultipartBody.Part?,
        @Part donateAmount: MultipartBody.Part? = null,
    ): Response<Unit?>

    //방명록 좋아요
    @POST("v1/api/guestbook/{guestbookId}/reaction?type=0")
    suspend fun likeGuestbook(
        @Header("Authorization") accessToken: String,
        @Path("guestbookId") guestbookId: Long
    ): Response<Unit>

    //방명록 좋아요 취소
    @DELETE("v1/api/guestbook/{guestbookId}/reaction?type=0")
    suspend fun cancelLikeGuestbook(
        @Header("Authorization") accessToken: String,
        @Path("guestbookId") guestbookId: Long
    ): Response<Unit>

    //방명록 신고
    @POST("v1/api/report/guestbook/{guestbookId}")
    suspend fun reportGuestbook(
        @Header("Authorization") accessToken: String,
        @Path("guestbookId") guestbookId: Long
    ): Response<Unit>

    //체리 구매 내역 가져오기
    @GET("/v1/api/transaction/cherry-history")
    suspend fun getChargeHistory(
        @Header("Authorization") accessToken: String,
        @Query("pageSize") pageSize: Int = 40,
        @Query("lastIndex") lastIndex: Long? = null,
    ): Response<ChargeHistoryResponseModel>

    @HTTP(method = "DELETE", path = "v1/api/guestbook", hasBody = true)
    suspend fun deleteGuestbook(
        @Header("Authorization") accessToken: String,
        @Body request: DeleteGuestbookRequestModel
    ): Response<Unit>

    /**
     * All ids travel in one userIds query string, so the caller must join them into the form the
     * server parses. requestForDm is required and sent as true or false.
     */
    @GET("v1/api/user/batch")
    suspend fun getUserInfosByUserIds(
        @Header("Authorization") accessToken: String,
        @Query("userIds") userIds: String,
        @Query("requestForDm") requestForDm: Boolean
    ): Response<GetUsersByUserIdsResponseModel>

    /**
     * PATCH with the chosen view in the body; the body of the reply is discarded.
     */
    @PATCH("v1/api/user/defaultPostView")
    suspend fun updateDefaultPostView(
        @Header("Authorization") accessToken: String,
        @Body request: UpdateDefaultPostViewRequestModel
    ): Response<Void?>

    /**
     * Sends the locale in a POST body, unlike the list calls that pass locale as a query value.
     */
    @POST("v1/api/user/locale")
    suspend fun setUserLocale(
        @Header("Authorization") accessToken: String,
        @Body request: SetLocaleRequestModel
    ): Response<Void?>

    /**************************************************************************************************
     * 수집함
     **************************************************************************************************/
    @GET("v2/api/cabinet")
    suspend fun getAllCabinetProducts(
        @Header("Authorization") accessToken: String,
        @Query("lastIndex") lastIndex: Long?,
        @Query("cabinetFolderId") folderId: Long?,
        @Query("isFavorite") isFavorite: Boolean? = null,
        @Query("isTrash") isTrash: Boolean? = null,
        @Query("isNew") isNew: Boolean? = null,
        @Query("isCherrypicOnly") cherrypicOnly: Boolean? = null,
        @Query("pageSize") pageSize: Int = 16,
    ): Response<GetCabinetProductResponse>

    /**
     * Takes the same filters as getAllCabinetProducts except isCherrypicOnly, on a v1 path. A null
     * filter is omitted from the query, so leaving one null does not filter on it.
     */
    @GET("v1/api/cabinet/keyboard")
    suspend fun getKeyboardStickerProducts(
        @Header("Authorization") accessToken: String,
        @Query("lastIndex") lastIndex: Long?,
        @Query("cabinetFolderId") folderId: Long?,
        @Query("isFavorite") isFavorite: Boolean? = null,
        @Query("isTrash") isTrash: Boolean? = null,
        @Query("isNew") isNew: Boolean? = null,
        @Query("pageSize") pageSize: Int = 16,
    ): Response<GetCabinetProductResponse>

    /**
     * The list type is nullable, so a successful reply may still give a null body that callers
     * must handle.
     */
    @GET("v2/api/cabinet/folder")
    suspend fun getCabinetFolders(
        @Header("Authorization") accessToken: String
    ): Response<List<GetCabinetFolderModel>?>

    /**
     * Uses the v3 path and the shared AddFoldersRequestModel, but returns
     * AddCabinetFolderResponseModel rather than the generic folder result used for post and
     * bookmark folders.
     */
    @POST("v3/api/cabinet/folder")
    suspend fun addCabinetFolders(
        @Header("Authorization") accessToken: String,
        @Body request: AddFoldersRequestModel
    ): Response<List<AddCabinetFolderResponseModel>>

    /** 수집함 다수 파일 일괄 다운로드 */
    @POST("v3/api/cabinet/download")
    suspend fun downloadItems(
        @Header("Authorization") accessToken: String,
        @Body request: DownloadCabinetItemsRequest
    ): Response<DownloadCabinetItemsResponse?>

    /** 수집함 파일 다운로드 */
    @POST("v2/api/cabinet/download/{itemId}")
    suspend fun downloadItemByItemId(
        @Header("Authorization") accessToken: String,
        @Path("itemId") itemId: Long,
    ): Response<DownloadCabinetItemResponse>

    /** 수집함 파일 즐겨찾기 */
    @POST("v2/api/cabinet/favorite")
    suspend fun addItemToFavoriteByItemId(
        @Header("Authorization") accessToken: String,
        @Body request: AddProductToFavoriteRequestModel
    ): Response<Void?>

    /**
     * Adding a favorite sends a body, while removal names the product id in the path.
     */
    @DELETE("v2/api/cabinet/favorite/{productId}")
    suspend fun deleteItemFromFavoriteByItemId(
        @Header("Authorization") accessToken: String,
        @Path("productId") productId: Long
    ): Response<Void?>

    /** 수집함 이동 */
    @POST("v2/api/cabinet/move")
    suspend fun movePostsToOtherCabinetFolder(
        @Header("Authorization") accessToken: String,
        @Body request: MoveCabinetPostsToFolderRequestModel
    ): Response<Void?>

    /**
     * Despite the name, the path carries no folder id; the target folders and names are in the
     * body.
     */
    @PUT("v2/api/cabinet/folder/name")
    suspend fun renameCabinetFolderByFolderId(
        @Header("Authorization") accessToken: String,
        @Body request: RenameCabinetFoldersRequestModel
    ): Response<Void?>

    @HTTP(method = "DELETE", path = "v2/api/cabinet/folder", hasBody = true)
    suspend fun deleteCabinetFolderByFolderId(
        @Header("Authorization") accessToken: String,
        @Body request: DeleteCabinetFoldersRequestModel
    ): Response<Void?>

    /**************************************************************************************************
     * 메타
     **************************************************************************************************/
    @GET("v2/api/meta-info")
    suspend fun getTastes(
        @Query("fieldName") q: String = "tastes",
    ): Response<ResponseBody>

    /**
     * Like the other meta-info calls, it differs from its neighbours only in the fieldName
     * default. Overriding q asks for another field while still parsing the reply as
     * ServiceTermResponseModel.
     */
    @GET("v2/api/meta-info")
    suspend fun getServiceTerms(
        @Query("fieldName") q: String = "serviceTerm",
    ): Response<ServiceTermResponseModel>

    /**
     * Returns the raw ResponseBody with no conversion, so the caller parses it and must consume or
     * close the body.
     */
    @GET("v2/api/meta-info")
    suspend fun getRecommendSearchWords(
        @Query("fieldName") q: String = "recommendSearchQueries",
    ): Response<ResponseBody>

    /**
     * Same raw ResponseBody contract as getRecommendSearchWords, for the "recommendSearchTags"
     * field.
     */
    @GET("v2/api/meta-info")
    suspend fun getRecommendSearchTags(
        @Query("fieldName") q: String = "recommendSearchTags",
    ): Response<ResponseBody>

    /**
     * Parsed into PrivacyPolicyResponseModel, so q must keep naming a field of that shape.
     */
    @GET("v2/api/meta-info")
    suspend fun getPrivacyPolicy(
        @Query("fieldName") q: String = "privacyPolicy",
    ): Response<PrivacyPolicyResponseModel>

    /**
     * Raw ResponseBody again; the caller parses the business information and closes the body.
     */
    @GET("v2/api/meta-info")
    suspend fun getBusinessInformation(
        @Query("fieldName") q: String = "businessInfo",
    ): Response<ResponseBody>

    /**
     * Raw ResponseBody; turning it into post ids is left to the caller.
     */
    @GET("v2/api/meta-info")
    suspend fun getFixedPostIds(
        @Query("fieldName") q: String = "fixedPostIds",
    ): Response<ResponseBody>

    /**
     * Parsed into ForcedUpdateResponseModel; the version comparison is not done by this call.
     */
    @GET("v2/api/meta-info")
    suspend fun getForcedUpdateVersion(
        @Query("fieldName") q: String = "forceUpdateVersion",
    ): Response<ForcedUpdateResponseModel>

    /**
     * The only meta-info call here with no fieldName, so it sends the bare path and parses the
     * reply as GetAppLaunchNetaInfoResponseModel.
     */
    @GET("v2/api/meta-info")
    suspend fun getAppLaunchMetaInfo(

    ): Response<GetAppLaunchNetaInfoResponseModel>

    /**
     * Asks for the "cherryProducts" field and parses it into PriceMapResponseModel.
     */
    @GET("v2/api/meta-info")
    suspend fun getPriceMap(
        @Query("fieldName") q: String = "cherryProducts",
    ): Response<PriceMapResponseModel>

    /**************************************************************************************************
     * User
     **************************************************************************************************/
    @GET("v1/api/user/search/target")
    suspend fun searchUsersToSell(
        @Header("Authorization") accessToken: String,
        @Query("name") searchWord: String,
    ): Response<List<SearchUsersToSellResponseModel>>

    /**
     * Cursor-paged search: from maps to lastIndex and must be passed, null for the first page. No
     * pageSize is sent, so the page length is left to the server.
     */
    @GET("v2/api/user/search")
    suspend fun getUsersByName(
        @Header("Authorization") accessToken: String,
        @Query("name") searchWord: String,
        @Query("lastIndex") from: Long?,
    ): Response<SearchUserResponseModel>

    /**
     * Fetches another user's profile by id, while getUserSelfInfo reads the caller's own record
     * without an id.
     */
    @GET("v1/api/user/{userId}")
    suspend fun getUserInfoByUserId(
        @Header("Authorization") accessToken: String,
        @Path("userId") userId: Long,
    ): Response<GetUserByUserIdResponseModel>

    /**
     * GET on the block resource that blockUserByUserId and unBlockUserByUserId change. This path
     * is absolute, while theirs are relative.
     */
    @GET("/v1/api/user/{targetId}/block")
    suspend fun checkUserBlock(
        @Header("Authorization") accessToken: String,
        @Path("targetId") targetId: Long,
    ): Response<CheckUserBlockResponseModel>

    /**
     * With Response<Any>, the converter alone decides what the body becomes, so callers should
     * rely on the status code.
     */
    @PATCH("v1/api/user/name")
    suspend fun updateUserName(
        @Header("Authorization") accessToken: String,
        @Body request: UpdateUserNameRequestModel
    ): Response<Any>

    /**
     * Multipart PATCH in which every part defaults to null and null parts are skipped. Only the
     * fields supplied are sent, which lets one call change a single attribute; deleteProfileImage
     * is a separate part from image.
     */
    @Multipart
    @PATCH("v1/api/user")
    suspend fun updateUserProfile(
        @Header("Authorization") accessToken: String,
        @Part image: MultipartBody.Part? = null,
        @Part thumbnail: MultipartBody.Part? = null,
        @Part description: MultipartBody.Part? = null,
        @Part themeColor: MultipartBody.Part? = null,
        @Part socialLink: MultipartBody.Part? = null,
        @Part deleteProfileImage: MultipartBody.Part? = null
    ): Response<UpdateUserProfileResponseModel>

    /**
     * The single cover part is required, unlike the optional parts in updateUserProfile.
     */
    @POST("v1/api/user/cover-image")
    @Multipart
    suspend fun updateUserCover(
        @Header("Authorization") accessToken: String,
        @Part coverImage: MultipartBody.Part
    ): Response<UpdateUserCoverResponseModel>

    /**
     * DELETE on the same path updateUserCover POSTs to; it has no body and its reply body is
     * discarded.
     */
    @DELETE("v1/api/user/cover-image")
    suspend fun deleteUserCover(
        @Header("Authorization") accessToken: String,
    ): Response<Void?>


    /**
     * Pages by page number together with a requestTime value, instead of the lastIndex cursor most
     * lists use. All four query values are required, and orderBy goes out under the key "sort".
     */
    @GET("/v1/api/party")
    suspend fun loadPartyList(
        @Header("Authorization") accessToken: String?,
        @Query("category") category: Int,
        @Query("sort") orderBy: String,
        @Query("requestTime") requestTime: Long,
        @Query("page") page: Int,
    ): Response<LoadPartyListResponseModel>

    /**
     * Multipart create: the template, item, category, title, description, requirement, duration
     * and minimum-count parts are required. backgroundImages, backgroundData, tags and rewardInfo
     * default to null and are skipped when absent.
     */
    @POST("/v1/api/party")
    @Multipart
    suspend fun createParty(

        @Header("Authorization") accessToken: String?,
        @Part templateImages: List<MultipartBody.Part>,
        @Part templateThumbnailImages: List<MultipartBody.Part>, // List for thumbnails
        @Part backgroundImages: List<MultipartBody.Part>? = null,
        @Part backgroundData: MultipartBody.Part? = null,
        @Part itemImages: List<MultipartBody.Part>, // List for items
        @Part itemInfos: MultipartBody.Part,
        @Part itemIdsUsed: MultipartBody.Part,
        @Part category: MultipartBody.Part,
        @Part title: MultipartBody.Part,
        @Part description: MultipartBody.Part,
        @Part tags: MultipartBody.Part? = null,
        @Part joinerRequirementsType: MultipartBody.Part,
        @Part duration: MultipartBody.Part,
        @Part rewardInfo: MultipartBody.Part? = null,
        @Part minimumUserCnt: MultipartBody.Part
    ): Response<CreatePartyResponseModel?>

    /**
     * A null token omits the header, so the detail request can go out without Authorization.
     */
    @GET("/v1/api/party/{partyId}")
    suspend fun getPartyDetail(
        @Header("Authorization") accessToken: String?,
        @Path("partyId") partyId: Long
    ): Response<PartyDetailResponseModel>

    /**
     * Deletes by id; with a Void body, only the status code reports success.
     */
    @DELETE("/v1/api/party/{partyId}")
    suspend fun deleteParty(
        @Header("Authorization") accessToken: String?,
        @Path("partyId") partyId: Long
    ): Response<Void?>

    /**
     * PATCH with EditPartyDescriptionRequestModel, the same model editPartyContentDescription uses
     * for a single content entry.
     */
    @PATCH("/v1/api/party/{partyId}")
    suspend fun editPartyDescription(
        @Header("Authorization") accessToken: String?,
        @Path("partyId") partyId: Long,
        @Body body: EditPartyDescriptionRequestModel
    ): Response<Void?>

    /**
     * ignoreDiscrepancy is sent as a query flag next to the reward body. Response<Any?> leaves the
     * reply's shape to the converter.
     */
    @POST("/v1/api/party/{partyId}/reward")
    suspend fun rewardPartyContents(
        @Header("Authorization") accessToken: String?,
        @Path("partyId") partyId: Long,
        @Query("ignoreDiscrepancy") ignoreDiscrepancy: Boolean,
        @Body request: RewardPartyContentsRequestModel?
    ): Response<Any?>

    /**
     * filter is required but follows the defaulted pageSize, so Kotlin callers must pass it by
     * name. lastIndex has no default; null asks for the first page.
     */
    @GET("/v1/api/party/user/{userId}")
    suspend fun getPartyListCreatedByMe(
        @Header("Authorization") accessToken: String?,
        @Path("userId") userId: Long,
        @Query("lastIndex") lastIndex: Long?,
        @Query("pageSize") pageSize: Int = 16,
        @Query("filter") filter: Int
    ): Response<GetPartyListCreatedByMeResponseModel>

    /**
     * Takes no Authorization header at all; the party id in the path is the only input.
     */
    @POST("/v1/api/party/{partyId}/download")
    suspend fun downloadPartyBackground(
        @Path("partyId") partyId: Long
    ): Response<DownloadPartyBackgroundResponseModel>

    /**
     * List elements are nullable, so callers must skip null entries when reading the winners.
     */
    @GET("/v1/api/party/{partyId}/winner")
    suspend fun getRewardedPartyWinners(
        @Header("Authorization") accessToken: String?,
        @Path("partyId") partyId: Long,
    ): Response<List<GetRewardedPartyWinnersResponseModel?>>

    /**
     * Uses the same page plus requestTime paging as loadPartyList. A null sort is left out of the
     * query.
     */
    @GET("/v1/api/party/{partyId}/content/attend")
    suspend fun getPartyContentToReward(
        @Header("Authorization") accessToken: String?,
        @Path("partyId") partyId: Long,
        @Query("page") page: Int,
        @Query("sort") sort: String?,
        @Query("requestTime") requestTime: Long
    ): Response<GetPartyContentToRewardResponseModel>

    /**
     * A relative path, unlike most party calls, so it keeps any base-URL path segment.
     */
    @GET("v1/api/party/{partyId}/item-used")
    suspend fun getPartyUsingProductItems(
        @Header("Authorization") accessToken: String?,
        @Path("partyId") partyId: Long
    ): Response<List<GetPartyContentUsingProductItemsModel>>

    /**
     * Deletes one content entry by its own id; the party id is not needed.
     */
    @DELETE("/v1/api/party/content/{contentId}")
    suspend fun deletePartyContent(
        @Header("Authorization") accessToken: String?,
        @Path("contentId") contentId: Long
    ): Response<Void?>

    /**
     * Multipart create within a party. The image lists, itemInfos and itemIdsUsed are required,
     * while description and tags default to null and are then skipped.
     */
    @Multipart
    @POST("/v1/api/party/{partyId}/content")
    suspend fun createPartyContent(
        @Header("Authorization") accessToken: String?,
        @Path("partyId") partyId: Long,
        @Part contentImages: List<MultipartBody.Part>,
        @Part contentThumbnailImages: List<MultipartBody.Part>,
        @Part description: MultipartBody.Part? = null,
        @Part tags: MultipartBody.Part? = null,
        @Part itemInfos: MultipartBody.Part,
        @Part itemIdsUsed: MultipartBody.Part,
    ): Response<Any?>

    /**
     * The parameter isPrev is bound to the query key "forward", so its value goes out as
     * forward=true or forward=false. includePrevious defaults to false, and lastIndex null starts
     * from the first entry.
     */
    @GET("/v1/api/party/{partyId}/content")
    suspend fun getPartyContents(
        @Header("Authorization") accessToken: String?,
        @Path("partyId") partyId: Long,
        @Query("lastIndex") lastIndex: Long?,
        @Query("forward") isPrev: Boolean,
        @Query("includePrevious") includePrevious: Boolean = false
    ): Response<PartyContentResponseModel>

    /**
     * filter is required, and lastIndex has no default, so the first page must pass null
     * explicitly.
     */
    @GET("/v1/api/party/content/user/{userId}")
    suspend fun getContentsCreatedByMe(
        @Header("Authorization") accessToken: String?,
        @Path("userId") userId: Long,
        @Query("lastIndex") lastIndex: Long?,
        @Query("filter") filter: Int
    ): Response<MyPartyContentResponseModel>

    /**
     * Returns the content model directly, with no wrapper around it.
     */
    @GET("/v1/api/party/content/{contentId}")
    suspend fun getPartyContentByContentId(
        @Header("Authorization") accessToken: String?,
        @Path("contentId") contentId: Long
    ): Response<PartyContentModel>

    /**
     * DELETE on the like resource that likePartyContent POSTs to.
     */
    @DELETE("/v1/api/party/content/{contentId}/like")
    suspend fun cancelLikePartyContent(
        @Header("Authorization") accessToken: String?,
        @Path("contentId") contentId: Long
    ): Response<Void?>

    /**
     * POST counterpart of cancelLikePartyContent on the same path.
     */
    @POST("/v1/api/party/content/{contentId}/like")
    suspend fun likePartyContent(
        @Header("Authorization") accessToken: String?,
        @Path("contentId") contentId: Long
    ): Response<Void?>

    /**
     * Shares EditPartyDescriptionRequestModel with editPartyDescription but addresses a content
     * entry by its id.
     */
    @PATCH("/v1/api/party/content/{contentId}")
    suspend fun editPartyContentDescription(
        @Header("Authorization") accessToken: String?,
        @Path("contentId") contentId: Long,
        @Body body: EditPartyDescriptionRequestModel
    ): Response<Void?>

    /**
     * Reads the participation state for the party; a null token omits the header.
     */
    @GET("/v1/api/party/{partyId}/participated")
    suspend fun getPartyAvailable(
        @Header("Authorization") accessToken: String?,
        @Path("partyId") partyId: Long
    ): Response<GetPartyAvailableResponseModel>

    /**
     * A relative path like getPartyUsingProductItems, and the same result model, but keyed by
     * content id instead of party id.
     */
    @GET("v1/api/party/content/{contentId}/item-used")
    suspend fun getContentUsingProductItems(
        @Header("Authorization") accessToken: String?,
        @Path("contentId") contentId: Long
    ): Response<List<GetPartyContentUsingProductItemsModel>>


}
