/*
 * Builds the guest book screen for one owner and routes every user action to a private extension
 * on GuestBookViewModel, each of which builds a one-shot action object and invokes it. The canvas
 * side (CanvasType.Guestbook, CanvasViewModel) exists only once the signed-in user's id is known,
 * and its view model is initialized on create and destroyed on destroy. Bottom sheets and dialogs
 * are toggled by visibility pairs from rememberUiVisibility or rememberUiVisibilityByNull. Drawing
 * runs from the mini canvas, to the send bottom sheet, to sendGuestBook, while closing the mini
 * canvas goes through a confirmation dialog first.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import androidx.compose.runtime.Composable
import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.enumData.menu.EMenuGuestBook
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import java.io.File
import kotlinx.coroutines.launch
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.enumData.type.getThumbnailFile
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibilityByNull
import com.pellavio.cherrypic.utils.string.takeWithEllipse
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnErrorRes
import com.pellavio.cherrypic.widgets.common.view.dialog.MiniCanvas
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.canvasPage.getCanvasViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog.CloseGuestbookDialog
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog.GuestBookManagePopupComposable
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog.GuestBookSendPopupComposable
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog.GuestbookDeleteDialog
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog.ReportGuestbookConfirmDialog

/**
 * Entry point for one owner's guest book. The navigation lambdas are only passed on to the
 * actions, the page content and the popups.
 */
