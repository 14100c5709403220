/*
 * Builds the app's Navigation Compose graph, mapping each route string to the screen shown for it.
 * The class holds the NavHostController and callbacks supplied by whoever creates it: Google and
 * Kakao login, the notification permission request and the two bar colour setters. It passes each
 * callback only to the screens that take it. Each destination constructs its screen object and
 * calls invoke() on it at once. Arguments written in braces are declared with navArgument, using
 * builders kept on per-screen objects such as PartyHome or PostDetail.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Holds the controller and callbacks shared by the destinations below; each login callback takes
 * an onSuccess that receives a Boolean and an onError that receives a message String.
 */
class CherryNavGraph(
    internal val navController: NavHostController,
    internal val loginWithGoogle: (onSuccess: (Boolean) -> Unit, onError: (String) -> Unit) -> Unit,
    internal val loginWithKakao: (onSuccess: (Boolean) -> Unit, onError: (String) -> Unit) -> Unit,
    internal val requestNotificationPermission: () -> Unit,
    internal val setTopAppBarColor: (Color) -> Unit,
    internal val setBottomNavigationBarColor: (Color) -> Unit,
) {
    // 네비게이션 그래프 정의
    val navBuilder: (NavGraphBuilder) -> Unit = { builder ->
        with(builder) {
            composable("home") {
                // LaunchedEffect keyed on Unit runs once each time home enters composition, not on
                // every recomposition. This sets both bars back to STICKIT_GRAY100 after
                // destinations such as post detail have changed them.
                LaunchedEffect(Unit) { applyHomeBarColors() }
                // The screen object is built inside the composable lambda without remember, so a
                // new instance is made on every recomposition before invoke() draws it.
                HomeScreen(
                    navController,
                    navigateToNewCanvas = navigateToNewCanvasAction(navController)
                ).invoke()
            }
            composable("setting/keyboard") { KeyboardSettingScreen().invoke() }
            // Every argument here sits after the ?, so party/home with no query string matches
            // only if the PartyHome builders make these arguments nullable or give them defaults.
            composable(
                route = "party/home?party_id={party_id}&content_id={content_id}&detail={detail}",
                arguments = listOf(
                    navArgument("party_id", PartyHome.partyIdType),
                    navArgument("content_id", PartyHome.contentIdType),
                    navArgument("detail", PartyHome.detailType)
                )
            ) { PartyHomeScreen(navController).invoke() }
            // This is the only destination given requestNotificationPermission.
            composable("party/me") {
                MyPartyScreen(
                    navController,
                    requestNotificationPermission = requestNotificationPermission
                ).invoke()
            }
            // party_id is a required path segment. The content id is read from the query key
            // contentId but stored under the argument name content_id, so a link that uses
            // content_id= as the query key does not fill it.
            composable(
                route = "party/{party_id}?contentId={content_id}&detail={detail}",
                arguments = listOf(
                    navArgument("party_id", PartyDetail.partyIdType),
                    navArgument("content_id", PartyDetail.contentIdType),
                    navArgument("detail", PartyDetail.detailDefault)
                )
            ) { PartyDetailScreen(navController).invoke() }
            composable(
                route = "party/{party_id}/reward",
                arguments = listOf(navArgument("party_id", PartyReward.partyIdType))
            ) { PartyRewardScreen(navController).invoke() }
            composable(
                route = "party/upload?party_id={party_id}",
                arguments = listOf(navArgument("party_id", PartyUpload.partyIdType))
            ) { PartyUploadScreen(navController).invoke() }

            composable("event/check_in") { CheckInScreen(navController).invoke() }
            // This uses the same optional tab_name query pattern as my_page and setting below,
            // each with its own argument builder.
            composable(
                route = "announce?tab_name={tab_name}",
                arguments = listOf(navArgument("tab_name", Announce.tabNameType))
            ) { AnnounceScreen(navController).invoke() }
            // Both user_id and room_id are optional query arguments, so this route can be opened
            // with either one, both or neither, as far as the DirectMessage builders allow.
            composable(
                route = "dm?user_id={user_id}&room_id={room_id}",
                arguments = listOf(
                    navArgument("user_id", DirectMessage.userIdType),
                    navArgument("room_id", DirectMessage.roomIdType)
                )
            ) { DirectMessageScreen(navController).invoke() }
            composable("setting/subscription") { SubscriptionSettingScreen(navController).invoke() }
            composable("subscription/plan") { SubscriptionPlanScreen(navController).invoke() }
            // This destination gets only the Google login callback, while accounts/login also gets
            // the Kakao one.
            composable("account-setup") {
                AccountSetupScreen(
                    navController = navController,
                    loginWithGoogle = loginWithGoogle
                ).invoke()
            }
            composable("tag/recommend") { RecommendTagScreen(navController).invoke() }
            composable("tag/search") { TagSearchScreen(navController).invoke() }
            composable(
                route = "tag/detail?tag_id={tag_id}",
                arguments = listOf(navArgument("tag_id", TagDetail.tagIdType))
            ) { TagDetailScreen(navController).invoke() }
            // This shares its path with the next destination, which adds a report_type query
            // argument; the two are registered as separate destinations with their own screens and
            // argument builders.
            composable(
                route = "post/detail/{post_id}/report",
                arguments = listOf(navArgument("post_id", ReportPost.postIdType))
            ) { PostReportScreen(navController).invoke() }
            composable(
                route = "post/detail/{post_id}/report?report_type={report_type}",
                arguments = listOf(
                    navArgument("post_id", PostReportType.postIdType),
                    navArgument("report_type", PostReportType.reportTypeType)
                )
            ) { PostReportTypeScreen(navController).invoke() }
            composable("accounts/find_password") { FindPasswordScreen(navController).invoke() }
            composable("accounts/register") { RegisterScreen(navController).invoke() }
            // This is the only screen given loginWithKakao; the Google callback is passed under
            // the parameter name login.
            composable("accounts/login") {
                LoginScreen(
                    navController = navController,
                    login = loginWithGoogle,
                    loginWithKakao = loginWithKakao
                ).invoke()
            }
            composable("accounts") {
                AccountsScreen(
                    navController = navController,
                    login = loginWithGoogle
                ).invoke()
            }
            composable("search/recommend_tag") { RecommendTagSearchScreen(navController).invoke() }
            composable("noti") { NotificationScreen(navController).invoke() }
            composable("user/edit_user_profile") {
                EditUserProfileScreen(navController).invoke()
            }
            composable(
                route = "user/{user_id}/guest_book",
                arguments = listOf(navArgument("user_id", GuestBook.userIdType))
            ) { GuestBookScreen(navController).invoke() }

            composable(
                route = "search/recommend_word?search_query={search_query}",
                arguments = listOf(
                    navArgument(
                        "search_query",
                        RecommendWord.searchQueryType
                    )
                )
            ) { RecommendWordScreen(navController).invoke() }
            composable(
                route = "post/detail/{post_id}/comment_id/{comment_id}?post_query={post_query}",
                arguments = listOf(
                    navArgument("post_id", PostComment.postIdType),
                    navArgument("comment_id", PostComment.commentIdType),
                    navArgument("post_query", PostComment.postQueryType)
                )
            ) {
                // This screen gets both bar colour setters, while PostDetailScreen below gets only
                // the top one.
                PostCommentScreen(
                    navController = navController,
                    setTopAppBarColor = setTopAppBarColor,
                    setBottomNavigationBarColor = setBottomNavigationBarColor
                ).invoke()
            }
            composable(
                route = "post/detail/{post_id}?post_query={post_query}",
                arguments = listOf(
                    navArgument("post_id", PostDetail.postIdType),
                    navArgument("post_query", PostDetail.postQueryType)
                )
            ) {
                PostDetailScreen(
                    navController = navController,
                    setTopAppBarColor = setTopAppBarColor
                ).invoke()
            }
            // Only search_query has a navArgument entry; search_category appears in the route
            // pattern without a builder of its own.
            composable(
                route = "search?search_query={search_query}&search_category={search_category}",
                arguments = listOf(
                    navArgument("search_query", Search.searchQueryType)
                )
            ) { SearchScreen(navController).invoke() }

            composable(
                route = "user/{user_id}",
                arguments = listOf(navArgument("user_id", UserPage.userIdType))
            ) {
                UserPageScreen(
                    navController = navController
                ).invoke()
            }
            composable(
                route = "my_page?tab_name={tab_name}",
                arguments = listOf(navArgument("tab_name", MyPage.tabNameType))
            ) { MyPageScreen(navController, loginWithGoogle).invoke() }
            composable(
                route = "setting?tab_name={tab_name}",
                arguments = listOf(navArgument("tab_name", Setting.tabNameType))
            ) {
                SettingScreen(navController, loginWithGoogle).invoke()
            }
            composable("setting/verify_email") {
                VerifyEmailScreen(navController).invoke()
            }
            composable("setting/cherry_charge") {
                CherryChargeScreen(navController).invoke()
            }
            composable("setting/edit_account") { EditAccountScreen().invoke() }
            composable("canvas/guide") { CanvasGuideScreen().invoke() }
            composable("upload_ex") { UploadExScreen(navController).invoke() }
            // All three canvas values are optional query arguments configured by Canvas; the
            // description argument uses the builder named calendarDescriptionNameType.
            composable(
                route = "canvas?canvas_name={canvas_name}&calendar_date={calendar_date}&description={description}",
                arguments = listOf(
                    navArgument("canvas_name", Canvas.canvasNameType),
                    navArgument("calendar_date", Canvas.calendarDateType),
                    navArgument("description", Canvas.calendarDescriptionNameType)
                )
            ) { CanvasScreen(navController).invoke() }
            composable("business_info") { BusinessInfoScreen(navController).invoke() }
            composable("setting/change_password") { ChangePasswordScreen(navController).invoke() }
            composable("setting/sign_out") { SignOutScreen(navController).invoke() }
        }
    }
}
