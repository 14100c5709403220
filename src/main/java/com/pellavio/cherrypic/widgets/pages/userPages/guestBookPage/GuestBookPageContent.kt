/*
 * Renders the guest book page inside a BoxWithConstraints scope, choosing a tablet or mobile
 * layout from the scope's maximum width. Both layouts get the same view model, draft thumbnail
 * file and callbacks. The purchase style overlay is composed after the chosen page in the same
 * scope. Its visibility comes from a State the caller owns, and dismissing it goes back through
 * setPurchaseCherryStyleVisibility(false). The class keeps no state of its own: every value and
 * callback comes from the constructor and is passed on unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

import com.pellavio.cherrypic.data.enumData.menu.EMenuGuestBook
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.stickitUi.view.plan.purchase.PurchaseCherryStyleComposable
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.pages.GuestBookPageMobile
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.pages.GuestBookPageTablet

import java.io.File

import kotlinx.coroutines.CoroutineScope

/**
 * Constructor values are forwarded as they are, except that loadMoreGuestBook becomes
 * onLoadMoreList and draftThumbnailFile becomes file in both layouts.
 */
class GuestBookPageContent(
    private val draftThumbnailFile: File?,
    private val viewModel: GuestBookViewModel,
    private val popBack: () -> Unit,
    private val navigateToUserPage: (Long) -> Unit,
    private val writeGuestBook: () -> Unit,
    private val manageGuestBook: () -> Unit,
    private val onClickGuestBookMenu: (Long, EMenuGuestBook) -> Unit,
    private val onClickUnavailableGuestbook: () -> Unit,
    private val onClickDonation: () -> Unit,
    private val setLike: (Long, Boolean) -> Unit,
    private val loadMoreGuestBook: (CoroutineScope) -> Unit,
    private val setPurchaseCherryStyleVisibility: (Boolean) -> Unit,
    private val purchaseCherryStyleVisibility: State<Boolean>,
    private val navigateToSubscriptionPlanPage: () -> Unit,
    private val navigateToAccounts: () -> Unit,
    private val navigateToCherryChargePage: () -> Unit,
    private val navigateToMyPage: () -> Unit,
    private val navigateToCanvasPage: () -> Unit
) {
    /**
     * Must be called during composition with the scope of an enclosing BoxWithConstraints, because
     * the layout choice reads scope.maxWidth.
     */
    @Composable
    fun invoke(scope: BoxWithConstraintsScope) {
        // The screen type is computed again from maxWidth on each recomposition, and
        // rememberUpdatedState keeps the delegated State holding the latest result.
        val typeScreenByWidth by rememberUpdatedState(
            ETypeScreenByWidth.fromWidth(scope.maxWidth)
        )
        // Only one layout is composed at a time. When fromWidth and isTablet give a different
        // answer after a resize, the other branch replaces it.
        if (typeScreenByWidth.isTablet()) {
            GuestBookPageTablet(
                file = draftThumbnailFile,
                viewModel = viewModel,
                popBack = popBack,
                navigateToUserPage = navigateToUserPage,
                writeGuestBook = writeGuestBook,
                manageGuestBook = manageGuestBook,
                onClickGuestBookMenu = onClickGuestBookMenu,
                onClickUnavailableGuestbook = onClickUnavailableGuestbook,
                onClickDonation = onClickDonation,
                setLike = setLike,
                onLoadMoreList = loadMoreGuestBook
            )
        } else {
            GuestBookPageMobile(
                file = draftThumbnailFile,
                viewModel = viewModel,
                popBack = popBack,
                navigateToUserPage = navigateToUserPage,
                writeGuestBook = writeGuestBook,
                manageGuestBook = manageGuestBook,
                onClickGuestBookMenu = onClickGuestBookMenu,
                onClickUnavailableGuestbook = onClickUnavailableGuestbook,
                onClickDonation = onClickDonation,
                setLike = setLike,
                onLoadMoreList = loadMoreGuestBook
            )
        }
        // When called inside the box content, this is placed after the page, so it draws above
        // whichever layout was chosen. Dismissing it only sets visibility to false and leaves
        // navigation to the other callbacks.
        PurchaseCherryStyleComposable(
            onDismissRequest = { setPurchaseCherryStyleVisibility(false) },
            visibility = purchaseCherryStyleVisibility,
            navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
            navigateToAccounts = navigateToAccounts,
            navigateToCherryChargePage = navigateToCherryChargePage,
            navigateToMyPage = navigateToMyPage,
            navigateToCanvasPage = navigateToCanvasPage
        )
    }
}
