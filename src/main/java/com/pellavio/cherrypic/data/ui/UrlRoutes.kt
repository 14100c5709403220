/*
 * Defines the app's screen routes as string templates and builds concrete route strings from
 * values. A template writes an argument name inside braces, so "{$ARGUMENT_USER_ID}" yields the
 * text "{user_id}" and COMPOSABLE_USER_PAGE reads "user/{user_id}". The get...Url functions write
 * the same paths with real values in those slots, so each builder is written to follow the shape
 * of its template and the two are changed together. Some builders pass text through encodeString
 * or Gson, while others insert values as given.
 */
package com.pellavio.cherrypic.data.ui

import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.utils.string.encodeString
import com.google.gson.Gson

/**
 * These argument names appear inside the brace slots of the templates below, and several also
 * appear as literal query keys in the builders.
 */
const val ARGUMENT_USER_ID = "user_id"

const val ARGUMENT_ROOM_ID = "room_id"

const val ARGUMENT_POST_ID = "post_id"

const val ARGUMENT_SEARCH_QUERY = "search_query"

const val ARGUMENT_SEARCH_CATEGORY = "search_category"

const val ARGUMENT_TAG_ID = "tag_id"

const val ARGUMENT_MY_PAGE_TAB = "tab_name"

const val ARGUMENT_PARTY_ID = "party_id"

/**
 * The party detail argument is named "detail", which is the same text as the detail= query key in
 * the party templates and builders.
 */
const val ARGUMENT_PARTY_DETAIL_ID = "detail"

const val ARGUMENT_PARTY_CONTENT_ID = "content_id"

const val ARGUMENT_CANVAS_NAME = "canvas_name"

const val ARGUMENT_CANVAS_CALENDAR_DATE = "calendar_date"

const val ARGUMENT_CANVAS_DESCRIPTION = "description"

const val ARGUMENT_COMMENT_ID = "comment_id"

const val ARGUMENT_POST_QUERY = "post_query"

const val ARGUMENT_REPORT_TYPE = "report_type"

const val COMPOSABLE_LOGIN = "accounts/login"

const val COMPOSABLE_REGISTER = "accounts/register"

const val COMPOSABLE_HOME = "home"

/**
 * My page and setting take the same tab_name argument; getMyPageUrl and getSettingUrl fill it with
 * the tab name as given.
 */
const val COMPOSABLE_MY_PAGE = "my_page?tab_name={$ARGUMENT_MY_PAGE_TAB}"

const val COMPOSABLE_SETTING = "setting?tab_name={$ARGUMENT_MY_PAGE_TAB}"

const val COMPOSABLE_USER_PAGE = "user/{$ARGUMENT_USER_ID}"

/**
 * Private path head used by getUserPageUrl and getUserGuestBookUrl to rebuild "user/{id}" and
 * "user/{id}/guest_book".
 */
private const val PREFIX_COMPOSABLE_USER_PAGE = "user"

const val COMPOSABLE_UPLOAD_EX = "upload_ex"

const val COMPOSABLE_GUEST_BOOK = "user/{$ARGUMENT_USER_ID}/guest_book"

private const val PREFIX_COMPOSABLE_GUEST_BOOK = "guest_book"

const val COMPOSABLE_EDIT_USER_PROFILE = "user/edit_user_profile"

const val COMPOSABLE_NOTIFICATIONS = "noti"

const val COMPOSABLE_FOURTEEN_CHECK = "fourteen_check"

const val COMPOSABLE_ACCOUNTS = "accounts"

const val COMPOSABLE_SIGN_OUT = "setting/sign_out"

const val COMPOSABLE_SETTING_KEYBOARD = "setting/keyboard"

const val COMPOSABLE_MY_SUBSCRIPTION = "setting/subscription"

const val COMPOSABLE_BUSINESS_INFO = "business_info"

const val COMPOSABLE_EDIT_ACCOUNT = "setting/edit_account"

const val COMPOSABLE_CHERRY_CHARGE = "setting/cherry_charge"

