/*
 * Extension functions on NavHostController that turn app destinations into route strings and
 * navigate to them. Routes are either fixed literals or built by the URL helpers from the data.ui
 * package, and the route-building helpers all end in cherryNavigate. That function applies any
 * caller-supplied NavOptions and then forces restoreState off. Several helpers first pop the back
 * stack to a named route, so the screens they return to depend on what is already on the stack.
 * navigateToDestination adapts a DestinationValue by handing these extensions as callbacks to
 * another overload, with the home action supplied by the caller.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.data.ui.getAnnouncementUrl
import com.pellavio.cherrypic.data.ui.getCanvasUrl
import com.pellavio.cherrypic.data.ui.getDirectMessageUrl
import com.pellavio.cherrypic.data.ui.getMyPageUrl
import com.pellavio.cherrypic.data.ui.getPartyContentUrl
import com.pellavio.cherrypic.data.ui.getPartyHomeUrl
import com.pellavio.cherrypic.data.ui.getPartyRewardUrl
import com.pellavio.cherrypic.data.ui.getPartyUploadUrl
import com.pellavio.cherrypic.data.ui.getPostReportCopyRightUrl
import com.pellavio.cherrypic.data.ui.getPostReportUrl
import com.pellavio.cherrypic.data.ui.getPostUrl
import com.pellavio.cherrypic.data.ui.getSearchRecommendWordsUrl
import com.pellavio.cherrypic.data.ui.getSearchResultUrl
import com.pellavio.cherrypic.data.ui.getSettingUrl
import com.pellavio.cherrypic.data.ui.getTagDetailUrl
import com.pellavio.cherrypic.data.ui.getUserGuestBookUrl
import com.pellavio.cherrypic.data.ui.getUserPageUrl
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.getNullPostQuery
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnErrorRess
import java.util.UUID

/**
 * Callbacks are matched to the other overload's parameters by position only, so reordering two
 * references with the same function type would still compile but send a destination to the wrong
 * screen; the two navigateToPostPage references resolve to whichever overload fits each expected
 * function type.
 */
fun NavHostController.navigateToDestination(
    destination: DestinationValue,
    navigateToHome: () -> Unit,
) = navigateToDestination(
    destination,
    this::navigateToPostPage,
    this::navigateToPostPage,
    this::navigateToSubscriptionPlanPage,
    this::navigateToKeyboardSetting,
    this::navigateToDetailCommunityTag,
    this::navigateToNotifications,
    this::navigateToDirectMessageByRoomId,
    this::navigateToUserPage,
    this::navigateToSearchResult,
    this::navigateToSetting,
    this::navigateToGuestBook,
    this::navigateToAnnouncement,
    this::navigateToAccounts,
    this::navigateToCheckIn,
    navigateToHome,
    this::navigateToPartyHome,
)

fun NavHostController.navigateToUploadEx() { cherryNavigate("upload_ex") }
fun NavHostController.navigateToCheckIn() { cherryNavigate("event/check_in") }
fun NavHostController.navigateToFindPassword() { cherryNavigate("accounts/find_password") }
/**
 * The no-argument form passes an empty tab name, leaving the choice of default tab to
 * getAnnouncementUrl.
 */
fun NavHostController.navigateToAnnouncement() { navigateToAnnouncement("") }
fun NavHostController.navigateToAnnouncement(tabName: String) {
    cherryNavigate(getAnnouncementUrl(tabName))
}

fun NavHostController.navigateToRegister() { cherryNavigate("accounts/register") }
fun NavHostController.navigateToLogin() { cherryNavigate("accounts/login") }
fun NavHostController.navigateToAccounts() { cherryNavigate("accounts") }
fun NavHostController.navigateToGuestBook(userId: Long) {
    cherryNavigate(getUserGuestBookUrl(userId))
}

fun NavHostController.navigateToSearchRecommend() {
    cherryNavigate("search/recommend_tag")
}

/**
 * partyId may be null and every other argument is optional; all of them are passed unchanged to
 * getPartyContentUrl.
 */
