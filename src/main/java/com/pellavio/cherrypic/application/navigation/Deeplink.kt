/*
 * Turns a link string into a DestinationValue and hands a DestinationValue to one of several
 * caller-supplied navigation callbacks. parseAppLink first rewrites each recognised
 * scheme-and-host prefix to the APP_LINK token, accepting beta hosts only outside release builds.
 * It then matches the remainder against path patterns in a fixed order, using two private helpers
 * to cut a numeric id or a text segment off the front of each remainder. navigateToDestination
 * does not parse anything: it takes a DestinationValue and calls the callback that matches its
 * type.
 */
package com.pellavio.cherrypic.application.navigation

import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.data.test.test.RUNTIME_MODE_IS_RELEASE
import com.pellavio.cherrypic.models.vo.DestinationValue

const val APPLINK_BASE_URL = "mainapp.example"
/**
 * Token that every recognised web prefix is rewritten to, so all matching below compares against
 * strings like "APP_LINK/post/12" rather than full URLs.
 */
const val APPLINK_HOST = "APP_LINK"
const val BETA_APPLINK_BASE_URL = "beta.mainapp.example"
const val BETA_STICKIT_BASE_URL = "beta.sideapp.example"
const val STICKIT_BASE_URL = "sideapp.example"
const val WWW_APPLINK_BASE_URL = "www.mainapp.example"
const val WWW_STICKIT_BASE_URL = "www.sideapp.example"

/**
 * Collects leading ASCII digits and stops at the first other character, so "123?x" gives 123. Text
 * that starts with a non-digit, or is empty, gives an empty string and therefore null. More than
 * 19 digits overflow Long and also give null through toLongOrNull.
 */
private fun getLongFromStart(text: String): Long? {
    val sb = StringBuilder()
    for (c in text.toCharArray()) {
        if (c in '0'..'9') {
            sb.append(c)
        } else {
            break
        }
    }
    return sb.toString().toLongOrNull()
}

/**
 * Keeps the text before the first "/", "&" or "?", so "event&x=1" gives "event". split always
 * returns at least one element, so empty input gives "" rather than throwing.
 */
private fun getStringFromStart(text: String) =
    text.split("/", "&", "?")[0]


/**
 * Returns null for a null input, for a link matching no pattern, and for any branch that throws
 * while extracting ids.
 */