@Composable
fun GuestBookComposable(
    ownerUserId: Long,
    popBack: () -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToUserPage: (Long) -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit,
    navigateToMyPage: () -> Unit,
    navigateToCanvasPage: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    navigateToCherryChargePageByLessCherry: () -> Unit,
    navigateToSettingPageDonation: () -> Unit,
) {
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    val guestBookViewModel = getGuestBookViewModel(ownerUserId)
    // While this is null, guestbook and canvasViewModel stay null, so the canvas lifecycle calls,
    // the thumbnail and the mini canvas are all skipped.
    val selfUserId = guestBookViewModel.selfUserId.value
    // Keyed on both ids, so a new Guestbook is built only when one of them changes; for example,
    // selfUserId 7 and ownerUserId 42 give Guestbook(7, 42).
    val guestbook = remember(ownerUserId, selfUserId) {
        selfUserId?.let { CanvasType.Guestbook(it, ownerUserId) }
    }
    val canvasViewModel = guestbook?.let { getCanvasViewModel(it) }

    // The mini canvas flag is shared with the send action, the write action and the close dialog,
    // which all take its setter.
    val (miniCanvasVisible, setMiniCanvasVisible) = rememberUiVisibility()
    val (closeMiniCanvasDialog, setCloseMiniCanvasDialog) = rememberUiVisibility()

    // Confirm-close dialog: onClose hides both the mini canvas and the dialog, while onDismiss
    // hides only the dialog, so the canvas stays open.
    if (closeMiniCanvasDialog.value) {
        val onDismiss = remember(setCloseMiniCanvasDialog) {
            ({ setCloseMiniCanvasDialog(false) })
        }
        val onClose = remember(setMiniCanvasVisible, setCloseMiniCanvasDialog) {
            ({
                setMiniCanvasVisible(false)
                setCloseMiniCanvasDialog(false)
            })
        }
        CloseGuestbookDialog(onDismissRequest = onDismiss, onCloseView = onClose)
    }

    // Both calls do nothing when canvasViewModel is null, so initialize and destroy run only for a
    // canvas that was built at that point.
    LifecycleEffect(
        onCreate = {
            canvasViewModel?.initialize(guestbook)
        },
        onDestroy = {
            canvasViewModel?.destroy()
        },
    )

    // The init effect is keyed on isInit and loads only while it is false; setInit is handed over
    // as postInit, so the load runs again only if the base resets isInit.
    CherrypicComposableBase { isInit, setInit ->
        LaunchedEffect(isInit) {
            if (!isInit) {
                guestBookViewModel.init(
                    onError = onError,
                    onDisconnected = onDisconnected,
                    postInit = setInit,
                )
            }
        }

        // Runs on every start, including a return from another screen, so entries, the block
        // relation and capacity are refreshed. Init itself runs only once.
        LifecycleEffect(
            onStart = {
                guestBookViewModel.resumeUpdateGuestBook(
                    ownerUserId,
                    onError = onError,
                    onDisconnected = onDisconnected,
                )
            }
        )

        // Captured for the send action and for the unknown-user message in onClickUser.
        val context = LocalContext.current

        // Opened by onManageGuestBook or by the unavailable-guestbook action, and closed by its
        // own dismiss or by hiding the manage detail.
        val (showManageBottomSheet, setShowManageBottomSheet) = rememberUiVisibility()
        // Hiding the manage detail also closes the manage bottom sheet
        val onHideManageDetail = remember(setShowManageBottomSheet) {
            ({ setShowManageBottomSheet(false) })
        }

        val (showManageDetail, setShowManageDetail) = rememberUiVisibility(
            onHide = onHideManageDetail,
        )
        val (showSendBottomSheet, setShowSendBottomSheet) = rememberUiVisibility()

        if (showSendBottomSheet.value) {
            // Falls back to the unknown_user_name string when ownerInfo or its name is null;
            // otherwise the name is shortened by takeWithEllipse(3).
            val ownerName = guestBookViewModel.ownerInfo.value
                ?.name
                ?.takeWithEllipse(3)
                ?: LocalContext.current.getString(R.string.unknown_user_name)
            val cherryBalance = guestBookViewModel.cherryBalance
            val isSending = guestBookViewModel.isSendingGuestbook.value

            val onDismiss = remember(setShowSendBottomSheet) {
                ({ setShowSendBottomSheet(false) })
            }

            // send receives the nullable donation option from the popup. The canvas view model and
            // guestbook may be null here and are passed on as they are.
            GuestBookSendPopupComposable(
                cherryBalance = cherryBalance,
                isSending = isSending,
                userName = ownerName,
                onDismissRequest = onDismiss,
                send = { option ->
                    guestBookViewModel.sendGuestBook(
                        option,
                        setShowSendBottomSheet = setShowSendBottomSheet,
                        canvasViewModel = canvasViewModel,
                        selfGuestBook = guestbook,
                        setMiniCanvasVisible = setMiniCanvasVisible,
                        onError = onError,
                        onDisconnected = onDisconnected,
                        context = context,
                    )
                },
                navigateToCherryCharge = navigateToCherryChargePage,
            )
        }

        if (showManageBottomSheet.value) {
            // Keyed on Unit inside the if, so the balance is fetched each time the manage sheet
            // enters composition, which means once per opening.
            LaunchedEffect(Unit) {
                guestBookViewModel.fetchCherryBalance(
                    onError = onError,
                    onDisconnected = onDisconnected,
                )
            }

            // Built from cherrypicOnErrorRes but carries the success string, and is passed to the
            // purchase action as its success callback.
            val onSuccessMessage = cherrypicOnErrorRes(
                stringId = R.string.guest_book_page_success_message,
            )

            val onDismissManageBottomSheet = remember(setShowManageBottomSheet) {
                ({ setShowManageBottomSheet(false) })
            }

            // Not remembered, so a new lambda is created on each recomposition of this block.
            val onBuyItem: (Int) -> Unit = { itemId ->
                guestBookViewModel.buyGuestBookItem(
                    itemId,
                    navigateToCherryChargePageByLessCherry = navigateToCherryChargePageByLessCherry,
                    onError = onError,
                    onDisconnected = onDisconnected,
                    onSuccessMessage = onSuccessMessage,
                )
            }

            val onShowManageDetail = remember(setShowManageDetail) {
                ({ setShowManageDetail(true) })
            }

            // Receives the whole view model, so the popup reads its state directly rather than
            // through parameters.
            GuestBookManagePopupComposable(
                guestBookViewModel,
                navigateToCherryChargePage,
                onDismissManageBottomSheet,
                onBuyItem,
                navigateToSubscriptionPlanPage,
                onShowManageDetail,
            )
        }

        val writeGuestBook = {
            guestBookViewModel.writeGuestBook(
                setMiniCanvasVisible = setMiniCanvasVisible,
                navigateToAccounts = navigateToAccounts,
            )
        }

        // The page number reaches the extension, which relies on the view model's own cursor.
        val loadMoreGuestBook: (Int) -> Unit = { page ->
            guestBookViewModel.loadMoreGuestBook(
                page,
                onError = onError,
                onDisconnected = onDisconnected,
            )
        }

        // Passes the owner id and the manage sheet setter, so the action can open the manage
        // sheet.
        val onClickUnavailableGuestbook = {
            guestBookViewModel.onClickUnavailableGuestbook(
                guestBookOwnerUserId = ownerUserId,
                setShowManageBottomSheet = setShowManageBottomSheet,
            )
        }

        val onManageGuestBook = remember(setShowManageBottomSheet) {
            ({ setShowManageBottomSheet(true) })
        }

        // Each dialog is shown while its state holds an id and hidden when it is set back to null;
        // the menu action fills in one of the two.
        val (showReportConfirmDialog, setShowReportConfirmDialog) = rememberUiVisibilityByNull<Long>()
        val (showDeleteConfirmDialog, setShowDeleteConfirmDialog) = rememberUiVisibilityByNull<Long>()

        val onClickGuestBookMenu: (Long, Boolean) -> Unit = { guestBookId, isMine ->
            guestBookViewModel.onClickGuestBookMenu(
                guestBookId,
                isMine,
                setShowDeleteConfirmDialog = setShowDeleteConfirmDialog,
                setShowReportConfirmDialog = setShowReportConfirmDialog,
                navigateToAccounts = navigateToAccounts,
            )
        }

        // The held id is passed to the delete action together with the setter, so the action can
        // clear the dialog itself.
        showDeleteConfirmDialog.value?.let { safeUserId ->
            val onDismiss = remember(setShowDeleteConfirmDialog) {
                ({
                    setShowDeleteConfirmDialog(null)
                })
            }
            GuestbookDeleteDialog(
                onDismissRequest = onDismiss,
                deleteGuestbook = DeleteGuestBookAction(guestBookViewModel, safeUserId, onError, onDisconnected, setShowDeleteConfirmDialog),
                colorTheme = guestBookViewModel.colorTheme,
            )
        }

        // Same pattern as the delete dialog, using the report state and ReportGuestBookAction.
        showReportConfirmDialog.value?.let { safeUserId ->
            val onDismiss = remember(setShowReportConfirmDialog) {
                ({
                    setShowReportConfirmDialog(null)
                })
            }
            ReportGuestbookConfirmDialog(
                onDismissRequest = onDismiss,
                reportGuestbook = ReportGuestBookAction(guestBookViewModel, safeUserId, onError, onDisconnected, setShowReportConfirmDialog),
                colorTheme = guestBookViewModel.colorTheme,
            )
        }

        val onSetLike: (Long, Boolean) -> Unit = { guestBookId, isLike ->
            guestBookViewModel.onSetLike(
                guestBookId,
                isLike,
                onError = onError,
                onDisconnected = onDisconnected,
                navigateToAccounts = navigateToAccounts,
            )
        }

        // A null user id, such as an entry whose writer is unknown, shows the unknown-user string
        // through onError instead of navigating.
        val onClickUser: (Long?) -> Unit = { userId ->
            if (userId != null) {
                navigateToUserPage(userId)
            } else {
                onError(context.getString(R.string.unknown_user_name))
            }
        }

        // Keyed on miniCanvasVisible as well, so getThumbnailFile runs again whenever the mini
        // canvas opens or closes. It is null while guestbook is null.
        val thumbnailFile = remember(guestbook, miniCanvasVisible.value) { guestbook?.getThumbnailFile(context) }

        val onClickDonation = {
            guestBookViewModel.onClickDonation(
                navigateToAccounts,
                ownerUserId,
                navigateToSettingPageDonation
            )
        }

        // The route string is handed to the page base unchanged.
        CherrypicPageBase("user/{user_id}/guest_book") {
            GuestBookPageComposable(
                backGroundFile = thumbnailFile,
                guestBookValue = guestBookViewModel,
                popBack = popBack,
                onClickUser = onClickUser,
                writeGuestBook = writeGuestBook,
                navigateToAccounts = navigateToAccounts,
                onManageGuestBook = onManageGuestBook,
                onClickGuestBookMenu = onClickGuestBookMenu,
                onClickDonation = onClickDonation,
                onClickUnavailableGuestbook = onClickUnavailableGuestbook,
                onSetLike = onSetLike,
                loadMoreGuestBook = loadMoreGuestBook,
                setShowManageDetail = setShowManageDetail,
                showManageDetail = showManageDetail.value,
                navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
                navigateToCherryChargePage = navigateToCherryChargePage,
                navigateToMyPage = navigateToMyPage,
                navigateToCanvasPage = navigateToCanvasPage,
            )
        }

        // The mini canvas needs all three: the visible flag, a guestbook and a canvas view model.
        // If either of the last two is null, nothing is drawn even when the flag is set.
        if (miniCanvasVisible.value) {
            guestbook?.let { safeGuestbook ->
                canvasViewModel?.let { safeCanvasValue ->
                    val onCloseCanvas = remember(setCloseMiniCanvasDialog) {
                        ({ setCloseMiniCanvasDialog(true) })
                    }
                    // Closing asks for confirmation through the close dialog, and onSend ignores
                    // both its arguments and only opens the send bottom sheet.
                    MiniCanvas(
                        safeGuestbook,
                        safeCanvasValue,
                        onCloseCanvas,
                        navigateToAccounts,
                        navigateToSubscriptionPlanPage,
                        onSend = remember(setShowSendBottomSheet) {
                            { _, _ -> setShowSendBottomSheet(true) }
                        },
                    )
                }
            }
        }
    }
}