fun NavHostController.navigateToPartyContent(
    partyId: Long?,
    contentId: Long? = null,
    detail: String? = null,
    popStack: Boolean = false,
) {
    cherryNavigate(
        route = getPartyContentUrl(
            partyId,
            contentId,
            detail
        )
    ) {
        // popUpTo is given the declared route pattern with its placeholders, not a filled-in URL,
        // so it matches the party home entry whatever arguments it was opened with; that entry
        // itself stays on the stack because inclusive is not set.
        if (popStack) {
            it.popUpTo("party/home?party_id={party_id}&content_id={content_id}&detail={detail}")
        }
    }
}

fun NavHostController.navigateToMyParty() {
    cherryNavigate("party/me")
}


fun NavHostController.navigateToCreateParty() {
    cherryNavigate(getPartyUploadUrl())
}

fun NavHostController.navigateToPartyReward(partyId: Long) {
    cherryNavigate(getPartyRewardUrl(partyId))
}

fun NavHostController.navigateToPartyUpload(partyId: Long) {
    cherryNavigate(getPartyUploadUrl(partyId))
}

fun NavHostController.navigateToAccountSetup() {
    // Popping to "home" before pushing removes every screen above home, so pressing back from
    // account setup lands on home.
    cherryNavigate("account-setup") {
        it.popUpTo("home")
    }
}

fun NavHostController.navigateToNotifications() {
    cherryNavigate("noti")
}

fun NavHostController.navigateToEditProfile() {
    cherryNavigate("user/edit_user_profile")
}

fun NavHostController.navigateToMyPage() {
    cherryNavigate(getMyPageUrl("PROFILE"))
}

fun NavHostController.navigateToMyPageCabinet() {
    cherryNavigate(getMyPageUrl("CABINET"))
}

fun NavHostController.navigateToMyPagePostSelected() {
    // As with account setup, everything above home is cleared first, so back from the post tab
    // returns to home.
    cherryNavigate(getMyPageUrl("POST")) {
        it.popUpTo("home")
    }
}

fun NavHostController.navigateToSetting(tabName: String) {
    cherryNavigate(getSettingUrl(tabName))
}

/**
 * An empty tab name is passed, so getSettingUrl decides which tab opens.
 */
fun NavHostController.navigateToSetting() {
    cherryNavigate(getSettingUrl(""))
}

fun NavHostController.navigateToSignOut() {
    cherryNavigate("setting/sign_out")
}

fun NavHostController.navigateToVerifyEmail() {
    cherryNavigate("setting/verify_email")
}

fun NavHostController.navigateToCherryChargePage() {
    cherryNavigate("setting/cherry_charge")
}

fun NavHostController.navigateToBusinessInformation() {
    cherryNavigate("business_info")
}

fun NavHostController.navigateToChangePassword() {
    cherryNavigate("setting/change_password")

}

fun NavHostController.navigateToRecommendCommunityTag() {
    cherryNavigate("tag/recommend")
}

fun NavHostController.navigateToSearchCommunityTag() {
    cherryNavigate("tag/search")
}

fun NavHostController.navigateToEditAccount() {
    cherryNavigate("setting/edit_account")
}

fun NavHostController.navigateToSubscriptionPlanPage() {
    cherryNavigate("subscription/plan")
}

fun NavHostController.navigateToMySubscription() {
    cherryNavigate("setting/subscription")
}

fun NavHostController.navigateToPartyHome(
    partyId: Long? = null,
    contentId: Long? = null,
    detail: String? = null,
) {
    cherryNavigate(getPartyHomeUrl(partyId, contentId, detail))
}

fun NavHostController.navigateToKeyboardSetting() {
    cherryNavigate("setting/keyboard")
}

fun NavHostController.navigateToCanvasGuide() {
    cherryNavigate("canvas/guide")
}

fun NavHostController.navigateToSearchRecommendSearchWords(searchWord: String) {
    // Popping to the recommend screen before each push means a chain of searches does not pile up;
    // only one search screen sits above search/recommend_tag at a time.
    cherryNavigate(getSearchRecommendWordsUrl(searchWord)) {
        it.popUpTo("search/recommend_tag")
    }
}