const val COMPOSABLE_CHANGE_PASSWORD = "setting/change_password"

const val PREFIX_COMPOSABLE_DIRECT_MESSAGE = "dm"

/**
 * Expands to "dm?user_id={user_id}&room_id={room_id}", so both values travel as query arguments.
 */
const val COMPOSABLE_DIRECT_MESSAGE = "dm?user_id={$ARGUMENT_USER_ID}&room_id={$ARGUMENT_ROOM_ID}"

/**
 * POST_1 and POST_2 are kept apart so the post template can put slots between them:
 * COMPOSABLE_POST becomes "post/detail/{post_id}?post_query={post_query}".
 */
const val PREFIX_COMPOSABLE_POST_1 = "post/detail/"

const val PREFIX_COMPOSABLE_POST_2 = "?post_query="

const val COMPOSABLE_POST =
    "$PREFIX_COMPOSABLE_POST_1{$ARGUMENT_POST_ID}$PREFIX_COMPOSABLE_POST_2{$ARGUMENT_POST_QUERY}"

/**
 * Same path as COMPOSABLE_POST with an extra comment_id segment; getPostUrl produces this form
 * when it is given a comment id.
 */
const val COMPOSABLE_POST_COMMENT =
    "post/detail/{$ARGUMENT_POST_ID}/comment_id/{$ARGUMENT_COMMENT_ID}?post_query={$ARGUMENT_POST_QUERY}"

const val PREFIX_COMPOSABLE_POST_REPORT = "post/detail/"

const val SUFFIX_COMPOSABLE_POST_REPORT = "/report"

const val COMPOSABLE_POST_REPORT =
    "$PREFIX_COMPOSABLE_POST_REPORT{$ARGUMENT_POST_ID}$SUFFIX_COMPOSABLE_POST_REPORT"

const val PREFIX_COMPOSABLE_POST_REPORT_COPYRIGHT = "post/detail/"

const val PREFIX_COMPOSABLE_POST_REPORT_COPYRIGHT2 = "/report?report_type="

const val COMPOSABLE_POST_REPORT_COPYRIGHT =
    "$PREFIX_COMPOSABLE_POST_REPORT_COPYRIGHT{$ARGUMENT_POST_ID}$PREFIX_COMPOSABLE_POST_REPORT_COPYRIGHT2{$ARGUMENT_REPORT_TYPE}"

const val PREFIX_COMPOSABLE_SEARCH_RESULT = "search"

/**
 * The argument names serve as both query keys and slot names:
 * "search?search_query={search_query}&search_category={search_category}".
 */
const val COMPOSABLE_SEARCH_RESULT =
    "$PREFIX_COMPOSABLE_SEARCH_RESULT?$ARGUMENT_SEARCH_QUERY={$ARGUMENT_SEARCH_QUERY}&" +
            "$ARGUMENT_SEARCH_CATEGORY={$ARGUMENT_SEARCH_CATEGORY}"

const val COMPOSABLE_SEARCH_COMMUNITY_TAG = "tag/search"

const val COMPOSABLE_RECOMMEND_COMMUNITY_TAG = "tag/recommend"

const val PREFIX_COMPOSABLE_DETAIL_COMMUNITY_TAG = "tag/detail?tag_id="

const val COMPOSABLE_DETAIL_COMMUNITY_TAG = "$PREFIX_COMPOSABLE_DETAIL_COMMUNITY_TAG{$ARGUMENT_TAG_ID}"

const val COMPOSABLE_SEARCH_RECOMMEND_TAGS = "search/recommend_tag"

const val PREFIX_COMPOSABLE_SEARCH_RECOMMEND_WORDS = "search/recommend_word?search_query="

const val COMPOSABLE_SEARCH_RECOMMEND_WORDS =
    "$PREFIX_COMPOSABLE_SEARCH_RECOMMEND_WORDS{$ARGUMENT_SEARCH_QUERY}"

const val PREFIX_COMPOSABLE_ANNOUNCEMENT = "announce"

