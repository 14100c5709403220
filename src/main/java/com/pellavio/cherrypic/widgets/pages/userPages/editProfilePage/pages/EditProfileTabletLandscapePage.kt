/*
 * Builds the tablet-landscape profile editor out of composables. The page function stops early
 * when the view model has no user data; otherwise it stacks a header and a body inside surfaces.
 * The header layers the cover image, an avatar and a back button in one Box, with the name field
 * and save button underneath. The body puts the description and color-theme picker beside the
 * social link fields in a vertically scrolling row. The only state these composables keep is the
 * scroll position; the displayed data comes from EditProfileViewModelBase State fields, and every
 * edit goes back up through the caller's callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuProfileImage
import com.pellavio.cherrypic.data.test.uiTag.pages.editProfilePage.ETestTagEditProfilePage
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitCircleBackButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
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
 * 태블릿 가로 화면용 프로필 편집 페이지입니다.
 */
@Composable
fun EditProfileTabletLandscapePage(
    popBack: () -> Unit,
    viewModel: EditProfileViewModelBase,

    setColorTheme: (EStickitColorTheme) -> Unit,
    setUserName: (String) -> Unit,
    setUserDescription: (String) -> Unit,
    saveUserData: () -> Unit,
    setInstagramLink: (String) -> Unit,
    setTwitterLink: (String) -> Unit,
    setYoutubeLink: (String) -> Unit,
    setEtcLink: (String) -> Unit,
    setPurchaseCherryStyleVisibility: (Boolean) -> Unit,
    onFocusUserName: (Boolean) -> Unit,

    // 프로필 이미지 메뉴 관련 인자값들
    profileMenuVisibility: State<Boolean>,
    showProfileMenu: (Boolean) -> Unit,
    onClickProfileMenu: (EMenuProfileImage) -> Unit,

    // 커버 이미지 메뉴 관련 인자값들
    coverMenuVisibility: State<Boolean>,
    showCoverMenu: (Boolean) -> Unit,
    saveUserName: () -> Unit,
    showNameTicket: () -> Unit,
    onClickCoverMenu: (EMenuProfileImage) -> Unit,
) = CherrypicPageBase(
    route = "user/edit_user_profile",
) {
    // 유저 데이터가 없으면 return
    viewModel.userData.value ?: return@CherrypicPageBase

    Box {
        CherrypicNewSurface {
            Column {
                // The arguments are positional, so their order must follow EditUserTopTablet's
                // parameter list. saveUserData lands in submit and drives the Save button, while
                // saveUserName is a separate callback used only by the name view.
                EditUserTopTablet(
                    viewModel,
                    setUserName,
                    saveUserData,
                    popBack,
                    onFocusUserName,
                    profileMenuVisibility,
                    showProfileMenu,
                    onClickProfileMenu,
                    coverMenuVisibility,
                    showCoverMenu,
                    saveUserName,
                    showNameTicket,
                    onClickCoverMenu,
                )
                // Both the color-theme selector and the social links view use this one lambda, so
                // either of them opens the purchase screen by setting the same visibility flag to
                // true.
                EditUserBottomTablet(
                    viewModel = viewModel,
                    setUserDescription = setUserDescription,
                    setColorTheme = setColorTheme,
                    setInstagramLink = setInstagramLink,
                    setTwitterLink = setTwitterLink,
                    setYoutubeLink = setYoutubeLink,
                    setEtcLink = setEtcLink,
                    navigateToPurchaseCherryStylePage = { setPurchaseCherryStyleVisibility(true) },
                )
            }
        }
    }
}


