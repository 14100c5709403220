/*
 * Composes the my page, another user's page, the profile editor and the guest book, each by
 * passing a body to MyPagePartScreen, which finds the destination's back stack entry and runs the
 * body with it. Bodies read route arguments from that entry's arguments bundle. My page and the
 * user page also read post and user sync pairs from the entry's saved state handle. Each body then
 * hands a page composable these values and navigation callbacks built on the NavHostController.
 * The argument objects hold the NavArgumentBuilder setups for these routes.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPage
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePublic
import com.pellavio.cherrypic.sync.stateHandle.getPostSync
import com.pellavio.cherrypic.sync.stateHandle.getUserSync
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.EditUserProfileComposable
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.GuestBookComposable
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageComposable
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageComposable

/** The argument of "my_page?tab_name={tab_name}": the tab to open (an EMenuMyPage name), PROFILE when none. */
internal object MyPage {
    /**
     * Nullable with a null default, so a route without tab_name yields null rather than an empty
     * string, unlike Setting's argument.
     */
    val tabNameType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
}

/** The argument of "user/{user_id}". */
internal object UserPage {
    /**
     * LongType with no default and not nullable, so the route has to carry user_id.
     */
    val userIdType: NavArgumentBuilder.() -> Unit = { type = NavType.LongType }
}

/** The argument of "user/{user_id}/guest_book": the guest book's owner. */
internal object GuestBook {
    /**
     * Same LongType setup as UserPage; GuestBookScreen reads it as the owner id, and gets 0L only
     * when the entry has no arguments bundle.
     */
    val userIdType: NavArgumentBuilder.() -> Unit = { type = NavType.LongType }
}

/** A destination of the my page part: its body composed with the destination's back stack entry. */
internal class MyPagePartScreen(
    private val navController: NavHostController,
    private val body: @Composable (NavBackStackEntry) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Inside a NavHost destination the local ViewModelStoreOwner is that destination's entry,
        // so it is preferred. The controller's current entry is the fallback, and with neither the
        // body is not composed at all.
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: navController.currentBackStackEntry ?: return
        // Composed directly, without the AnimatedContent wrapper used by MoneyScreen and
        // SearchPartScreen, so bodies here get no AnimatedContentScope.
        body(entry)
    }
}

/** "my_page?tab_name={tab_name}": the signed-in user's page (profile, posts, notes, cabinet, likes). */
internal fun CherryNavGraph.MyPageScreen(
    navController: NavHostController,
    loginWithGoogle: (onSuccess: (Boolean) -> Unit, onError: (String) -> Unit) -> Unit,
) = MyPagePartScreen(navController) { entry ->
    val (postSync, clearPostSync) = entry.savedStateHandle.getPostSync()
    // Both sync pairs come from this entry's own saved state handle, so each instance on the back
    // stack reads its own. Each value and its clear function go to the page together.
    val (userSync, clearUserSync) = entry.savedStateHandle.getUserSync()
    // Stays null when absent. The lookup below compares it to each menu's name, so null or a name
    // that no EMenuMyPage menu carries yields PROFILE.
    val tabName = entry.arguments?.getString("tab_name")
    // Obtained once per composition, outside the lambdas, and handed to every
    // navigateToDestination call below.
    val popBackToHome = navController.popBackToRoute("home")
    // Null canvas fields become empty strings, and a post without a query uses the
    // navigateToPostPage overload without one, so neither target receives null. The popBackToHome
    // lambda also carries the changed posts and users.
    MyPageComposable(
        defaultTab = EMenuMyPage.menuList().find { it.name == tabName } ?: EMenuMyPagePublic.PROFILE,
        navigateToSetting = { navController.navigateToSetting() },
        navigateToCanvas = { name, date, description -> navController.navigateToCanvas(name ?: "", date ?: "", description ?: "") },
        navigateToPostByPostId = { postId, query -> if (query != null) navController.navigateToPostPage(postId, query) else navController.navigateToPostPage(postId) },
        navigateToEditProfile = { navController.navigateToEditProfile() },
        navigateToUploadEx = { navController.navigateToUploadEx() },
        navigateToUserPage = { navController.navigateToUserPage(it) },
        popBackToHome = { posts, users -> navController.popBackToRoute("home", posts, users) },
        navigateToAccounts = { navController.navigateToAccounts() },
        navigateToCherryChargePageByLessCherry = navController.navigateToCherryChargePageByLessCherry(),
        navigateToChallenge = { navController.navigateToPartyHome() },
        navigateToSubscriptionPlanPage = { navController.navigateToSubscriptionPlanPage() },
        navigateToGuestBookByUserId = { navController.navigateToGuestBook(it) },
        navigateToSearchRecommend = { navController.navigateToSearchRecommend() },
        navigateToDestination = { navController.navigateToDestination(it, popBackToHome) },
        userSyncValue = userSync,
        clearUserSync = clearUserSync,
        postSyncValue = postSync,
        clearPostSync = clearPostSync,
        setTopAppBarColor = setTopAppBarColor,
    )
}