const val COMPOSABLE_ANNOUNCEMENT = "$PREFIX_COMPOSABLE_ANNOUNCEMENT?tab_name={$ARGUMENT_MY_PAGE_TAB}"

const val COMPOSABLE_VERIFY_EMAIL = "setting/verify_email"

const val COMPOSABLE_CHECK_IN_EVENT = "event/check_in"

const val COMPOSABLE_SUBSCRIPTION_PLAN = "subscription/plan"

const val COMPOSABLE_FORGOT_PASSWORD = "accounts/find_password"

const val COMPOSABLE_MY_PARTY = "party/me"

const val COMPOSABLE_PARTY_HOME =
    "party/home?party_id={$ARGUMENT_PARTY_ID}&content_id={$ARGUMENT_PARTY_CONTENT_ID}&detail={$ARGUMENT_PARTY_DETAIL_ID}"

/**
 * The query key here is contentId while the slot is named content_id, unlike the party home route,
 * which uses content_id for both.
 */
const val COMPOSABLE_PARTY_CONTENT =
    "party/{$ARGUMENT_PARTY_ID}?contentId={$ARGUMENT_PARTY_CONTENT_ID}&detail={$ARGUMENT_PARTY_DETAIL_ID}"

const val COMPOSABLE_PARTY_REWARD = "party/{$ARGUMENT_PARTY_ID}/reward"

const val COMPOSABLE_PARTY_UPLOAD = "party/upload?party_id={$ARGUMENT_PARTY_ID}"

const val COMPOSABLE_CANVAS =
    "canvas?canvas_name={$ARGUMENT_CANVAS_NAME}&calendar_date={$ARGUMENT_CANVAS_CALENDAR_DATE}&description={$ARGUMENT_CANVAS_DESCRIPTION}"

const val COMPOSABLE_CANVAS_GUIDE = "canvas/guide"

const val COMPOSABLE_ACCOUNT_SETUP = "account-setup"

/**
 * These routes add a fixed tab suffix after the tab_name slot, for example
 * "my_page?tab_name={tab_name}/CABINET".
 */
const val VIEW_MY_PAGE_CABINET = "my_page?tab_name={$ARGUMENT_MY_PAGE_TAB}/CABINET"

const val VIEW_MY_PAGE_POST = "my_page?tab_name={$ARGUMENT_MY_PAGE_TAB}/POST"

const val VIEW_MY_PAGE_LIKE = "my_page?tab_name={$ARGUMENT_MY_PAGE_TAB}/LIKE"

const val VIEW_MY_PAGE_NOTE = "my_page?tab_name={$ARGUMENT_MY_PAGE_TAB}/NOTE"

const val VIEW_MY_PAGE_PROFILE = "my_page?tab_name={$ARGUMENT_MY_PAGE_TAB}/PROFILE"

/**
 * Both lists hold template strings with brace slots, not filled routes; the canvas template
 * appears in both.
 */
val COMPOSABLE_FULL_SCREEN_LIST = listOf(
    COMPOSABLE_CANVAS,
)

val COMPOSABLE_IME_PADDING_SCREEN_LIST = listOf(
    COMPOSABLE_DIRECT_MESSAGE,
    COMPOSABLE_CANVAS,
)

/**
 * The search word goes through encodeString before it is appended after "search_query=".
 */
fun getSearchRecommendWordsUrl(searchWord: String): String {
    return "$PREFIX_COMPOSABLE_SEARCH_RECOMMEND_WORDS${
        encodeString(
            searchWord
        )
    }"
}

/**
 * The word is passed through encodeString, and the category is written as its enum constant name,
 * giving "search?search_query=<encoded word>&search_category=<NAME>".
 */
fun getSearchResultUrl(
    searchWord: String,
    category: ECategorySearchResult
): String {
    return "$PREFIX_COMPOSABLE_SEARCH_RESULT?$ARGUMENT_SEARCH_QUERY=${
        encodeString(
            searchWord
        )
    }&$ARGUMENT_SEARCH_CATEGORY=${category.name}"
}

