package com.pellavio.cherrypic.application.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.pellavio.cherrypic.widgets.pages.announcementPage.AnnouncementComposable
import com.pellavio.cherrypic.widgets.pages.metaInfomationPages.businessInformationPage.BusinessInformationComposable
import com.pellavio.cherrypic.widgets.pages.notificationPage.NotificationComposable

/** The argument of "announce?tab_name={tab_name}": the tab to open ("notice", "event", "store"...); none or unknown is the first. */
internal object Announce {
    val tabNameType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
}

/** A destination of the notification part: its body composed with the destination's back stack entry. */
internal class NotificationPartScreen(
    private val navController: NavHostController,
    private val body: @Composable (NavBackStackEntry) -> Unit,
) {
    @Composable
    operator fun invoke() {
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: navController.currentBackStackEntry ?: return
        body(entry)
    }
}

/** "announce?tab_name={tab_name}": announcements, events and store news by tab; a link opens in the app or the browser. */
internal fun AnnounceScreen(navController: NavHostController) = NotificationPartScreen(navController) { entry ->
    val popBackToHome = navController.popBackToRoute("home")
    AnnouncementComposable(
        popBack = navController.popBack(),
        tabName = entry.arguments?.getString("tab_name") ?: "",
        navigateToDestination = { navController.navigateToDestination(it, popBackToHome) },
    )
}

/** "noti": the notification centre. */
internal fun NotificationScreen(navController: NavHostController) = NotificationPartScreen(navController) {
    val popBackToHome = navController.popBackToRoute("home")
    NotificationComposable(
        popBack = navController.popBack(),
        navigateToDestination = { navController.navigateToDestination(it, popBackToHome) },
        navigateToSettingPage = { navController.navigateToSetting() },
        navigateToUserPage = { navController.navigateToUserPage(it) },
        navigateToPostPageByPostId = { navController.navigateToPostPage(it) },
        navigateToPostPageComment = { postId, commentId -> navController.navigateToPostPage(postId, commentId) },
        navigateToGuestbookPage = { navController.navigateToGuestBook(it) },
        navigateToPartyContentPage = { partyId, contentId -> navController.navigateToPartyContent(partyId, contentId) },
        navigateToMyPartyPage = { navController.navigateToMyParty() },
    )
}

/** "business_info": the business information. */
internal fun BusinessInfoScreen(navController: NavHostController) = NotificationPartScreen(navController) {
    BusinessInformationComposable(popBack = navController.popBack())
}
