/*
 * Builds the profile editing screen. It keeps popup and picker flags, turns user actions into
 * calls on the edit-profile view model, and picks one of three layouts by screen width, giving
 * each layout the same set of callbacks. Images arrive by two routes: a gallery picker, whose
 * chosen URI is stored and then passed to the view model by a keyed effect, or a mini canvas,
 * whose finished bitmap is passed over directly. Name changes pass a gate that opens either the
 * rename dialog or the name ticket popup, and a full save waits behind a confirm dialog while a
 * typed name is unsaved. The back handler, a successful save and each layout's back action all
 * leave through popBackPage, which ends the theme preview first.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuProfileImage
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.getCanvasFolder
import com.pellavio.cherrypic.data.test.uiTag.pages.editProfilePage.ETestTagEditProfilePage
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.stickitUi.view.lowStorage.failDialog.StickitCacheImageFailDialog
import com.pellavio.cherrypic.stickitUi.view.plan.purchase.PurchaseCherryStyleComposable
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.view.dialog.MiniCanvas
import com.pellavio.cherrypic.widgets.common.view.imagePicker.CherrypicImagePickerPopup
import com.pellavio.cherrypic.widgets.common.view.imagePicker.checkExternalImagePermission
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.canvasPage.resize
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.dialog.ChangeNameDialog
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.dialog.NameTicketPopup
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.dialog.UnsavedNameDialog
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages.EditProfileMobilePage
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages.EditProfileTabletLandscapePage
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages.EditProfileTabletPortraitPage
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.view.ViewCoverPreview
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.view.ViewProfilePreview

@Composable
fun EditUserProfileComposable(
    popBack: () -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit,
    navigateToMyPage: () -> Unit,
    navigateToCanvasPage: () -> Unit,
    navigateToCherryChargePageByLessCherry: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
) {

    //region ViewModel
    val editProfileViewModel = getEditProfileViewModel()
    // The error callback is shared by every save and purchase call below, and it is also wrapped
    // into the message objects built by the extension helpers at the bottom of the file.
    val onError = cherrypicOnError()
    // The disconnect callback is passed with onError to each view model call that goes over the
    // network: saveUserData, saveUserName and purchaseNameTicket.
    val onDisconnected = cherrypicOnDisconnected()

    // The destructured pair is the cover picker's visibility state and its setter; the cover
    // menu's GALLERY branch sets it to true once the permission check passes.
    val (coverImagePicker, setCoverImagePicker) = rememberUiVisibility()


    // The cover preview flag is set when a cover URI is picked and cleared by the preview's
    // onDispose.
    val coverPreview = rememberSaveable { need2showPreview() }

    // Holds the last picked cover URI; the LaunchedEffect keyed on its value reads it and hands it
    // to the view model.
    val coverUri = rememberSaveable { need2SaveImageUri() }

    // The picker is limited to one image. Only the first URI is used, and the picker closes even
    // when the list comes back empty. In that case neither the URI nor the preview flag changes.
    if(coverImagePicker.value) CherrypicImagePickerPopup(
        onClose = { setCoverImagePicker(false) },
        onAddImages = { uris -> uris.firstOrNull()?.let {
            // Setting the URI here restarts the cover LaunchedEffect. Picking the same URI twice
            // leaves the key unchanged, so the load does not run again, but the preview flag below
            // is still set.
            coverUri.value = it
            coverPreview.value = true
        }
            setCoverImagePicker(false)
        },
        maxImages = 1
    )


    // The colour manager is captured here so that popBackPage can end the theme preview before
    // navigating.
    val colorManager = getColorManager()

    // Ending the theme preview before popBack means a theme tried on this page is not left applied
    // after leaving by any path that calls this lambda.
    val popBackPage = {
        colorManager.finishThemePreview()
        popBack()
    }
    // The system back press is routed through popBackPage, so it ends the theme preview just as
    // the in-page back action does.
    BackHandler {
        popBackPage()
    }

    //region profile preview
    val (profileImagePicker, setProfileImagePicker) = rememberUiVisibility()

    // The profile preview flag is kept apart from the cover flag, so each preview opens and closes
    // on its own.
    val profilePreview = rememberSaveable { need2showPreview() }

    // Holds the picked profile URI; its LaunchedEffect passes it to setProfileUri.
    val profileUri = rememberSaveable { need2SaveImageUri() }

    // Same flow as the cover picker: one image, first URI kept, preview flag raised, and the
    // picker closed in every case.
    if(profileImagePicker.value) CherrypicImagePickerPopup(
        onClose = { setProfileImagePicker(false) },
        onAddImages = { uris -> uris.firstOrNull()?.let {
            profileUri.value = it
            profilePreview.value = true
        }
            setProfileImagePicker(false)
        },
        maxImages = 1
    )

    //endregion profile preview

    //region name
    val (changeNameDialog, setChangeNameDialog) = rememberUiVisibility()
    val (nameTicketPopup, setNameTicketPopup) = rememberUiVisibility()
    val (unsavedNameDialogPopup, setUnsavedNameDialogPopup) = rememberUiVisibility()
    cherrypicOnError()
    //endregion name

    //region profile image
    val context = LocalContext.current
    // The effect is keyed on the URI value, so it runs on first composition and again on each new
    // URI. The null check skips the load while nothing has been picked.
    LaunchedEffect(coverUri.value) {
        coverUri.value?.let{
            editProfileViewModel.loadCoverImage(it)
        }
    }

    // Unlike the cover, which is loaded from its URI, the profile URI is only handed to
    // setProfileUri; the preview further down waits until both image fields are filled.
    LaunchedEffect(profileUri.value) {
        profileUri.value?.let {
            editProfileViewModel.setProfileUri(it)
        }
    }

    //endregion profile image

    //endregion ViewModel

    //region setter
    val setColorTheme = { theme: EStickitColorTheme -> editProfileViewModel.setColorTheme(theme) }
    val setUserName = { name: String -> editProfileViewModel.setUserName(name) }
    // The clean step runs only when the name field gains focus. Losing focus does nothing.
    val onFocusUserName = { hasFocus: Boolean ->
        if(hasFocus) {
            editProfileViewModel.cleanUserName(onError.cleanUserNameResult(context))
        }
    }

    // Description edits go through the view model along with an overflow message object, which the
    // view model receives as onInputLengthOverflow.
    val setUserDescription = { description: String ->
        editProfileViewModel.setUserDescription(
            string = description,
            onInputLengthOverflow = onError.setUserDescriptionResult(context)
        )
    }
    // If a typed name has not been saved, this opens the unsaved-name dialog instead of saving.
    // Only that dialog's saveAndClose then calls saveUserData, and a successful save leaves the
    // page through popBackPage.
    val saveUserData: () -> Unit = {
        if(editProfileViewModel.userNameUnsaved.value) {
            setUnsavedNameDialogPopup(true)
        } else {
            editProfileViewModel.saveUserData(
                onDisconnected = onDisconnected,
                onError = onError,
                onSuccess = popBackPage
            )
        }
    }
    val setInstagramLink = {it: String ->
        editProfileViewModel.setInstagramLink(it)
    }
    val setEtcLink = {it: String ->
        editProfileViewModel.setEtcLink(it)
    }
    val setTwitterLink = {it: String ->
        editProfileViewModel.setTwitterLink(it)
    }
    val setYoutubeLink = {it: String ->
        editProfileViewModel.setYoutubeLink(it)
    }
    //endregion setter

    //region popup visibility, real value
    val (purchaseCherryStyle, showPurchaseCherryStyle) = rememberUiVisibility(
        onShow = {
            setNameTicketPopup(false)
        }
    )

    val (profileImageMenu, setProfileImageMenu) = rememberUiVisibility()
    val (profileCanvas, setProfileCanvas) = rememberUiVisibility()

    val (coverImageMenu, setCoverImageMenu) = rememberUiVisibility()
    val (coverCanvas, setCoverCanvas) = rememberUiVisibility()


    // The gate does nothing while userNameIsError is true. If cherrypicer is non-null or Cherry
    // Style is in use, the rename dialog opens whatever the ticket count. Otherwise a null ticket
    // count counts as 0: a count of 2 opens the rename dialog, while null or 0 opens the name
    // ticket popup.
    val need2ShowChangeUserNameDialog = {
        if(!editProfileViewModel.userNameIsError.value) {
            if(editProfileViewModel.cherrypicer.value != null || editProfileViewModel.usingCherryStyle) {
                // 닉네임 변경권 상관없이 닉변 가능!
                setChangeNameDialog(true)
            } else { // 체리피커가 아닌 경우
                if((editProfileViewModel.nameTicketCount.value ?: 0) > 0) {
                    // 닉변권이 있는 경우 -> 닉변해야 함!!!
                    setChangeNameDialog(true)
                } else {
                    // 닉변권을 구매해야 함!!!
                    setNameTicketPopup(true)
                }
            }
        }
    }
    // The cast throws if the hosting activity is not a MainActivity; the menu handlers need it to
    // run the image permission check.
    val activity = getActivity() as MainActivity
    //endregion popup visibility, real value

    //region click menu
    val onClickProfileMenu: (EMenuProfileImage) -> Unit = { menu ->
        setProfileImageMenu(false)
        when(menu) {
            // The picker opens only inside the permission callback, so it never appears before the
            // check has run its success path.
            EMenuProfileImage.GALLERY -> {
                activity.checkExternalImagePermission( {
                    setProfileImagePicker(true)
                } )
            }
            // DRAW raises the profile canvas flag; the keyboard is hidden by the effect inside the
            // canvas block.
            EMenuProfileImage.DRAW ->
                setProfileCanvas(true)

            // DELETE goes straight to the view model with no confirmation step.
            EMenuProfileImage.DELETE -> {
                editProfileViewModel.removeProfileImage()
            }
            else -> {}
        }
    }

    // Mirrors the profile menu handler but drives the cover picker, cover canvas and
    // removeCoverImage. The menu is closed before any branch runs.
    val onClickCoverMenu: (EMenuProfileImage) -> Unit = { menu ->
        setCoverImageMenu(false)
        when(menu) {
            EMenuProfileImage.GALLERY -> {
                activity.checkExternalImagePermission( {
                    setCoverImagePicker(true)
                } )
            }
            EMenuProfileImage.DRAW ->
                setCoverCanvas(true)

            EMenuProfileImage.DELETE -> {
                editProfileViewModel.removeCoverImage()
            }
            else -> {}
        }
    }

    // This opens the ticket popup directly, bypassing the rename gate, so a user can view or buy
    // tickets even when renaming would be allowed.
    val openNameTicketDialog = {
        setNameTicketPopup(true)
    }
    //endregion click menu

    CherrypicPageBase("user/edit_user_profile") {

        // Each branch gets the same view model and callbacks, so a width change swaps the layout
        // without losing state held in this function.
        when(rememberScreenTypeByWidth().value) {
            ETypeScreenByWidth.TABLET_LANDSCAPE -> {
                EditProfileTabletLandscapePage(
                    popBack = popBackPage,
                    viewModel = editProfileViewModel,
                    setColorTheme = setColorTheme,
                    setUserName = setUserName,
                    setUserDescription = setUserDescription,
                    saveUserData = saveUserData,
                    setInstagramLink = setInstagramLink,
                    setTwitterLink = setTwitterLink,
                    setYoutubeLink = setYoutubeLink,
                    setEtcLink = setEtcLink,
                    setPurchaseCherryStyleVisibility = showPurchaseCherryStyle,
                    onFocusUserName = onFocusUserName,
                    profileMenuVisibility = profileImageMenu,
                    showProfileMenu = setProfileImageMenu,
                    onClickProfileMenu = onClickProfileMenu,
                    coverMenuVisibility = coverImageMenu,
                    showCoverMenu = setCoverImageMenu,
                    saveUserName = need2ShowChangeUserNameDialog,
                    showNameTicket = openNameTicketDialog,
                    onClickCoverMenu = onClickCoverMenu,
                )
            }
            ETypeScreenByWidth.TABLET_PORTRAIT -> {
                EditProfileTabletPortraitPage(
                    popBack = popBackPage,
                    viewModel = editProfileViewModel,
                    setColorTheme = setColorTheme,
                    setUserName = setUserName,
                    setUserDescription = setUserDescription,
                    saveUserData = saveUserData,
                    setInstagramLink = setInstagramLink,
                    setTwitterLink = setTwitterLink,
                    setYoutubeLink = setYoutubeLink,
                    setEtcLink = setEtcLink,
                    setPurchaseCherryStyleVisibility = showPurchaseCherryStyle,
                    onFocusUserName = onFocusUserName,
                    profileMenuVisibility = profileImageMenu,
                    showProfileMenu = setProfileImageMenu,
                    onClickProfileMenu = onClickProfileMenu,
                    coverMenuVisibility = coverImageMenu,
                    showCoverMenu = setCoverImageMenu,
                    onClickCoverMenu = onClickCoverMenu,
                    saveUserName = need2ShowChangeUserNameDialog,
                    showNameTicket = openNameTicketDialog,
                )
            }
            ETypeScreenByWidth.MOBILE -> {
                EditProfileMobilePage(
                    popBack = popBackPage,
                    viewModel = editProfileViewModel,
                    setPurchaseCherryStyleVisibility = showPurchaseCherryStyle,
                    setColorTheme = setColorTheme,
                    setUserName = setUserName,
                    setUserDescription = setUserDescription,
                    saveUserData = saveUserData,
                    setInstagramLink = setInstagramLink,
                    setTwitterLink = setTwitterLink,
                    setYoutubeLink = setYoutubeLink,
                    setEtcLink = setEtcLink,
                    onFocusUserName = onFocusUserName,
                    profileMenuVisibility = profileImageMenu,
                    showProfileMenu = setProfileImageMenu,
                    onClickProfileMenu = onClickProfileMenu,
                    coverMenuVisibility = coverImageMenu,
                    showCoverMenu = setCoverImageMenu,
                    onClickCoverMenu = onClickCoverMenu,
                    saveUserName = need2ShowChangeUserNameDialog,
                    showNameTicket = openNameTicketDialog,
                )
            }
        }

        // 체리 스타일 구매
        PurchaseCherryStyleComposable(
            onDismissRequest = { showPurchaseCherryStyle(false) },
            visibility = purchaseCherryStyle,
            navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
            navigateToAccounts = navigateToAccounts,
            navigateToCherryChargePage = navigateToCherryChargePage,
            navigateToMyPage = navigateToMyPage,
            navigateToCanvasPage = navigateToCanvasPage,
        )

        // 커버 미리보기 창
        if(coverPreview.value) {
            // The cover preview is drawn only once the view model has produced an image. Until
            // loadCoverImage fills coverImage, the flag stays true but nothing shows.
            val image = editProfileViewModel.coverImage.value
            if(image != null) {
                ViewCoverPreview(
                    cover = image,
                    onDispose = {
                        coverPreview.value = false
                    },
                    tag = ETestTagEditProfilePage.COVER_PREVIEW.tag
                )
            }
        }

        // 프로필 미리보기 창
        if(profilePreview.value
            && editProfileViewModel.profileImage.value != null
            && editProfileViewModel.profileThumbnailImage.value != null     )
        {
            // The enclosing condition has just checked profileImage for null, so the non-null
            // assertion reads a value seen in the same composition.
            val image = editProfileViewModel.profileImage.value!!
            ViewProfilePreview(
                image = image,
                onDispose = {
                    profilePreview.value = false
                },
                tag = ETestTagEditProfilePage.PROFILE_PREVIEW.tag
            )
        }
    }

    //region popup
    //region normal popup
    //닉네임 변경 팝업
    if(changeNameDialog.value) {
        // The dialog closes before saveUserName starts, and the success message object is built
        // from onError with the current context.
        ChangeNameDialog(
            onDismissRequest = { setChangeNameDialog(false) },
            changeName = {
                setChangeNameDialog(false)
                editProfileViewModel.saveUserName(onDisconnected, onError,
                    onError.saveUserNameResult(context))
            },
            colorTheme = editProfileViewModel.colorTheme
        )
    }

    // One storage alert is shared by both canvases; either one's ENOSPC callback raises it while
    // its canvas stays open.
    val (noEnoughStorage, setNoEnoughStorageAlertDialog) = rememberUiVisibility()

    //캐시 부족 팝업
    if(noEnoughStorage.value) {
        StickitCacheImageFailDialog(
            onDismissRequest = {
                setNoEnoughStorageAlertDialog(false)
            },
        )
    }

    // 닉변 저장 확인 팝업
    if(unsavedNameDialogPopup.value) {
        // saveAndClose calls saveUserData directly, skipping the unsaved-name check that
        // saveUserData's wrapper above would otherwise repeat.
        UnsavedNameDialog(
            onDismissRequest = {
                setUnsavedNameDialogPopup(false)
            },
            colorTheme = editProfileViewModel.colorTheme,
            saveAndClose = {
                setUnsavedNameDialogPopup(false)
                editProfileViewModel.saveUserData(
                    onDisconnected = onDisconnected,
                    onError = onError,
                    onSuccess = popBackPage
                )
            },
        )
    }
    //endregion normal popup

    //region mini canvas popup
    //프로필용 케이치 캔버스
    val controller = LocalSoftwareKeyboardController.current
    // The canvas block is composed only while its flag is true, so the keyboard-hiding effect runs
    // once each time the canvas opens.
    if(profileCanvas.value) {
        LaunchedEffect(Unit) {
            controller?.hide()
        }
        // The same canvas type picks the folder that is cleaned up after a successful save.
        val canvasType = CanvasType.ProfileImage
        // The completion lambda returns false when no canvas folder is found. Otherwise it returns
        // whatever setProfileFiles returns. On success the folder is deleted and the canvas
        // closed. The original bitmap and a copy made by resize(50) are passed as the original and
        // thumbnail files.
        MiniCanvas(
            canvasType = canvasType,
            onClose = {
                setProfileCanvas(false)
            },
            popPage = navigateToAccounts,
            navigateToCherryCanvasFuncPage = navigateToSubscriptionPlanPage,
            colorTheme = editProfileViewModel.colorTheme.value,
            onCompleteDrawing = {
                    noSave: Boolean,
                    bitmap: Bitmap,
                ->

                val folder = canvasType.getCanvasFolder(context)
                    ?: return@MiniCanvas false

                val thumb = bitmap.resize(50)
                editProfileViewModel.setProfileFiles(
                    originalImageFile = bitmap,
                    thumbnailImageFile = thumb,
                    onSuccess = {
                        folder.deleteRecursively()
                        setProfileCanvas(false)
                    },
                    onENOSPC = {
                        setNoEnoughStorageAlertDialog(
                            true
                        )
                    },
                )
            }
        )
    }

    // The cover canvas follows the profile canvas, except that only one bitmap is passed, through
    // loadCoverFile, with no thumbnail.
    if(coverCanvas.value) {
        LaunchedEffect(Unit) {
            controller?.hide()
        }
        val canvasType = CanvasType.CoverImage
        MiniCanvas(
            canvasType = canvasType,
            onClose = {
                setCoverCanvas(false)
            },
            popPage = navigateToAccounts,
            navigateToCherryCanvasFuncPage = navigateToSubscriptionPlanPage,
            onCompleteDrawing = {
                    noSave: Boolean,
                    bitmap: Bitmap,
                ->

                val folder = canvasType.getCanvasFolder(context)
                    ?: return@MiniCanvas false

                editProfileViewModel.loadCoverFile(
                    coverImageFile = bitmap,
                    onSuccess = {
                        folder.deleteRecursively()
                        setCoverCanvas(false)
                    },
                    onENOSPC = {
                        setNoEnoughStorageAlertDialog(true)
                    },
                )
            }
        )
    }
    //endregion mini canvas popup

    //region name popup
    if(nameTicketPopup.value) {
        // The popup receives the view model's state objects rather than their current values. In
        // purchaseNameTicket, a null price reports an error and a balance below the price sends
        // the user to the charge page: with a balance of 3 and a price of 5, no purchase call is
        // made.
        NameTicketPopup(
            onDismissRequest = { setNameTicketPopup(false) },
            isCherrypicer = editProfileViewModel.cherrypicer,
            isCherryStyle = editProfileViewModel.usingCherryStyle,
            colorTheme = editProfileViewModel.colorTheme,
            cherryBalance = editProfileViewModel.cherryBalance,
            nameTicketCount = editProfileViewModel.nameTicketCount,
            nameTicketPrice = editProfileViewModel.nameTicketPrice,
            purchaseNameTicket = {
                val price = editProfileViewModel.nameTicketPrice.value
                if(price == null) {
                    onError(context.getString(R.string.common_cherry_product_price_null))
                } else if(editProfileViewModel.cherryBalance.value < price) {
                    // 체리가 부족하면 충전 페이지로 이동
                    navigateToCherryChargePageByLessCherry()
                } else {
                    // This branch is reached only when the price is known and the balance is at
                    // least the price, for example a balance of 5 and a price of 5.
                    editProfileViewModel.purchaseNameTicket(onDisconnected, onError,
                        onError.purchaseNameTicketResult(context))
                }
            },
            navigateToCherryChargePage = navigateToCherryChargePage,
            purchaseCherryStyle =  { showPurchaseCherryStyle(true) },
            subscribeCherrypicer = navigateToSubscriptionPlanPage,
        )
    }
    //endregion name popup

    //endregion popup
}

// The page's state holders and messages, joined to the part's own (CoverPreviewState, UserNameNotAvailableMessage, ...).
private fun need2showPreview() = CoverPreviewState()
/**
 * A fresh URI holder is created for each rememberSaveable call, so cover and profile each keep
 * their own.
 */
private fun need2SaveImageUri() = CoverUriState()
/**
 * Each of these four helpers pairs the error callback it extends with a Context and returns a
 * message object that is passed to the view model.
 */
private fun ((String) -> Unit).cleanUserNameResult(context: Context) = UserNameNotAvailableMessage(this, context)
private fun ((String) -> Unit).setUserDescriptionResult(context: Context) = DescriptionOverflowMessage(this, context)
/**
 * Used only by the rename dialog's changeName callback.
 */
private fun ((String) -> Unit).saveUserNameResult(context: Context) = NameChangeSuccessMessage(this, context)
/**
 * Used only in the ticket purchase branch that runs once the price and balance checks have passed.
 */
private fun ((String) -> Unit).purchaseNameTicketResult(context: Context) = TicketPurchasedMessage(this, context)
