/*
 * Hosts the party reward screen: it loads the party detail once, and reloads the content list
 * whenever the sort order changes for a logged-in user. The user picks reward candidates in a
 * select mode, then pressing set reward opens either a count-mismatch dialog or the confirm dialog
 * directly. Accepting the mismatch dialog opens the confirm dialog with true instead of false, and
 * confirming saves through the view model.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page.PartyRewardPage
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page.dialog.PartyRewardConfirmDialog
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page.dialog.PartyRewardCountNotSameConfirmDialog
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibilityByNull
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

@Composable
fun PartyRewardComposable(
    partyId: Long,
    popBack:() -> Unit,
    viewModel : PartyRewardViewModel = hiltViewModel()
) {
    val applicationContext = LocalContext.current.applicationContext

    // set reward mode 변수들
    val (selectModeVisibility, showSelectMode) = rememberUiVisibility()
    // A non-null value both shows the confirm dialog and carries the flag later passed to
    // setReward; null hides it.
    val (rewardConfirmState, showRewardConfirmDialog) = rememberUiVisibilityByNull<Boolean>()
    val (rewardCountNotSameState, showRewardCountNotSameConfirmDialog) = rememberUiVisibility()

    LaunchedEffect(viewModel) {
        viewModel.initLoadPartyDetailValue(applicationContext, partyId)
    }

    LaunchedEffect(viewModel.orderBy.value) {
        if(viewModel.isLogin()){
            viewModel.initLoadContentList(partyId)
        }
    }

    // Also runs on first composition; every toggle of select mode starts from an empty candidate
    // selection.
    LaunchedEffect(selectModeVisibility.value) {
        viewModel.clearRewardCandidates() // select mode 가 바뀔 때
    }

    val setReward = {
        if(viewModel.isLogin()){
            // Example: three reward slots with two candidates picked gives 3 != 2, so the mismatch
            // dialog comes first. A null rewardValue yields null, which never equals a size.
            if(viewModel.partyDetailValue.value?.rewardValue?.size != viewModel.rewardCandidates.size){
                showRewardCountNotSameConfirmDialog(true)
            }else{
                showRewardConfirmDialog(false)
            }
        }
    }

    CherrypicPageBase(title = "party/{party_id}/reward"){
        PartyRewardPage(
            screenType = rememberScreenTypeByWidth(),
            viewModel = viewModel,
            loadMoreContentList = {
                viewModel.loadMoreContentList(partyId)
            },
            selectModeVisibility = selectModeVisibility,
            showSelectMode = showSelectMode,
            setReward = setReward,
            popBack = popBack
        )
    }

    // The dialog is closed before saving; popBack only runs once the view model invokes the
    // completion callback.
    rewardConfirmState.value?.let {
        PartyRewardConfirmDialog(
            onDismissRequest = {
                showRewardConfirmDialog(null)
            }, save = {
                showRewardConfirmDialog(null)
                viewModel.setReward(partyId, it){
                    popBack()
                }
            }
        )
    }

    if(rewardCountNotSameState.value){
        PartyRewardCountNotSameConfirmDialog(onDismissRequest = {
            showRewardCountNotSameConfirmDialog(false)
        }, save = {
            showRewardCountNotSameConfirmDialog(false)
            showRewardConfirmDialog(true)
        }, viewModel.refundAble)
    }
}