/**
 * getUserPageUrl(7) gives "user/7" and getUserGuestBookUrl(7) gives "user/7/guest_book", matching
 * COMPOSABLE_USER_PAGE and COMPOSABLE_GUEST_BOOK.
 */
fun getUserPageUrl(userId: Long): String {
    return "$PREFIX_COMPOSABLE_USER_PAGE/$userId"
}

fun getUserGuestBookUrl(userId: Long): String {
    return "$PREFIX_COMPOSABLE_USER_PAGE/$userId/$PREFIX_COMPOSABLE_GUEST_BOOK"
}

/**
 * Tab names are inserted without encoding, here and in getSettingUrl and getAnnouncementUrl.
 */
fun getMyPageUrl(tabName: String): String {
    return "my_page?tab_name=$tabName"
}

fun getSettingUrl(tabName: String): String {
    return "setting?tab_name=$tabName"
}

fun getPartyHomeUrl(
    partyId: Long?,
    contentId: Long?,
    detail: String?
): String {
    // A null value becomes an empty string, so getPartyHomeUrl(3, null, null) gives
    // "party/home?party_id=3&content_id=&detail=".
    return "party/home?party_id=${partyId ?: ""}&content_id=${contentId ?: ""}&detail=${detail ?: ""}"
}

fun getPartyContentUrl(
    partyId: Long?,
    contentId: Long?,
    detail: String?
): String {
    // With partyId null the path segment is left empty, so getPartyContentUrl(null, 2, "x") gives
    // "party/?contentId=2&detail=x".
    return "party/${partyId ?: ""}?contentId=${contentId ?: ""}&detail=${detail ?: ""}"
}

fun getPartyRewardUrl(partyId: Long) = "party/${partyId}/reward"

/**
 * Without a party id the argument defaults to null, and the result is "party/upload?party_id=".
 */
fun getPartyUploadUrl(partyId: Long? = null) = "party/upload?party_id=${partyId?.toString() ?: ""}"

/**
 * All three values are inserted as given, with no encoding.
 */
fun getCanvasUrl(
    canvasName: String,
    calendarDate: String,
    description: String,
) = "canvas?canvas_name=${canvasName}&calendar_date=${calendarDate}&description=${description}"

fun getDirectMessageUrl(
    userId: Long? = null,
    roomId: String? = null,
): String {
    // Unlike the party builders, this one does not replace nulls: a null in a string template
    // prints as "null", so getDirectMessageUrl() gives "dm?user_id=null&room_id=null".
    return "$PREFIX_COMPOSABLE_DIRECT_MESSAGE?user_id=$userId&room_id=$roomId"
}

/**
 * getTagDetailUrl(4) gives "tag/detail?tag_id=4".
 */
fun getTagDetailUrl(tagId: Long): String {
    return "$PREFIX_COMPOSABLE_DETAIL_COMMUNITY_TAG$tagId"
}

fun getPostUrl(
    postId: Long,
    postQuery: PostQuery,
    commentId: Long? = null,
): String {
    // A comment id adds "/comment_id/<id>", so the result follows COMPOSABLE_POST_COMMENT; without
    // one it follows COMPOSABLE_POST. For example, getPostUrl(5, q, 9) gives
    // "post/detail/5/comment_id/9?post_query=" followed by the JSON.
    val commentArg = commentId?.let { "/comment_id/$it" } ?: ""
    // A new Gson instance turns the query object into JSON text, which is appended without
    // encoding.
    return "post/detail/$postId${commentArg}?post_query=${Gson().toJson(postQuery)}"
}

fun getAnnouncementUrl(tabName: String): String {
    return "$PREFIX_COMPOSABLE_ANNOUNCEMENT?tab_name=$tabName"
}

fun getPostReportUrl(postId: Long) = "post/detail/$postId/report"

fun getPostReportCopyRightUrl(postId: Long) = "post/detail/$postId/report?report_type=copyright"
