/*
 * Builds the phone layout of the edit-profile screen with Jetpack Compose. EditProfileMobilePage
 * wraps the content in the page base and draws nothing until user data is present.
 * EditUserTopPhone builds the header: a cover box with the avatar and back button laid over it,
 * followed by the name field. EditUserBottomPhone builds the description field, the theme selector
 * and the social link fields. Each composable reads the displayed values from
 * EditProfileViewModelBase and sends every edit, menu action and save through a callback
 * parameter, so the composables hold no state of their own apart from one remembered handler.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuProfileImage
import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import com.pellavio.cherrypic.data.test.uiTag.pages.editProfilePage.ETestTagEditProfilePage
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitCircleBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.EditProfileViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component.EditProfilePageColorThemeSelectorView
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component.EditProfilePageCoverView
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component.EditProfilePageProfileView
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component.EditProfilePageSocialLinksView
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component.EditProfilePageUserDescriptionView
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component.EditProfilePageUserNameView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.getUserPageHorizontalPadding

/**
 * Takes the view model plus one callback for each editable field or menu, so the caller decides
 * how each edit reaches the view model.
 */
@Composable
fun EditProfileMobilePage(
    popBack: () -> Unit,
    viewModel: EditProfileViewModelBase,

    setPurchaseCherryStyleVisibility: (Boolean) -> Unit,

    setColorTheme: (EStickitColorTheme) -> Unit,

    setUserName: (String) -> Unit,
    setUserDescription: (String) -> Unit,
    saveUserData: () -> Unit,

    setInstagramLink: (String) -> Unit,
    setTwitterLink: (String) -> Unit,
    setYoutubeLink: (String) -> Unit,
    setEtcLink: (String) -> Unit,

    onFocusUserName: (Boolean) -> Unit,

    profileMenuVisibility: State<Boolean>,
    showProfileMenu: (Boolean) -> Unit,
    onClickProfileMenu: (EMenuProfileImage) -> Unit,
    coverMenuVisibility: State<Boolean>,
    showCoverMenu: (Boolean) -> Unit,
    onClickCoverMenu: (EMenuProfileImage) -> Unit,

    saveUserName: () -> Unit,
    showNameTicket: () -> Unit,
) {
    // Page entry point for phone layouts: stacks the header block (cover, avatar, name) above the
    // description, theme and link editors, with the save button below them
    // (EditProfileMobilePageContentLambda). Every edit and save goes out through the passed
    // callbacks; the view model is only read here.
    CherrypicPageBase("user/edit_user_profile") {
        // Returning from the page-base lambda leaves the page body empty while userData is null,
        // so the header and editors below never run without a loaded user.
        if (viewModel.userData.value == null) {
            return@CherrypicPageBase
        }
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewSurface {
                // The call returns a composable lambda, and the trailing () invokes it right away.
                // The arguments are positional, so swapping two callbacks of the same type, such
                // as the four (String) -> Unit link setters, would still compile but send edits to
                // the wrong field.
                EditProfileMobilePageContentLambda(
                    viewModel, saveUserData, popBack, saveUserName, showNameTicket, setUserName, onFocusUserName,
                    profileMenuVisibility, showProfileMenu, onClickProfileMenu, coverMenuVisibility, showCoverMenu, onClickCoverMenu,
                    setPurchaseCherryStyleVisibility, setUserDescription, setColorTheme, setInstagramLink, setTwitterLink, setYoutubeLink, setEtcLink,
                )()
            }
        }
    }
}

/**
 * Header block: a fixed-height box holds the cover image, the avatar and the back button, and the
 * name editor sits below it.
 */
