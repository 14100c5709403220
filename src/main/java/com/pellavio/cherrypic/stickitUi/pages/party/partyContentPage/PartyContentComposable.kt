/*
 * Renders one party's content screen from route arguments: a party id, a content id and an
 * optional detail tab. It builds action callbacks from the ViewModel and the navigation lambdas,
 * then starts keyed effects that load the party, the first content and the tab state. It shows the
 * full party page once a party id is present and its detail has loaded, and otherwise falls back
 * to the deleted-party layout built around the first content. Popups, confirm dialogs and source
 * bottom sheets are overlaid last. Each is driven by a state that holds an id while it is open and
 * is closed by setting that state to null.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.party.SourceAppInfo
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.DeletedPartyContentPage
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.PartyContentPage
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.deletePartyDialog.DeletePartyConfirmDialog
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.editPartyDialong.EditPartyPopupComposable
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PartySourceBottomSheet
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibilityByNull
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import kotlinx.coroutines.launch

private const val IMG = "https://cdn.pixabay.com/photo/2024/05/09/12/06/fruit-8750860_960_720.jpg"

/**
 * The route supplies partyId, contentId and detail, and any of them may be null. The viewModel
 * defaults to the Hilt-provided instance for this destination.
 */
@Composable
fun PartyContentComposable(
    partyId: Long?,
    contentId: Long?,
    detail: String?,
    popBack:()->Unit,
    navigateToPartyReward: (partyId: Long) -> Unit,
    navigateToPartyUpload: (partyId: Long) -> Unit,
    navigateToUser: (partyId: Long) -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToPostByPostId: (postId: Long) -> Unit,
    viewModel: PartyContentViewModel = hiltViewModel(),
    navigateToPartyContent: (contentId: Long, partyId: Long) -> Unit
) {
    // With neither id, there is nothing to load, so a short toast is shown and popBack is called.
    if( partyId == null && contentId == null) {
        val context = LocalContext.current
        Toast.makeText(context.applicationContext, R.string.party_content_page_no_data, Toast.LENGTH_SHORT).show()
        popBack()
    }
    // The detail area starts collapsed, and expandDetail toggles it. The action below and
    // applyDetailTab both call expandDetail.
    val (detailVisibility, expandDetail) = rememberUiVisibility(false)
    // Each of these states holds a target id or null. A non-null id makes the matching popup,
    // dialog or sheet further down compose, and passing null to the setter hides it again.
    val (editPartyPopupVisibility, showEditPartyPopup) = rememberUiVisibilityByNull<Long?>()
    val (editContentPopupVisibility, showEditContentPopup) = rememberUiVisibilityByNull<Long?>()
    val (deletePartyDialogVisibility, showDeletePartyDialog) = rememberUiVisibilityByNull<Long?>()
    val (deleteContentDialogVisibility, showDeleteContentDialog) = rememberUiVisibilityByNull<Long?>()
    val (partySourceViewVisibility, showSourceViewByPartyId) = rememberUiVisibilityByNull<Long?>()
    val (contentSourceViewVisibility, showSourceViewByContentId) = rememberUiVisibilityByNull<Long?>()
    val detailState = rememberSaveable { mutableStateOf(detail) }
    val context = LocalContext.current
    // When the user id is null, an error toast is shown and the page is left. Otherwise the id is
    // handed to navigateToUser unchanged.
    val navigateToUserOrAlert : (userId: Long?) -> Unit = { userId ->
        if(userId == null) {
            Toast.makeText(context, R.string.message_api_get_user_info_error, Toast.LENGTH_SHORT).show()
            popBack()
        } else {
            navigateToUser(userId)
        }
    }

    // The route pattern's placeholders match the three arguments this composable receives.
    CherrypicPageBase(
        fullUrl = "party/{party_id}?contentId={content_id}&detail={detail}"
    ) {
        val screenType = rememberScreenTypeByWidth()
        val coroutineScope = rememberCoroutineScope()
        // The detail is collapsed before the pager moves. The scroll runs in a coroutine because
        // animateScrollToPage suspends.
        val dismissAndMoveToContentAction: (Int) -> Unit = { page ->
            expandDetail(false)
            coroutineScope.launch { viewModel.pagerState.animateScrollToPage(page) }
        }
        // Shares a plain-text path through the system chooser. For example, party 7 is shared as
        // "party/7".
        val sharePartyAction: (Long) -> Unit = { id ->
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, "party/$id")
            }
            context.startActivity(Intent.createChooser(intent, null))
        }
        // Uses the same shape as the route pattern. For example, party 7 with content 12 is shared
        // as "party/7?contentId=12".
        val sharePartyContentAction: (Long, Long) -> Unit = { sharedPartyId, sharedContentId ->
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, "party/$sharedPartyId?contentId=$sharedContentId")
            }
            context.startActivity(Intent.createChooser(intent, null))
        }
        // Each factory takes the ViewModel and navigateToAccounts and returns the callback that is
        // passed down to the pages.
        val likePartyContentAction: (Boolean, Long) -> Unit = LikePartyContent(viewModel, navigateToAccounts)
        val reportPartyAction: (Long) -> Unit = ReportParty(viewModel, navigateToAccounts)
        val reportPartyContentAction: (Long) -> Unit = ReportPartyContent(viewModel, navigateToAccounts)
        val downloadPartyAction: (Long) -> Unit = DownloadPartyBackground(viewModel, navigateToAccounts)
        // Signed-out users go to the accounts page; the edit and delete actions open their popup
        // or dialog.
        val editPartyAction: (Long) -> Unit = EditParty(viewModel, navigateToAccounts, showEditPartyPopup)
        val editPartyContentAction: (Long) -> Unit = EditPartyContent(viewModel, navigateToAccounts, showEditContentPopup)
        val deletePartyAction: (Long) -> Unit = DeletePartyClick(viewModel, navigateToAccounts, showDeletePartyDialog)
        val deletePartyContentAction: (Long) -> Unit = DeletePartyContentClick(viewModel, navigateToAccounts, showDeleteContentDialog)
        // Remembered so the page gets the same lambda until navigateToPartyContent or partyId
        // changes. When partyId is null, tapping content does nothing.
        val navigateToPartyContentAction = remember(navigateToPartyContent, partyId) { { contentId: Long ->
            if(partyId != null) { navigateToPartyContent(contentId, partyId) }
        } }
        // This context is given to the party detail effect and used for the source-sheet toasts
        // below.
        val applicationContext = LocalContext.current.applicationContext
        // Keyed on viewModel, so these three effects run once per ViewModel instance and not on
        // every recomposition.
        LaunchedEffect(viewModel) { // get Party Id
            // LoadPartyDetailEffect returns a function of the coroutine scope, so it is invoked
            // here with the effect's own scope.
            LoadPartyDetailEffect(partyId, viewModel, contentId, applicationContext, popBack)(this)
        }

        LaunchedEffect(viewModel) { // get content Id
            loadInitialContent(contentId = contentId, partyId = partyId, viewModel = viewModel, popBack = popBack)
        }

        LaunchedEffect(viewModel) { // init Value
            // Only "ranking" opens the detail on its rewards tab; otherwise it stays collapsed.
            applyDetailTab(detail = detail, expandDetail = expandDetail, viewModel = viewModel)
        }

        // The key reads selectedTab.value, so this effect restarts each time the selected tab
        // changes.
        LaunchedEffect(viewModel.selectedTab.value) {
            loadRankingIfPartyKnown(partyId = partyId, viewModel = viewModel)
        }

        // Restarts each time the pager's current page changes, passing partyId along.
        LaunchedEffect(viewModel.pagerState.currentPage) {
            loadMoreIfLastPage(partyId = partyId, viewModel = viewModel)
        }

        // Remembered per popBack, so BackHandler keeps a stable lambda, and the system back
        // gesture simply leaves the page.
        val onBack = remember(popBack) { { popBack() } }
        BackHandler(onBack = onBack)

        // Both conditions must hold. For example, a screen opened with only a contentId has a null
        // partyId and always takes the deleted-party branch.
        if ( partyId != null && viewModel.partyDetailValue.value != null) {
            PartyContentPage(
                partyId = partyId,
                popBack = popBack,
                navigateToPartyUpload = navigateToPartyUpload,
                showPartyReward = navigateToPartyReward,
                navigateToUser = navigateToUserOrAlert,
                shareParty = sharePartyAction,
                sharePartyContent = sharePartyContentAction,
                viewModel = viewModel,
                detailVisibility = detailVisibility,
                expandDetail = expandDetail,
                reportParty = reportPartyAction,
                reportPartyContent = reportPartyContentAction,
                deleteParty = deletePartyAction,
                deletePartyContent = deletePartyContentAction,
                editParty = editPartyAction,
                editPartyContent = editPartyContentAction,
                likePartyContent = likePartyContentAction,
                downloadPartyBackground = downloadPartyAction,
                showSourceViewByPartyId = showSourceViewByPartyId,
                showSourceViewByContentId = showSourceViewByContentId,
                navigateToPartyContent = navigateToPartyContentAction,
                navigateToAccounts = navigateToAccounts,
                dismissAndMoveToContent = dismissAndMoveToContentAction
            )
        } else {
            // The State object itself is passed rather than its value, so the page can read later
            // updates to the first content.
            val firstContent = viewModel.firstContent
            DeletedPartyContentPage(
                popBack = popBack,
                navigateToUser = navigateToUserOrAlert,
                sharePartyContent = SharePartyContent(context),
                firstContent = firstContent,
                isMe = IsMeReference(viewModel),
                reportPartyContent = reportPartyContentAction,
                likePartyContent = likePartyContentAction,
                deletePartyContent = deletePartyContentAction,
                editPartyContent = editPartyContentAction,
                showSourceViewByContentId = showSourceViewByContentId
            )
        }

        // The popup composes only if the loaded party's id equals the stored id. For example, a
        // stored id of 5 while party 9 is loaded draws nothing, and the state stays set.
        editPartyPopupVisibility.value?.let { partyIdFromInfo ->
            viewModel.partyDetailValue.value?.let { party ->
                if (party.partyId != partyIdFromInfo) return@let

                // TODO: need to refactor
                EditPartyPopupComposable(
                    description = party.partyDescription,
                    onDismissRequest = remember(showEditPartyPopup) {{ showEditPartyPopup(null) }}
                ) { updatedInfo ->
                    EditPartyCallback(viewModel, partyIdFromInfo, showEditPartyPopup)(updatedInfo)
                }
            }
        }

        // The lookup checks firstContent first and then searches contentList. For example, for id
        // 12 the first content is used if its id is 12; otherwise the first list entry with id 12
        // is used. If neither matches, no popup is drawn.
        editContentPopupVisibility.value?.let { id ->
            val selectedContent = viewModel.firstContent.value?.let { content ->
                if (content.contentId != id) return@let null
                content
            } ?: viewModel.contentList.firstOrNull { content -> content.contentId == id }

            if(selectedContent != null) {
                // TODO: need to refactor
                EditPartyPopupComposable(
                    description = selectedContent.contentDescription,
                    onDismissRequest = remember(showEditContentPopup) {{ showEditContentPopup(null) }}
                ) { updatedInfo ->
                    EditPartyContentCallback(viewModel, id, showEditContentPopup)(updatedInfo)
                }
            }
        }

        // Confirming passes the stored id to deleteParty, with popBack handed over as the onDelete
        // callback.
        deletePartyDialogVisibility.value?.let { id ->
            // TODO: delete function 성공시 유저 정보 delete party api 실행후 나가지기
            DeletePartyConfirmDialog(
                onDismissRequest = remember(showDeletePartyDialog) {{ showDeletePartyDialog(null) }}
            ) {
                viewModel.deleteParty(
                    partyId = id,
                    onDelete = popBack
                )
            }
        }

        // The stored content id becomes the target of DeleteContentAction. That action also
        // receives the setter, so it can close this dialog.
        deleteContentDialogVisibility.value?.let { contentId ->
            // TODO delete function 성공시 유저 정보 delete party content api 실행후 나가지기
            DeletePartyConfirmDialog(
                onDismissRequest = remember(showDeleteContentDialog) {{ showDeleteContentDialog(null) }}
            ) {
                // Without the party (a lone entry) the page is left; else the dialog is closed.
                DeleteContentAction(viewModel, contentId, popBack, showDeleteContentDialog)()
            }
        }

        // Uses the same two-step lookup as the edit popup: firstContent first, then contentList.
        contentSourceViewVisibility.value?.let { contentId ->
            val selectedContent = viewModel.firstContent.value?.let { content ->
                if (content.contentId != contentId) return@let null
                content
            } ?: viewModel.contentList.firstOrNull { content -> content.contentId == contentId }

            // When no content matches, a toast is shown and the state is cleared in the same pass.
            // This stops the branch from composing again for a stale id.
            if(selectedContent == null) {
                Toast.makeText(applicationContext, R.string.party_content_page_source_target_content_null, Toast.LENGTH_SHORT).show()
                showSourceViewByContentId(null)
                return@let
            }

            // The effect fills these two lists and the sheet reads them. Followed sources are
            // plain strings, and other sources carry SourceAppInfo.
            val followedSources = rememberSnapshotStateList<String>()
            val otherSources = rememberSnapshotStateList<SourceAppInfo>()

            // Keyed on the selected content, so opening the sheet for a different content starts a
            // new load.
            LaunchedEffect(selectedContent) {
                LoadContentStickersEffect(viewModel, selectedContent, followedSources, otherSources)(this)
            }

            PartySourceBottomSheet(
                onDismissRequest = remember(showSourceViewByContentId) {{ showSourceViewByContentId(null) }},
                screenType = screenType,
                fixedStickerList = followedSources,
                usedStickerList = otherSources,
                navigateToPostByPostId = navigateToPostByPostId
            )
        }

        // The party sheet is only for the party currently loaded, and only when its id matches the
        // stored one.
        partySourceViewVisibility.value?.let {
            val selectedParty = viewModel.partyDetailValue.value?.let { party ->
                if (party.partyId != it) return@let null
                party
            }

            // A missing or mismatched party shows a toast and clears the state, so the sheet does
            // not open.
            if(selectedParty == null) {
                Toast.makeText(applicationContext, R.string.party_content_page_source_target_null, Toast.LENGTH_SHORT).show()
                showSourceViewByPartyId(null)
                return@let
            }

            val followedSources = rememberSnapshotStateList<String>()
            val otherSources = rememberSnapshotStateList<SourceAppInfo>()

            // Keyed on the selected party, so a change of party starts a new load of its sticker
            // sources into the two lists.
            LaunchedEffect(selectedParty) {
                LoadPartyStickersEffect(viewModel, selectedParty, followedSources, otherSources)(this)
            }

            PartySourceBottomSheet(
                onDismissRequest = remember(showSourceViewByPartyId) {{ showSourceViewByPartyId(null) }},
                screenType = screenType,
                fixedStickerList = followedSources,
                usedStickerList = otherSources,
                navigateToPostByPostId = navigateToPostByPostId
            )
        }
    }
}