fun parseAppLink(appLink: String?): DestinationValue? {
    appLink ?: return null
    val betaText: String
    val text: String

    // Beta hosts are only accepted outside of release builds
    betaText = if (RUNTIME_MODE_IS_RELEASE) {
        appLink
    } else {
        // replace rewrites every occurrence, not only a leading one. In release builds these hosts
        // are left unchanged, so such links fail the final APP_LINK prefix check and resolve to
        // null.
        appLink
            .replace("http://$BETA_APPLINK_BASE_URL", APPLINK_HOST)
            .replace("https://$BETA_APPLINK_BASE_URL", APPLINK_HOST)
            .replace("http://$BETA_STICKIT_BASE_URL", APPLINK_HOST)
            .replace("https://$BETA_STICKIT_BASE_URL", APPLINK_HOST)
    }

    // Normalize every known host to the APP_LINK prefix
    text = betaText
        .replace("http://$WWW_APPLINK_BASE_URL", APPLINK_HOST)
        .replace("https://$WWW_APPLINK_BASE_URL", APPLINK_HOST)
        .replace("http://$APPLINK_BASE_URL", APPLINK_HOST)
        .replace("https://$APPLINK_BASE_URL", APPLINK_HOST)
        .replace("http://$WWW_STICKIT_BASE_URL", APPLINK_HOST)
        .replace("https://$WWW_STICKIT_BASE_URL", APPLINK_HOST)
        .replace("http://$STICKIT_BASE_URL", APPLINK_HOST)
        .replace("https://$STICKIT_BASE_URL", APPLINK_HOST)

    // Branch order matters because startsWith is checked top to bottom. Each specific pattern
    // (post with a comment, user with guestbook, search with the user tab, party with parameters)
    // must stay above its shorter prefix, or it would never be reached.
    try {
        return when {
            // Exact matches only. The bare START_* tokens are accepted without any host.
            text in arrayOf("START_CHERRYPIC", "START_STICKIT", APPLINK_HOST, "$APPLINK_HOST/") ->
                DestinationValue.HomePage
            text == "START_STICKIT_KEYBOARD_SETTING" || text.startsWith("$APPLINK_HOST/keyboard") ->
                DestinationValue.KeyboardSettingPage
            text.startsWith("$APPLINK_HOST/login") ->
                DestinationValue.LoginPage
            text.startsWith("$APPLINK_HOST/announcement") ->
                if (text.startsWith("$APPLINK_HOST/announcement?tab=")) {
                    val tab = text.removePrefix("$APPLINK_HOST/announcement?tab=")
                    DestinationValue.AnnouncementPage(tabName = getStringFromStart(tab))
                } else {
                    DestinationValue.AnnouncementPage()
                }
            text.startsWith("$APPLINK_HOST/subscription/plan") ->
                DestinationValue.SubscriptionPlanPage
            text.startsWith("$APPLINK_HOST/notification") ->
                DestinationValue.NotificationPage
            // A settings link without "?tab=" yields an empty tab name, which
            // navigateToDestination passes on unchanged.
            text.startsWith("$APPLINK_HOST/setting") -> {
                if (text.startsWith("$APPLINK_HOST/setting?tab=")) {
                    val tab = text.removePrefix("$APPLINK_HOST/setting?tab=")
                    DestinationValue.SettingPage(getStringFromStart(tab))
                } else {
                    DestinationValue.SettingPage("")
                }
            }
            // "APP_LINK/message/abc?x=1" gives the room id "abc". A bare "APP_LINK/message/" gives
            // "".
            text.startsWith("$APPLINK_HOST/message/") -> {
                val message = text.removePrefix("$APPLINK_HOST/message/")
                DestinationValue.DirectMessagePage(getStringFromStart(message))
            }
            // "APP_LINK/post/12?comment=34" splits into "12" and "34". A non-numeric id makes the
            // helper return null, the !! throws, and the catch turns the whole link into null.
            text.startsWith("$APPLINK_HOST/post/") && text.contains("?comment=") -> {
                val split = text.removePrefix("$APPLINK_HOST/post/").split("?comment=")
                DestinationValue.PostPageComment(
                    postId = getLongFromStart(split[0])!!,
                    commentId = getLongFromStart(split[1])!!
                )
            }
            // "APP_LINK/post/12/photos" gives 12, because digit collection stops at "/".
            text.startsWith("$APPLINK_HOST/post/") ->
                DestinationValue.PostPage(
                    getLongFromStart(text.removePrefix("$APPLINK_HOST/post/"))!!
                )
            text.startsWith("$APPLINK_HOST/tag/") ->
                DestinationValue.TagPage(
                    getLongFromStart(text.removePrefix("$APPLINK_HOST/tag/"))!!
                )
            // contains matches "/guestbook" anywhere, and removeSuffix strips it only at the end.
            // Digit collection stops at "/", so "APP_LINK/user/7/guestbook" gives 7.
            text.startsWith("$APPLINK_HOST/user/") && text.contains("/guestbook") ->
                DestinationValue.GuestbookPage(
                    getLongFromStart(text.removePrefix("$APPLINK_HOST/user/").removeSuffix("/guestbook"))!!
                )
            text.startsWith("$APPLINK_HOST/user/") ->
                DestinationValue.UserPage(
                    getLongFromStart(text.removePrefix("$APPLINK_HOST/user/"))!!
                )
            // "APP_LINK/search?keyword=cat&tab=user" loses "&tab=user", then its prefix, giving
            // keyword "cat" with the USER category. The keyword is not URL-decoded here.
            text.startsWith("$APPLINK_HOST/search?keyword=") && text.contains("&tab=user") ->
                DestinationValue.SearchPage(
                    getStringFromStart(
                        text
                            .replace("&tab=user", "")
                            .removePrefix("$APPLINK_HOST/search?keyword=")
                    ),
                    ECategorySearchResult.USER
                )
            text.startsWith("$APPLINK_HOST/search?keyword=") ->
                DestinationValue.SearchPage(
                    getStringFromStart(
                        text
                            .removePrefix("$APPLINK_HOST/search?keyword=")
                    ),
                    ECategorySearchResult.default()
                )
            text.startsWith("$APPLINK_HOST/attendance") ->
                DestinationValue.CheckInEventPage
            // "APP_LINK/party/5?contentId=9&detail=info" splits into "5", "9" and "info". These
            // branches pass nulls through without !!, so non-numeric ids become null fields rather
            // than a null result.
            text.startsWith("$APPLINK_HOST/party/") && text.contains("?contentId=") && text.contains(
                "&detail="
            ) ->
                text.removePrefix("$APPLINK_HOST/party/").split("?contentId=", "&detail=").let {
                    DestinationValue.PartyHomePage(
                        getLongFromStart(it[0]),
                        getLongFromStart(it[1]),
                        getStringFromStart(it[2])
                    )
                }
            text.startsWith("$APPLINK_HOST/party/") && text.contains("?contentId=") ->
                text.removePrefix("$APPLINK_HOST/party/").split("?contentId=").let {
                    DestinationValue.PartyHomePage(
                        getLongFromStart(it[0]),
                        getLongFromStart(it[1]),
                        null
                    )
                }
            // "APP_LINK/party/abc" gives PartyHomePage(null, null, null).
            text.startsWith("$APPLINK_HOST/party/") ->
                DestinationValue.PartyHomePage(
                    getLongFromStart(text.removePrefix("$APPLINK_HOST/party/")),
                    null,
                    null
                )
            // Any other path under the token, for example "APP_LINK/unknown", falls back to the
            // home page.
            text.startsWith(APPLINK_HOST) ->
                DestinationValue.HomePage
            else -> null
        }
    } catch (e: Exception) {
        // Malformed links resolve to no destination
    }

    // Reached only when a branch throws, because the catch block swallows the exception.
    return null
}