@Composable
internal fun EditUserTopPhone(

    popBack: () -> Unit,
    viewModel: EditProfileViewModelBase,

    saveUserName: () -> Unit,
    showNameTicket: () -> Unit,

    setUserName: (String) -> Unit,
    onFocusUserName: (Boolean) -> Unit,
    profileMenuVisibility: State<Boolean>,
    showProfileMenu: (Boolean) -> Unit,
    onClickProfileMenu: (EMenuProfileImage) -> Unit,
    coverMenuVisibility: State<Boolean>,
    showCoverMenu: (Boolean) -> Unit,
    onClickCoverMenu: (EMenuProfileImage) -> Unit,
) {
    CherrypicNewSurface(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // These sizes set the header geometry. The box is 159dp tall, the avatar is 84dp
            // square, and 2 is a plain Int that is converted with .dp where it is used.
            val coverImageHeight = 159.dp
            val profileImageSize = 84.dp
            val profileImageOffset = 2
            // Children of a Box draw in order, so the cover comes first, the avatar second and the
            // back button last, on top of both.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(coverImageHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // Gets both the pending cover image and the removal flag, plus the visibility
                // state and callbacks of the cover menu.
                EditProfilePageCoverView(
                    modifier = Modifier
                        .align(Alignment.TopCenter),
                    colorTheme = viewModel.colorTheme,
                    userData = viewModel.userData,
                    coverImage = viewModel.coverImage,
                    coverImageRemoved = viewModel.removeCoverImage,
                    menuVisibility = coverMenuVisibility,
                    showMenu = showCoverMenu,
                    onClickMenu = onClickCoverMenu
                )
                // Pinned to the bottom-left of the 159dp box. Its start inset is the page padding
                // plus 2dp, so if getUserPageHorizontalPadding() returned 20dp, the avatar would
                // start at 22dp.
                EditProfilePageProfileView(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = (getUserPageHorizontalPadding() + profileImageOffset.dp)
                        ),
                    size = profileImageSize,
                    colorTheme = viewModel.colorTheme,
                    userData = viewModel.userData,
                    userProfile = viewModel.profileImage,
                    profileImageRemoved = viewModel.removeProfileImage,
                    menuVisibility = profileMenuVisibility,
                    showMenu = showProfileMenu,
                    onClickMenu = onClickProfileMenu
                )
                // Placed 20dp from the top and left edges of the box and drawn above the cover and
                // the avatar.
                StickitCircleBackButton(
                    onClick = popBack,
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 20.dp
                        )
                )
            }
            // The gap is one sixth of the avatar size: 84dp / 6 = 14dp.
            Spacer(modifier = Modifier.height(profileImageSize / 6))
            // Falls back to the unknown-user string when userData or its userName is null. The
            // elvis operator reads LocalContext only in that case.
            val userName = viewModel.userData.value?.userName ?: LocalContext.current.getString(
                R.string.unknown_user_name
            )
            // Uses the same start and end insets as the avatar so the name lines up under it. text
            // is the name being edited, while hint shows the stored name from userData.
            EditProfilePageUserNameView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = (getUserPageHorizontalPadding() + profileImageOffset.dp),
                        end = (getUserPageHorizontalPadding() + profileImageOffset.dp)
                    ),
                colorTheme = viewModel.colorTheme,
                redState = viewModel.userNameRed,
                text = viewModel.userName,
                setText = setUserName,
                onFocus = onFocusUserName,
                userNameUnsaved = viewModel.userNameUnsaved,
                saveUserName = saveUserName,
                showNameTicket = showNameTicket,
                nameTicketCount = viewModel.nameTicketCount,
                isCherrypicer = viewModel.cherrypicer,
                isCherryStyle = viewModel.usingCherryStyle,
                hint = userName,
                tag = ETestTagEditProfilePage.USER_NAME_TEXT_FIELD.tag
            )
            // Leaves a fixed 44dp under the name field at the end of the header.
            Spacer(modifier = Modifier.height(44.dp))
        }
    }
}

/**
 * Lower block: description, color theme and social links, stacked inside a column padded 20dp at
 * the sides and 16dp at the top.
 */
@Composable
internal fun EditUserBottomPhone(
    modifier: Modifier = Modifier,

    changeToPurchaseCherryStyle: () -> Unit,

    viewModel: EditProfileViewModelBase,

    setUserDescription: (String) -> Unit,
    setColorTheme: (EStickitColorTheme) -> Unit,

    setInstagramLink: (String) -> Unit,
    setTwitterLink: (String) -> Unit,
    setYoutubeLink: (String) -> Unit,
    setEtcLink: (String) -> Unit,
) {
    val defaultColor = EStickitColorTheme.default()
    CherrypicNewSurface(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 16.dp,
                    end = 20.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The description's text and error state come from the view model, and every change
            // goes back through setUserDescription.
            EditProfilePageUserDescriptionView(
                modifier = modifier
                    .fillMaxWidth(),
                redState = viewModel.userDescriptionRed,
                text = viewModel.userDescription,
                setText = setUserDescription,
                tag = ETestTagEditProfilePage.USER_INTRODUCTION_TEXT_FIELD.tag
            )
            Spacer(modifier = Modifier.height(42.dp))
            // The theme selector receives the cherry-style flag and the purchase callback along
            // with the current theme.
            EditProfilePageColorThemeSelectorView(
                modifier = Modifier
                    .fillMaxWidth(),
                usingCherryStyle = viewModel.usingCherryStyle,
                selectedColorTheme = viewModel.colorTheme,
                setColorTheme = setColorTheme,
                changeToPurchaseCherryStyle = changeToPurchaseCherryStyle
            )
            // This gap is 42dp, the same as the one above the theme selector. The handler below is
            // remembered with the four setters as keys, so the links view gets the same lambda
            // instance across recompositions until one of those setters changes.
            Spacer(modifier = Modifier.height(42.dp))
            // Routes each edited link to its own setter
            val linkChangeHandlerChanged = remember(
                setInstagramLink,
                setTwitterLink,
                setYoutubeLink,
                setEtcLink
            ) {
                {
                        // Receives the link type and its new text. Each enum entry has its own
                        // branch, so a new ETypeProfileSocialLink entry needs a branch here or its
                        // edits would reach no setter.
                        type: ETypeProfileSocialLink,
                        value: String,
                    ->
                    when (type) {
                        ETypeProfileSocialLink.INSTAGRAM -> setInstagramLink(
                            value
                        )

                        ETypeProfileSocialLink.TWITTER -> setTwitterLink(
                            value
                        )

                        ETypeProfileSocialLink.YOUTUBE -> setYoutubeLink(
                            value
                        )

                        ETypeProfileSocialLink.ETC -> setEtcLink(
                            value
                        )
                    }
                }
            }
            // Current link values come from the view model, and all edits return through the
            // single setLink handler, so this view never sees the four separate setters.
            EditProfilePageSocialLinksView(
                setLink = linkChangeHandlerChanged,
                colorTheme = viewModel.colorTheme,
                usingCherryStyle = viewModel.usingCherryStyle,
                instagramLink = viewModel.instagramLink,
                twitterLink = viewModel.twitterLink,
                youtubeLink = viewModel.youtubeLink,
                etcLink = viewModel.etcLink,
                changeToPurchaseCherryStyle = changeToPurchaseCherryStyle
            )
            // The column padding has no bottom edge, so this 67dp spacer supplies the only space
            // below the links.
            Spacer(modifier = Modifier.height(67.dp))
        }
    }
}
