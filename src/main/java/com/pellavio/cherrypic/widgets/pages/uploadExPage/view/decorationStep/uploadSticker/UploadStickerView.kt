/*
 * Runs a two-step Compose popup for adding product stickers: the user first picks images, then
 * enters sale details, and a valid submit hands the chosen URIs and the upload view model back to
 * the caller before dismissing. Both steps share one selected-URI list and one upload view model,
 * so moving back and forth keeps the selections and the entered values. Tablets show a fixed-width
 * dialog and phones a full-size rounded surface. The limited-user picker likewise opens as a
 * dialog or a bottom sheet, and its visibility is driven by the requirement selector and by submit
 * validation.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.uploadSticker

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseMoney
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseRequirement
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.function.cherrypicClearFocus
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnErrorRes
import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostLimitedUserList
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.getUploadViewModel
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.SelectStickerImageView
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.SelectStickerImageViewMobile

/**
 * The caller seeds the popup through initialProductUris, which fills the selection on first
 * composition, and through copyInitialDatas, which copies its saved values into the upload view
 * model.
 */
@Composable
fun UploadProductPopupComposable(
  onDismissRequest: () -> Unit,
  setProductUris: (List<Uri>) -> Unit,
  setProductUploadDatas: (UploadViewModel) -> Unit,
  imageViewModel: ImagePickerViewModel,
  initialProductUris: List<Uri>,
  copyInitialDatas: (UploadViewModel) -> Unit,
  imagePermission: State<Boolean>,
  requestPermission: () -> Unit,
) {
  // This view model is the single source read by both steps, by the user picker and by the submit
  // check below.
  val uploadViewModel = getUploadViewModel()

  /**
   * viewModel 에 이미 값이 있는지 확인하고 다르다면 갱신하기.
   */
  LaunchedEffect(uploadViewModel.pasted) {
    // The effect is keyed on the pasted holder, so it runs on first composition; when pasted is
    // already true, the caller's data is not copied over what the view model already holds.
    if (!uploadViewModel.pasted.value) {
      copyInitialDatas(uploadViewModel)
    }
  }

  // rememberSaveable keeps the current step across configuration changes, so a rotation does not
  // send the user back to image selection.
  val step = rememberSaveable { mutableStateOf(EStepUploadProduct.SELECT_IMAGE) }
  // The caller's URIs are spread in as the initial contents of the snapshot list that both steps
  // observe.
  val list = rememberSnapshotStateList(*initialProductUris.toTypedArray())

  val applicationContext = LocalContext.current.applicationContext
  // This toggles a URI. A selected URI is removed; an unselected one is added only while fewer
  // than 50 are selected. For example, with 50 selected, tapping a 51st image shows the overflow
  // toast and leaves the list unchanged. The info step reuses this as deleteImage, where the URI
  // is always already in the list, so it removes it.
  val selectImage = { uri: Uri ->
    if (list.contains(uri)) {
      list.remove(uri)
    } else if (list.size < 50) {
      list.add(uri)
    } else {
      Toast.makeText(
        applicationContext,
        R.string.upload_ex_decorate_upload_sticker_image_overflow,
        Toast.LENGTH_SHORT,
      ).show()
    }
    Unit
  }

  val onError = cherrypicOnError()
  val onDisconnected = cherrypicOnDisconnected()

  // Replaced with the real focus-clearing callback during composition below
  var clearFocus = {}
  // The onHide lambda captures the clearFocus variable rather than its value. Hiding the list
  // therefore calls whichever focus clearer the latest composition assigned.
  val (userListVisibility, showUserList) = rememberUiVisibility(
    onHide = {
      clearFocus()
    },
  )

  // This is passed to selectUser so the view model can report when adding another user would
  // exceed its limit.
  val onSelectUserOverflow = cherrypicOnErrorRes(R.string.message_client_canvas_upload_select_user_overflow)
  val toggleSelectUser = {
      user: LimitedListSearchUserValue ->
    uploadViewModel.selectUser(user, onSelectUserOverflow)
  }

  val setPurchaseMoney = uploadViewModel::setPurchaseMoney
  // Any requirement other than FOR_LIMITED_USERS closes the user picker. Choosing
  // FOR_LIMITED_USERS toggles it, so picking it again while the picker is open closes it. The
  // requirement is stored in every case.
  val selectRequirement: (ETypePurchaseRequirement) -> Unit = {
    if (it != ETypePurchaseRequirement.FOR_LIMITED_USERS) {
      showUserList(false)
    } else {
      showUserList(!userListVisibility.value)
    }
    uploadViewModel.setRequirement(it)
  }
  val setCherrypicOnly = uploadViewModel::setCherrypicOnly

  val refreshSearchUserList = { uploadViewModel.initLoadSearchUserList(onError, onDisconnected) }
  val loadMoreFollowerList: suspend () -> Unit = { uploadViewModel.loadMoreFollowers(onError, onDisconnected) }

  val priceSelectionNullMessage = stringResource(R.string.post_page_post_item_price_is_null_text)
  val multiErrorToastMessage = stringResource(R.string.upload_message_multi_error)
  // A price error needs all three: free is not confirmed (a null priceIsFree counts as not free),
  // no price is set, and cherry coin is the currency. A requirement error means limited users were
  // chosen but none were selected.
  val submit = {
    val priceError = uploadViewModel.priceIsFree.value != true && uploadViewModel.price.value == null && uploadViewModel.purchaseMoney.value == ETypePurchaseMoney.CHERRY_COIN
    val requirementError = uploadViewModel.selectedRequirement.value == ETypePurchaseRequirement.FOR_LIMITED_USERS && uploadViewModel.selectedUserList.isEmpty()

    if (priceError) {
      uploadViewModel.notifyPriceError()
    }

    if (requirementError) {
      uploadViewModel.notifyRequirementError()
    }

    if (priceError || requirementError) {
      // A price error alone gets its own message; a requirement error alone opens the user list; a
      // price error together with a requirement error gets the combined message instead.
      if (priceError && !requirementError) {
        onError(priceSelectionNullMessage)
      } else if (!priceError) {
        showUserList(true)
      } else {
        onError(multiErrorToastMessage)
      }
    }

    if (!uploadViewModel.priceErrorState.value && !uploadViewModel.requirementErrorState.value) {
      // Results are handed over before dismissal, so the caller has the data when the popup
      // closes.
      setProductUploadDatas(uploadViewModel)
      setProductUris(list)
      onDismissRequest()
    }
  }

  if (isTablet()) {
    // The dialog's own dismiss request does nothing. On tablets the popup therefore closes only
    // through the step views' onDismissRequest or a successful submit.
    CherrypicNewDialog(
      onDismissRequest = { },
      modifier = Modifier.width(820.dp),
      style = "uploadExViewAddProductDialog",
      backgroundColor = STICKIT_GRAY100,
    ) {
      // On tablets the focus clearer is obtained inside the dialog content, while on phones it is
      // obtained before the surface.
      clearFocus = cherrypicClearFocus()
      when (step.value) {
        EStepUploadProduct.SELECT_IMAGE -> {
          // The key is the saveable step holder, which stays the same instance, so the callback is
          // not rebuilt on each recomposition.
          val onNext = remember(step) {
            {
              step.value = EStepUploadProduct.WRITE_INFORMATION
            }
          }
          SelectStickerImageView(
            imageViewModel = imageViewModel,
            onDismissRequest = onDismissRequest,
            moveToNextStep = onNext,
            selectedImages = list,
            selectImage = selectImage,
            imagePermission = imagePermission,
            requestPermission = requestPermission,
          )
        }
        EStepUploadProduct.WRITE_INFORMATION -> {
          val onBack = remember(step) {
            {
              step.value = EStepUploadProduct.SELECT_IMAGE
            }
          }
          // Saving a draft is a no-op here, and deleting an image goes through the same toggle
          // used for selection.
          InputStickerInformationView(
            viewModel = uploadViewModel,
            submit = submit,
            moveToPrevStep = onBack,
            setPurchaseMoney = setPurchaseMoney,
            selectRequirement = selectRequirement,
            setCherrypicOnly = setCherrypicOnly,
            saveDraft = { },
            userListVisibility = userListVisibility,
            deleteImage = selectImage,
            selectedImages = list,
          )
        }
        else -> {}
      }
    }
  } else {
    clearFocus = cherrypicClearFocus()
    // Phones use the same step switching as tablets, but with the mobile image picker inside a
    // full-screen surface.
    CherrypicNewSurface(
      modifier = Modifier.fillMaxSize(),
      shape = RoundedCornerShape(20.dp, 20.dp),
    ) {
      when (step.value) {
        EStepUploadProduct.SELECT_IMAGE -> {
          val onNext = remember(step) {
            {
              step.value = EStepUploadProduct.WRITE_INFORMATION
            }
          }
          SelectStickerImageViewMobile(
            viewModel = imageViewModel,
            onDismissRequest = onDismissRequest,
            moveToNextStep = onNext,
            selectedImages = list,
            selectImage = selectImage,
            imagePermission = imagePermission,
            requestPermission = requestPermission
          )
        }
        EStepUploadProduct.WRITE_INFORMATION -> {
          val onBack = remember(step) {
            {
              step.value = EStepUploadProduct.SELECT_IMAGE
            }
          }
          InputStickerInformationView(
            viewModel = uploadViewModel,
            submit = submit,
            moveToPrevStep = onBack,
            setPurchaseMoney = setPurchaseMoney,
            selectRequirement = selectRequirement,
            setCherrypicOnly = setCherrypicOnly,
            saveDraft = { },
            userListVisibility = userListVisibility,
            deleteImage = selectImage,
            selectedImages = list,
          )
        }
        else -> {}
      }
    }
  }

  // The user picker is composed after the main content, and only while its visibility is true.
  if (userListVisibility.value) {
    if (isTablet()) {
      // Dismissing the picker hides it through showUserList, which also triggers the focus
      // clearing from onHide.
      val dismissUserList = remember(showUserList) {
        {
          showUserList(false)
        }
      }

      val searchWordSetter = uploadViewModel::setSearchWord

      CherrypicNewDialog(
        onDismissRequest = dismissUserList,
        modifier = Modifier.width(387.dp),
        style = "uploadExViewAddProductDialogUserList",
      ) {
        // The picker edits the same selectedUserList that submit checks, so selecting a user here
        // clears the requirement failure on the next submit.
        EditPostLimitedUserList(
          closeView = remember(showUserList) {
            {
              showUserList(false)
            }
          },
          selectedList = uploadViewModel.selectedUserList,
          toggleSelectUser = toggleSelectUser,
          getSelectedPostUserNickName = { it.userName },
          searchWord = uploadViewModel.searchWord,
          setSearchWord = searchWordSetter,
          searchedUserList = uploadViewModel.searchedUserList,
          refreshSearchedUserList = uploadViewModel.searchedUserListRefreshing,
          refreshSearchUserList = { refreshSearchUserList() },
          loadMoreFollowerList = loadMoreFollowerList,
        )
      }
    } else {
      // On phones the same picker content sits in a full-width bottom sheet, with dismissal and
      // the close button both hiding it.
      CherrypicNewBottomSheet(
        modifier = Modifier.fillMaxWidth(),
        onDismissRequest = remember(showUserList) {
          {
            showUserList(false)
          }
        },
        style = "uploadExViewAddProductDialogUserList",
      ) {
        EditPostLimitedUserList(
          closeView = remember(showUserList) {
            {
              showUserList(false)
            }
          },
          selectedList = uploadViewModel.selectedUserList,
          toggleSelectUser = toggleSelectUser,
          getSelectedPostUserNickName = { it.userName },
          searchWord = uploadViewModel.searchWord,
          setSearchWord = uploadViewModel::setSearchWord,
          searchedUserList = uploadViewModel.searchedUserList,
          refreshSearchedUserList = uploadViewModel.searchedUserListRefreshing,
          refreshSearchUserList = { refreshSearchUserList() },
          loadMoreFollowerList = loadMoreFollowerList,
        )
      }
    }
  }
}
