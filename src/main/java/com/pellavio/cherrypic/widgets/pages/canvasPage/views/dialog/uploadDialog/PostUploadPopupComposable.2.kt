package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseMoney
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseRequirement
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostLimitedUserList
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel

// Upload dialog entry point: picks a dialog or bottom sheet by screen width
// and shows the user search list on top when it is visible.
@Composable
fun PostUploadDialog(
    screenType: State<ETypeScreenByWidth>,
    onDismissRequest: () -> Unit,
    viewModel: UploadViewModel,
    userListVisibility: State<Boolean>,
    refreshSearchUserList: () -> Unit,
    loadMoreFollowerList: suspend () -> Unit,
    toggleSelectUser: (LimitedListSearchUserValue) -> Unit,
    closeView: () -> Unit,
    hasProduct: Boolean,
    requirementEditEnabled: State<Boolean>,
    setPostCategory: (ECategoryHomePost) -> Unit,
    setPurchaseMoney: (ETypePurchaseMoney) -> Unit,
    selectRequirement: (ETypePurchaseRequirement) -> Unit,
    setDateToToday: () -> Unit,
    selectDate: () -> Unit,
    setDescription: (String) -> Unit,
    selectDateDialogVisibility: State<Boolean>,
    savePriceDraft: () -> Unit,
    saveCherrypicOnly: (Boolean) -> Unit,
    saveDescriptionDraft: () -> Unit,
    moveToAgreeStep: () -> Unit,
    moveToDataStep: () -> Unit,
    uploadProduct: () -> Unit,
) {
    // This wrapper only forwards to setPurchaseMoney. Content receives it under the
    // ...AndClearFocus name, so any extra step added here reaches all three layouts.
    val setPurchaseMoneyAndClearFocus: (ETypePurchaseMoney) -> Unit = { money ->
        setPurchaseMoney(money)
    }
    // This wrapper only forwards to selectRequirement, as above. Content gets this lambda, not the
    // raw callback.
    val selectRequirementAndClearFocus: (ETypePurchaseRequirement) -> Unit = { requirement ->
        selectRequirement(requirement)
    }
    // This check must stay ahead of isTablet(). A landscape tablet would likely also pass
    // isTablet() and would then get the narrower 580dp dialog instead of the 826dp one.
    if (screenType.value == ETypeScreenByWidth.TABLET_LANDSCAPE) {
        CherrypicNewDialog(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.width(826.dp),
            testTag = "uploadDialog"
        ) {
            // All three branches pass Content the same arguments. Change them together, or one
            // screen size will drift from the others.
            Content(
                screenType = screenType,
                onDismissRequest = onDismissRequest,
                viewModel = viewModel,
                userListVisibility = userListVisibility,
                closeView = closeView,
                hasProduct = hasProduct,
                requirementEditEnabled = requirementEditEnabled,
                setPostCategory = setPostCategory,
                setDateToToday = setDateToToday,
                selectDate = selectDate,
                setDescription = setDescription,
                selectDateDialogVisibility = selectDateDialogVisibility,
                savePriceDraft = savePriceDraft,
                saveCherrypicOnly = saveCherrypicOnly,
                saveDescriptionDraft = saveDescriptionDraft,
                moveToAgreeStep = moveToAgreeStep,
                moveToDataStep = moveToDataStep,
                uploadProduct = uploadProduct,
                selectRequirementAndClearFocus = selectRequirementAndClearFocus,
                setPurchaseMoneyAndClearFocus = setPurchaseMoneyAndClearFocus,
            )
        }
    } else if (isTablet()) {
        // Tablets that are not in landscape use this 580dp dialog. It shares the "uploadDialog"
        // tag with the landscape dialog, so tests cannot tell the two widths apart by tag.
        CherrypicNewDialog(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.width(580.dp),
            testTag = "uploadDialog"
        ) {
            Content(
                screenType = screenType,
                onDismissRequest = onDismissRequest,
                viewModel = viewModel,
                userListVisibility = userListVisibility,
                closeView = closeView,
                hasProduct = hasProduct,
                requirementEditEnabled = requirementEditEnabled,
                setPostCategory = setPostCategory,
                setDateToToday = setDateToToday,
                selectDate = selectDate,
                setDescription = setDescription,
                selectDateDialogVisibility = selectDateDialogVisibility,
                savePriceDraft = savePriceDraft,
                saveCherrypicOnly = saveCherrypicOnly,
                saveDescriptionDraft = saveDescriptionDraft,
                moveToAgreeStep = moveToAgreeStep,
                moveToDataStep = moveToDataStep,
                uploadProduct = uploadProduct,
                selectRequirementAndClearFocus = selectRequirementAndClearFocus,
                setPurchaseMoneyAndClearFocus = setPurchaseMoneyAndClearFocus,
            )
        }
    } else {
        // Non-tablets get a draggable bottom sheet under its own "uploadBottomSheet" tag, so tests
        // find a different node on phones.
        CherrypicNewBottomSheet(
            onDismissRequest = onDismissRequest,
            testTag = "uploadBottomSheet",
            draggable = true,
            cherrypicBottomSheetContent = {
                Content(
                    screenType = screenType,
                    onDismissRequest = onDismissRequest,
                    viewModel = viewModel,
                    userListVisibility = userListVisibility,
                    closeView = closeView,
                    hasProduct = hasProduct,
                    requirementEditEnabled = requirementEditEnabled,
                    setPostCategory = setPostCategory,
                    setDateToToday = setDateToToday,
                    selectDate = selectDate,
                    setDescription = setDescription,
                    selectDateDialogVisibility = selectDateDialogVisibility,
                    savePriceDraft = savePriceDraft,
                    saveCherrypicOnly = saveCherrypicOnly,
                    saveDescriptionDraft = saveDescriptionDraft,
                    moveToAgreeStep = moveToAgreeStep,
                    moveToDataStep = moveToDataStep,
                    uploadProduct = uploadProduct,
                    selectRequirementAndClearFocus = selectRequirementAndClearFocus,
                    setPurchaseMoneyAndClearFocus = setPurchaseMoneyAndClearFocus,
                )
            }
        )
    }

    // This block is emitted after the upload surface, so the user list stacks above it rather than
    // replacing it. Both stay in the composition while userListVisibility is true.
    if (userListVisibility.value) {
        // Only isTablet() decides the container here, with no screenType check. A landscape tablet
        // therefore gets the same 387dp dialog as a portrait one.
        if (isTablet()) {
            // Dismissing the list calls closeView, not onDismissRequest. Closing the list leaves
            // the upload dialog open underneath.
            CherrypicNewDialog(
                onDismissRequest = closeView,
                modifier = Modifier.width(387.dp),
                testTag = "userLIstDialog"
            ) {
                // The list reads its selection, search word and results from viewModel, while
                // toggling and paging use the callbacks passed in. Both sources must refer to the
                // same upload session.
                EditPostLimitedUserList(
                    closeView = closeView,
                    selectedList = viewModel.selectedUserList,
                    toggleSelectUser = toggleSelectUser,
                    getSelectedPostUserNickName = viewModel::getSelectedPostUserNickName,
                    searchWord = viewModel.searchWord,
                    setSearchWord = viewModel::setSearchUserWord,
                    searchedUserList = viewModel.searchedUserList,
                    refreshSearchedUserList = viewModel.searchedUserListRefreshing,
                    refreshSearchUserList = refreshSearchUserList,
                    loadMoreFollowerList = loadMoreFollowerList,
                )
            }
        } else {
            // On non-tablets the list fills the screen width, unlike the fixed 387dp tablet
            // dialog.
            CherrypicNewBottomSheet(
                modifier = Modifier.fillMaxWidth(),
                onDismissRequest = closeView,
                testTag = "userLIstDialog"
            ) {
                EditPostLimitedUserList(
                    closeView = closeView,
                    selectedList = viewModel.selectedUserList,
                    toggleSelectUser = toggleSelectUser,
                    getSelectedPostUserNickName = viewModel::getSelectedPostUserNickName,
                    searchWord = viewModel.searchWord,
                    setSearchWord = viewModel::setSearchUserWord,
                    searchedUserList = viewModel.searchedUserList,
                    refreshSearchedUserList = viewModel.searchedUserListRefreshing,
                    refreshSearchUserList = refreshSearchUserList,
                    loadMoreFollowerList = loadMoreFollowerList,
                )
            }
        }
    }
}