// The page's calls on its view model, joined to the guest book's actions.
private fun GuestBookViewModel.init(onError: (String) -> Unit, onDisconnected: () -> Unit, postInit: () -> Unit) =
    GuestBookInitLoader(false, this, onError, onDisconnected, postInit).load()
/** On each start: the entries, the block relation and (for the owner) the capacity, fresh. */
private fun GuestBookViewModel.resumeUpdateGuestBook(ownerUserId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) {
    // Reloads the first page of entries, dropping any pages added by load-more.
    initLoadGuestBooks(onError, onDisconnected)
    // Loaded on each start, so a block made elsewhere is picked up when the page returns.
    BlockInfoLoader(this, ownerUserId, onError, onDisconnected).load()
    // Launched in viewModelScope; inside launch, this is the coroutine's scope and is passed to
    // the loader, while this@resumeUpdateGuestBook is the view model.
    viewModelScope.launch { GuestBookCapacityLoader(this@resumeUpdateGuestBook, onError, onDisconnected)(this) }
}
/**
 * A null donation is passed through unchanged to the send action.
 */
private fun GuestBookViewModel.sendGuestBook(
    donation: Int?, setShowSendBottomSheet: (Boolean) -> Unit, canvasViewModel: CanvasViewModel?, selfGuestBook: CanvasType.Guestbook?,
    setMiniCanvasVisible: (Boolean) -> Unit, onError: (String) -> Unit, onDisconnected: () -> Unit, context: Context,
) = GuestBookSendAction(this, onError, context, canvasViewModel, onDisconnected, setShowSendBottomSheet, selfGuestBook, setMiniCanvasVisible)(donation)
/** The signed-in user's cherries, read again for the storage purchase. */
private fun GuestBookViewModel.fetchCherryBalance(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch {
    // Checks run in order: with no access token it returns silently, with no network it calls
    // onDisconnected, and only then does it load the balance.
    val token = repoProvider.tokenRepo().getAccessToken() ?: return@launch
    if (!isNetworkConnectedNow()) return@launch onDisconnected()
    // A failed load reports its message through onError; a success reports nothing.
    userDefault.loadCherryBalance(token).let { if (it.isNotSuccessFul()) onError(it.message) }
}
/**
 * The action receives the low-cherry navigation, so a short balance can lead to the charge page
 * instead of an error.
 */
private fun GuestBookViewModel.buyGuestBookItem(
    itemId: Int, navigateToCherryChargePageByLessCherry: () -> Unit, onError: (String) -> Unit, onDisconnected: () -> Unit, onSuccessMessage: () -> Unit,
) = PurchaseStorageAction(this, navigateToCherryChargePageByLessCherry, onError, onDisconnected, onSuccessMessage)(itemId)
/**
 * The action takes the mini canvas setter and the accounts navigation, so it can open the canvas
 * or send the user to accounts.
 */
private fun GuestBookViewModel.writeGuestBook(setMiniCanvasVisible: (Boolean) -> Unit, navigateToAccounts: () -> Unit) =
    WriteGuestBookAction(this, setMiniCanvasVisible, navigateToAccounts)()
/** The next page after the entries loaded so far (the view model keeps the cursor). */
private fun GuestBookViewModel.loadMoreGuestBook(page: Int, onError: (String) -> Unit, onDisconnected: () -> Unit) =
    loadMoreGuestBooks(onError, onDisconnected)
/**
 * The owner id and the sheet setter go to the action, which decides whether to open the manage
 * sheet.
 */
private fun GuestBookViewModel.onClickUnavailableGuestbook(guestBookOwnerUserId: Long, setShowManageBottomSheet: (Boolean) -> Unit) =
    UnavailableGuestbookClickAction(this, guestBookOwnerUserId, setShowManageBottomSheet)()
/** The writer's entry offers deletion, anyone else's a report. */
private fun GuestBookViewModel.onClickGuestBookMenu(
    guestBookId: Long, isMine: Boolean, setShowDeleteConfirmDialog: (Long?) -> Unit, setShowReportConfirmDialog: (Long?) -> Unit, navigateToAccounts: () -> Unit,
) = GuestBookMenuAction(this, setShowDeleteConfirmDialog, setShowReportConfirmDialog, navigateToAccounts)(guestBookId, if (isMine) EMenuGuestBook.DELETE else EMenuGuestBook.REPORT)
/**
 * Each like goes to a new SetLikeAction with the entry id and the desired like state.
 */
private fun GuestBookViewModel.onSetLike(guestBookId: Long, isLike: Boolean, onError: (String) -> Unit, onDisconnected: () -> Unit, navigateToAccounts: () -> Unit) =
    SetLikeAction(this, onError, onDisconnected, navigateToAccounts)(guestBookId, isLike)
/**
 * Both the owner id and the donation settings navigation go to the action, alongside the accounts
 * navigation.
 */
private fun GuestBookViewModel.onClickDonation(navigateToAccounts: () -> Unit, ownerUserId: Long, navigateToSettingPageDonation: () -> Unit) =
    DonationClickAction(this, navigateToAccounts, ownerUserId, navigateToSettingPageDonation)()

/** The page in the width the box gives it (GuestBookPageContent), with the cherry style offer over it. */
@Composable
private fun GuestBookPageComposable(
    backGroundFile: File?, guestBookValue: GuestBookViewModel, popBack: () -> Unit, onClickUser: (Long?) -> Unit, writeGuestBook: () -> Unit,
    navigateToAccounts: () -> Unit, onManageGuestBook: () -> Unit, onClickGuestBookMenu: (Long, Boolean) -> Unit, onClickDonation: () -> Unit,
    onClickUnavailableGuestbook: () -> Unit, onSetLike: (Long, Boolean) -> Unit, loadMoreGuestBook: (Int) -> Unit,
    setShowManageDetail: (Boolean) -> Unit, showManageDetail: Boolean, navigateToSubscriptionPlanPage: () -> Unit,
    navigateToCherryChargePage: () -> Unit, navigateToMyPage: () -> Unit, navigateToCanvasPage: () -> Unit,
) {
    // Gives the content a State that always reads the latest showManageDetail, so closures created
    // earlier do not see a stale value.
    val showManageDetailState = rememberUpdatedState(showManageDetail)
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // The menu lambda turns DELETE into true and any other menu into false, and
        // onClickGuestBookMenu maps that back to DELETE or REPORT. Load-more passes the current
        // list size as the page, so with 20 entries loaded it passes 20. The returned content is
        // invoked with the BoxWithConstraints scope.
        GuestBookPageContent(
            backGroundFile, guestBookValue, popBack, onClickUser, writeGuestBook, onManageGuestBook,
            { id, menu -> onClickGuestBookMenu(id, menu == EMenuGuestBook.DELETE) }, onClickUnavailableGuestbook, onClickDonation, onSetLike,
            { loadMoreGuestBook(guestBookValue.guestBookList.size) }, setShowManageDetail, showManageDetailState,
            navigateToSubscriptionPlanPage, navigateToAccounts, navigateToCherryChargePage, navigateToMyPage, navigateToCanvasPage,
        ).invoke(this)
    }
}