/** "user/{user_id}": another user's page; its own id opens my page's content the same way. */
internal fun CherryNavGraph.UserPageScreen(navController: NavHostController) = MyPagePartScreen(navController) { entry ->
    val (postSync, clearPostSync) = entry.savedStateHandle.getPostSync()
    val (userSync, clearUserSync) = entry.savedStateHandle.getUserSync()
    // Bundle.getLong returns 0 for a missing key, so the elvis only matters when the arguments
    // bundle itself is null; both cases give 0L.
    val userId = entry.arguments?.getLong("user_id") ?: 0L
    val popBackToHome = navController.popBackToRoute("home")
    // Unlike my page, the query is passed to navigateToPostPage as given. The guest book callback
    // always opens the guest book of this route's userId.
    UserPageComposable(
        userId = userId,
        popBack = { posts, users -> navController.popBack(posts, users) },
        popBackToHome = { posts, users -> navController.popBackToRoute("home", posts, users) },
        navigateToAccounts = { navController.navigateToAccounts() },
        navigateToPostByPostId = { postId, query -> navController.navigateToPostPage(postId, query) },
        navigateToEditProfile = { navController.navigateToEditProfile() },
        navigateToUserPage = { navController.navigateToUserPage(it) },
        navigateToSetting = { navController.navigateToSetting() },
        navigateToDirectMessage = { navController.navigateToDirectMessageByUserId(it) },
        navigateToGuestBook = { navController.navigateToGuestBook(userId) },
        navigateToNote = { navController.navigateToNewCanvas(it) },
        navigateToDestination = { navController.navigateToDestination(it, popBackToHome) },
        setTopAppBarColor = setTopAppBarColor,
        userSyncValue = userSync,
        clearUserSync = clearUserSync,
        postSyncValue = postSync,
        clearPostSync = clearPostSync,
    )
}

/** "user/edit_user_profile": the signed-in user's name, description, images, links and colour theme. */
internal fun CherryNavGraph.EditUserProfileScreen(navController: NavHostController) = MyPagePartScreen(navController) {
    // The entry is not read: this page takes no route arguments or sync values, only navigation
    // callbacks.
    EditUserProfileComposable(
        popBack = navController.popBack(),
        navigateToAccounts = { navController.navigateToAccounts() },
        navigateToSubscriptionPlanPage = { navController.navigateToSubscriptionPlanPage() },
        navigateToMyPage = { navController.navigateToMyPage() },
        navigateToCanvasPage = { navController.navigateToNewCanvas() },
        navigateToCherryChargePageByLessCherry = navController.navigateToCherryChargePageByLessCherry(),
        navigateToCherryChargePage = { navController.navigateToCherryChargePage() },
    )
}

/** "user/{user_id}/guest_book": a user's guest book (drawn entries, likes, its manager's items). */
internal fun CherryNavGraph.GuestBookScreen(navController: NavHostController) = MyPagePartScreen(navController) { entry ->
    GuestBookComposable(
        ownerUserId = entry.arguments?.getLong("user_id") ?: 0L,
        popBack = navController.popBack(),
        navigateToAccounts = { navController.navigateToAccounts() },
        navigateToUserPage = { navController.navigateToUserPage(it) },
        navigateToSubscriptionPlanPage = { navController.navigateToSubscriptionPlanPage() },
        navigateToMyPage = { navController.navigateToMyPage() },
        navigateToCanvasPage = { navController.navigateToNewCanvas() },
        navigateToCherryChargePage = { navController.navigateToCherryChargePage() },
        navigateToCherryChargePageByLessCherry = navController.navigateToCherryChargePageByLessCherry(),
        navigateToSettingPageDonation = { navController.navigateToSetting("donation") },
    )
}