fun NavHostController.navigateToSearchRecommendSearchWords() {
    cherryNavigate(getSearchRecommendWordsUrl("")) {
        it.popUpTo("search/recommend_tag")
    }
}

/**
 * category falls back to ECategorySearchResult.default() when the caller gives none, for example
 * when a search word arrives through navigateToDestination.
 */
fun NavHostController.navigateToSearchResult(
    searchWord: String,
    category: ECategorySearchResult = ECategorySearchResult.default()
) {
    cherryNavigate(getSearchResultUrl(searchWord, category)) {
        it.popUpTo("search/recommend_tag")
    }
}

fun NavHostController.navigateToNewCanvas() {
    navigateToNewCanvas("")
}

/**
 * A fresh random UUID plus ".chp" names each new canvas, so two calls never reuse a name; the date
 * argument is left empty here.
 */
fun NavHostController.navigateToNewCanvasByDescription(description: String) {
    navigateToCanvas(UUID.randomUUID().toString() + ".chp", "", description)
}

fun NavHostController.navigateToNewCanvas(date: String) {
    // date is passed by name in its own position, so the following positional "" still fills
    // description; the canvas gets a new random name just as in the description variant.
    navigateToCanvas(UUID.randomUUID().toString() + ".chp", date = date, "")
}

fun NavHostController.navigateToCanvas(name: String, date: String, description: String) {
    cherryNavigate(getCanvasUrl(name, date, description))
}

fun NavHostController.navigateToPostPage(
    postId: Long,
    commentId: Long
) {
    // The query is built from postId alone through getNullPostQuery, and commentId is passed on so
    // the post URL can carry the comment to show.
    cherryNavigate(
        getPostUrl(postId, getNullPostQuery(postId), commentId)
    )
}

fun NavHostController.navigateToPostPage(postId: Long, postQuery: PostQuery) {
    cherryNavigate(getPostUrl(postId, postQuery))
}

fun NavHostController.navigateToPostPage(postId: Long) {
    cherryNavigate(getPostUrl(postId, getNullPostQuery(postId)))
}

fun NavHostController.navigateToUserPage(userId: Long) {
    cherryNavigate(getUserPageUrl(userId))
}

fun NavHostController.navigateToDetailCommunityTag(tagId: Long) {
    cherryNavigate(getTagDetailUrl(tagId))
}

fun NavHostController.navigateToPostReportPageByPostId(postId: Long) {
    cherryNavigate(getPostReportUrl(postId))
}

fun NavHostController.navigateToPostReportCopyrightPageByPostId(postId: Long) {
    cherryNavigate(getPostReportCopyRightUrl(postId))
}

fun NavHostController.navigateToDirectMessage() {
    // Passing a null userId opens direct messages without a specific user; the overloads below
    // pass either a user id or a room id instead.
    cherryNavigate(getDirectMessageUrl(userId = null))
}

fun NavHostController.navigateToDirectMessageByUserId(userId: Long) {
    cherryNavigate(getDirectMessageUrl(userId))
}

fun NavHostController.navigateToDirectMessageByRoomId(roomId: String) {
    cherryNavigate(getDirectMessageUrl(roomId = roomId))
}

@Composable
fun NavHostController.navigateToCherryChargePageByLessCherry(): () -> Unit {
    val showErrorToast = cherrypicOnErrorRess()
    return {
        // The toast is shown before navigating, so the message appears as the charge page opens.
        showErrorToast(R.string.message_client_purchase_less_cherry_error)
        navigateToCherryChargePage()
    }
}

/**
 * navOptionsBuilder defaults to doing nothing, so a plain call only navigates and sets
 * restoreState.
 */
fun NavHostController.cherryNavigate(route: String, navOptionsBuilder: (NavOptionsBuilder) -> Unit = {}) =
    navigate(route) {
        navOptionsBuilder(this)
        // This is set after the caller's builder runs, so a builder that turns restoreState on is
        // overridden and saved state is never restored.
        restoreState = false
    }