@Composable
internal fun EditUserTopTablet(
    viewModel: EditProfileViewModelBase,

    setUserName: (String) -> Unit,
    submit: () -> Unit,
    popBack: () -> Unit,
    onFocusUserName: (Boolean) -> Unit,

    // 프로필 이미지 메뉴 관련 인자값들
    profileMenuVisibility: State<Boolean>,
    showProfileMenu: (Boolean) -> Unit,
    onClickProfileMenu: (EMenuProfileImage) -> Unit,

    // 커버 이미지 메뉴 관련 인자값들
    coverMenuVisibility: State<Boolean>,
    showCoverMenu: (Boolean) -> Unit,
    saveUserName: () -> Unit,
    showNameTicket: () -> Unit,
    onClickCoverMenu: (EMenuProfileImage) -> Unit,

    ) {
    // One size feeds three places: the avatar, the spacer that reserves room for it in the name
    // row, and the avatar's top offset. Change it only here so they stay in line.
    val profileViewSize = 84.dp

    CherrypicNewSurface(
        Modifier.fillMaxWidth()
    ) {
        Box {
            // Inside a Box, later children draw on top of earlier ones. This column comes first,
            // so the avatar and back button that follow overlay it.
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
            ) {
                EditProfilePageCoverView(
                    colorTheme = viewModel.colorTheme,
                    userData = viewModel.userData,
                    coverImage = viewModel.coverImage,
                    coverImageRemoved = viewModel.removeCoverImage,
                    menuVisibility = coverMenuVisibility,
                    showMenu = showCoverMenu,
                    onClickMenu = onClickCoverMenu
                )
                Spacer(Modifier.height(13.dp))
                // The row's start padding matches the avatar's start padding exactly. That lets
                // the 84dp spacer below sit directly under the overlaid avatar.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = (getUserPageHorizontalPadding() + 2f.dp),
                            end = (getUserPageHorizontalPadding() + 2f.dp),
                            bottom = 35.dp,
                        )
                ) {
                    // Together with the next spacer this reserves 84 + 16 = 100dp, so the name
                    // field begins just to the right of the avatar instead of underneath it.
                    Spacer(Modifier.width(profileViewSize))
                    Spacer(Modifier.width(16.dp))
                    // weight(1f) gives the name field whatever width is left after the 100dp of
                    // spacers, the 10dp gap and the Save button's own width.
                    Row(modifier = Modifier.weight(1f)) {
                        // The hint falls back to the unknown-user string when either userData or
                        // its userName is null. The page's early return already rules out null
                        // userData, but this composable can also be called from elsewhere.
                        EditProfilePageUserNameView(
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
                            hint = viewModel.userData.value?.userName
                                ?: LocalContext.current.getString(R.string.unknown_user_name),
                            tag = ETestTagEditProfilePage.USER_NAME_TEXT_FIELD.tag
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    // Reading colorTheme.value during composition means the button recomposes with
                    // the new style whenever the theme changes.
                    StickitButton(
                        modifier = Modifier,
                        style = stickitPrimaryStyleButton(viewModel.colorTheme.value),
                        testTag = ETestTagEditProfilePage.SUBMIT_BUTTON.tag,
                        onClick = { submit() },
                    ) {
                        Text(text = stringResource(R.string.save))
                    }
                }
            }
            // The top padding is 99dp minus half the avatar size, 99 - 84/2 = 57dp. That places
            // the avatar's vertical center 99dp below the top of the Box.
            EditProfilePageProfileView(
                modifier = Modifier
                    .padding(
                        start = (getUserPageHorizontalPadding() + 2f.dp),
                        top = (99.dp - profileViewSize / 2f),
                    )
                    .align(Alignment.TopStart)
                    .zIndex(1f),
                size = profileViewSize,
                colorTheme = viewModel.colorTheme,
                userData = viewModel.userData,
                userProfile = viewModel.profileImage,
                profileImageRemoved = viewModel.removeProfileImage,
                menuVisibility = profileMenuVisibility,
                showMenu = showProfileMenu,
                onClickMenu = onClickProfileMenu,
            )
            // Declared last, so it draws above the cover column at the top-start corner.
            StickitCircleBackButton(
                onClick = popBack,
                modifier = Modifier.padding(start = 20.dp, top = 20.dp)
            )
        }
    }
}


@Composable
internal fun EditUserBottomTablet(
    modifier: Modifier = Modifier,
    viewModel: EditProfileViewModelBase,
    setUserDescription: (String) -> Unit,
    setColorTheme: (EStickitColorTheme) -> Unit,
    setInstagramLink: (String) -> Unit,
    setTwitterLink: (String) -> Unit,
    setYoutubeLink: (String) -> Unit,
    setEtcLink: (String) -> Unit,
    navigateToPurchaseCherryStylePage: () -> Unit,
) {
    EStickitColorTheme.default()
    CherrypicNewSurface(
        Modifier
            .then(modifier),
    ) {
        val scrollState = rememberScrollState()
        // Padding is applied before verticalScroll, so the 46dp top inset and the 155dp side
        // insets stay outside the scrolling content. On a 1280dp-wide surface, each weighted
        // column gets (1280 - 310 - 60) / 2 = 455dp.
        Row(
            Modifier
                .padding(
                    top = 46.dp,
                    start = 155.dp,
                    end = 155.dp,
                )
                .verticalScroll(scrollState)
        ) {
            // Inside verticalScroll the height is unbounded. fillMaxHeight then leaves the column
            // at its content height, so the two columns can end at different heights.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
            ) {
                EditProfilePageUserDescriptionView(
                    modifier = modifier.fillMaxWidth(),
                    redState = viewModel.userDescriptionRed,
                    text = viewModel.userDescription,
                    setText = setUserDescription,
                    tag = ETestTagEditProfilePage.USER_INTRODUCTION_TEXT_FIELD.tag
                )
                Spacer(Modifier.height(56.dp))
                EditProfilePageColorThemeSelectorView(
                    modifier = Modifier.fillMaxWidth(),
                    usingCherryStyle = viewModel.usingCherryStyle,
                    selectedColorTheme = viewModel.colorTheme,
                    setColorTheme = setColorTheme,
                    changeToPurchaseCherryStyle = navigateToPurchaseCherryStylePage,
                )
                // Trailing space so the bottom of the left column can scroll clear of the lower
                // edge; the right column ends with a similar 50dp spacer.
                Spacer(Modifier.height(51.dp))
            }
            // Fixed 60dp gap between the two weighted columns, taken out of the width before the
            // weights split what remains.
            Spacer(Modifier.width(60.dp))
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
            ) {
                // The view reports each edit with its link type; SocialLinkSetter hands it to that link's setter.
                EditProfilePageSocialLinksView(
                    SocialLinkSetter(setInstagramLink, setTwitterLink, setYoutubeLink, setEtcLink),
                    colorTheme = viewModel.colorTheme,
                    usingCherryStyle = viewModel.usingCherryStyle,
                    instagramLink = viewModel.instagramLink,
                    twitterLink = viewModel.twitterLink,
                    youtubeLink = viewModel.youtubeLink,
                    etcLink = viewModel.etcLink,
                    changeToPurchaseCherryStyle = navigateToPurchaseCherryStylePage,
                )
                Spacer(Modifier.height(50.dp))
            }
        }
    }
}