/**
 * Each destination type calls one matching callback with that destination's fields. Callbacks that
 * have no matching destination branch are never invoked.
 */
fun navigateToDestination(
    destination: DestinationValue,
    navigateToPostPage: (Long) -> Unit,
    navigateToPostPageComment: (Long, Long) -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit,
    navigateToKeyboardSettingPage: () -> Unit,
    navigateToDetailCommunityTag: (Long) -> Unit,
    navigateToNotifications: () -> Unit,
    navigateToDirectMessagePage: (String) -> Unit,
    navigateToUserPage: (Long) -> Unit,
    navigateToSearchPage: (String, ECategorySearchResult) -> Unit,
    navigateToSetting: (String) -> Unit,
    navigateToGuestbookPage: (Long) -> Unit,
    navigateToAnnouncementPage: (String) -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToCheckInEvent: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToPartyHomePage: (Long?, Long?, String?) -> Unit
) {
    when (destination) {
        is DestinationValue.HomePage -> navigateToHome()
        is DestinationValue.KeyboardSettingPage -> navigateToKeyboardSettingPage()
        is DestinationValue.AnnouncementPage -> navigateToAnnouncementPage(destination.tabName)
        is DestinationValue.SubscriptionPlanPage -> navigateToSubscriptionPlanPage()
        is DestinationValue.NotificationPage -> navigateToNotifications()
        is DestinationValue.PostPage -> navigateToPostPage(destination.postId)
        is DestinationValue.PostPageComment -> navigateToPostPageComment(
            destination.postId,
            destination.commentId
        )
        is DestinationValue.TagPage -> navigateToDetailCommunityTag(destination.tagId)
        is DestinationValue.DirectMessagePage -> navigateToDirectMessagePage(destination.roomId)
        is DestinationValue.UserPage -> navigateToUserPage(destination.userId)
        is DestinationValue.GuestbookPage -> navigateToGuestbookPage(destination.userId)
        is DestinationValue.SearchPage -> navigateToSearchPage(
            destination.keyword,
            destination.category
        )
        is DestinationValue.SettingPage -> {
            // The "business" settings tab is routed to notifications instead of settings.
            if (destination.tabName == "business") {
                navigateToNotifications()
            } else {
                navigateToSetting(destination.tabName)
            }
        }
        is DestinationValue.LoginPage -> navigateToAccounts()
        is DestinationValue.CheckInEventPage -> navigateToCheckInEvent()
        is DestinationValue.PartyHomePage -> navigateToPartyHomePage(
            destination.partyId,
            destination.contentId,
            destination.detail
        )
    }
}
