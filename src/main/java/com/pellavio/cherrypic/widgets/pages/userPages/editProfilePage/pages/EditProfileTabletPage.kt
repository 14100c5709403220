/*
 * Builds the tablet portrait edit-profile screen, which shows nothing until the view model's
 * userData is non-null and then stacks a top section above a bottom section. The top section holds
 * the cover, the user name field, an overlapping profile image and a back button; the bottom
 * section holds the description, the social links and the colour theme selector. Every value shown
 * is read from EditProfileViewModelBase, while every edit leaves through a callback supplied by
 * the caller, so these composables never write to the view model themselves. Menu visibility
 * arrives as State objects owned by the caller, and the show and click callbacks for each menu
 * travel alongside them.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuProfileImage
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
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.userPageHorizontalPadding

/**
 * Most callbacks are passed unchanged to one of the two sections. The exception is
 * setPurchaseCherryStyleVisibility, which is wrapped into a no-argument lambda that always passes
 * true.
 */
@Composable
fun EditProfileTabletPortraitPage(
    popBack: () -> Unit,
    viewModel: EditProfileViewModelBase,
    setColorTheme: (EStickitColorTheme) -> Unit,
    setUserName: (textFieldValue: String) -> Unit,
    setUserDescription: (userDescription: String) -> Unit,
    saveUserData: () -> Unit,
    setInstagramLink: (link: String) -> Unit,
    setTwitterLink: (link: String) -> Unit,
    setYoutubeLink: (link: String) -> Unit,
    setEtcLink: (link: String) -> Unit,
    setPurchaseCherryStyleVisibility: (Boolean) -> Unit,
    onFocusUserName: (isFocus: Boolean) -> Unit,
    profileMenuVisibility: State<Boolean>,
    showProfileMenu: (isVisible: Boolean) -> Unit,
    onClickProfileMenu: (menu: EMenuProfileImage) -> Unit,
    coverMenuVisibility: State<Boolean>,
    showCoverMenu: (isVisible: Boolean) -> Unit,
    onClickCoverMenu: (menu: EMenuProfileImage) -> Unit,
    saveUserName: () -> Unit,
    showNameTicket: () -> Unit,
) {
    CherrypicPageBase(startRoute = "user/edit_user_profile") {
        // Nothing to edit until the user data has been loaded
        if (viewModel.userData.value == null) {
            // The labelled return ends only this content lambda, not the enclosing function, so
            // the page base is still composed but gets no content.
            return@CherrypicPageBase
        }

        Box() {
            // The outer surface wraps the whole page column, and each section also brings its own
            // CherrypicNewSurface.
            CherrypicNewSurface(
                content = {
                    Column {
                        // The top section gets only the name, profile image and cover callbacks;
                        // the description, link and theme callbacks go to the bottom section
                        // instead.
                        EditUserTopPortraitTablet(
                            viewModel = viewModel,
                            setUserName = setUserName,
                            popBack = popBack,
                            onFocusUserName = onFocusUserName,
                            profileMenuVisibility = profileMenuVisibility,
                            showProfileMenu = showProfileMenu,
                            onClickProfileMenu = onClickProfileMenu,
                            coverMenuVisibility = coverMenuVisibility,
                            showCoverMenu = showCoverMenu,
                            saveUserName = saveUserName,
                            showNameTicket = showNameTicket,
                            onClickCoverMenu = onClickCoverMenu
                        )

                        // Both the social links view and the theme selector use this one
                        // navigation lambda, so either of them opens the purchase flow the same
                        // way.
                        EditUserBottomPortraitTablet(
                            viewModel = viewModel,
                            setUserDescription = setUserDescription,
                            setColorTheme = setColorTheme,
                            setInstagramLink = setInstagramLink,
                            setTwitterLink = setTwitterLink,
                            setYoutubeLink = setYoutubeLink,
                            setEtcLink = setEtcLink,
                            navigateToPurchaseCherryStylePage = { setPurchaseCherryStyleVisibility(true) }
                        )
                    }
                }
            )
        }
    }
}

/**
 * The Box lets the profile image and back button be laid over the cover and name column instead of
 * taking space in it. Among the three children, the Column is declared first and sits underneath
 * the later ones.
 */
@Composable
internal fun EditUserTopPortraitTablet(
    viewModel: EditProfileViewModelBase,
    setUserName: (textFieldValue: String) -> Unit,
    popBack: () -> Unit,
    onFocusUserName: (isFocus: Boolean) -> Unit,
    profileMenuVisibility: State<Boolean>,
    showProfileMenu: (isVisible: Boolean) -> Unit,
    onClickProfileMenu: (menu: EMenuProfileImage) -> Unit,
    coverMenuVisibility: State<Boolean>,
    showCoverMenu: (isVisible: Boolean) -> Unit,
    saveUserName: () -> Unit,
    showNameTicket: () -> Unit,
    onClickCoverMenu: (menu: EMenuProfileImage) -> Unit
) {
    // This one size sets the profile image's size, its vertical offset and the width of the spacer
    // that reserves room for it in the name row. Changing it here keeps those three consistent.
    val profileViewSize = 84.dp

    CherrypicNewSurface(
        modifier = Modifier.fillMaxWidth(),
        content = {
            Box {
                Column(
                    modifier = Modifier.align(Alignment.TopCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The cover view receives both the newly picked coverImage and the
                    // removeCoverImage flag alongside userData, so it can show a pending change as
                    // well as the saved data.
                    EditProfilePageCoverView(
                        colorTheme = viewModel.colorTheme,
                        userData = viewModel.userData,
                        coverImage = viewModel.coverImage,
                        coverImageRemoved = viewModel.removeCoverImage,
                        menuVisibility = coverMenuVisibility,
                        showMenu = showCoverMenu,
                        onClickMenu = onClickCoverMenu
                    )

                    Spacer(modifier = Modifier.height(13.dp))

                    // The start padding matches the profile view's start padding
                    // (userPageHorizontalPadding + 2.dp). The name field therefore starts 84 + 16
                    // = 100.dp to the right of the profile image's left edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = userPageHorizontalPadding + 2.dp,
                                end = userPageHorizontalPadding + 2.dp,
                                bottom = 35.dp
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Leaves room for the profile image drawn over the row
                        Spacer(modifier = Modifier.width(profileViewSize))
                        // This is the horizontal gap between the profile image and the name field.
                        Spacer(modifier = Modifier.width(16.dp))

                        // The name field is given the unsaved flag, the save callback, the name
                        // ticket count and the ticket callback, so saving and ticket use are
                        // handled inside this view through those callbacks.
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
                }

                // The profile image is positioned from the Box's top-start corner rather than
                // flowing in the column. Its top padding is 99.dp - 84.dp / 2 = 57.dp, which puts
                // its vertical centre 99.dp below the top of the Box. zIndex(1f) raises it above
                // its siblings.
                EditProfilePageProfileView(
                    modifier = Modifier
                        .padding(
                            start = userPageHorizontalPadding + 2.dp,
                            top = 99.dp - profileViewSize / 2,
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
                    onClickMenu = onClickProfileMenu
                )

                // The back button is declared after the column, so it is drawn over the cover at a
                // fixed 20.dp/16.dp offset from the top-start corner.
                StickitCircleBackButton(
                    onBackClick = popBack,
                    modifier = Modifier.padding(start = 20.dp, top = 16.dp)
                )
            }
        }
    )

}

/**
 * The caller's modifier is applied to this section's surface. It is also the base for the
 * description field's modifier, to which fillMaxWidth is added.
 */
@Composable
private fun EditUserBottomPortraitTablet(
    modifier: Modifier = Modifier,
    viewModel: EditProfileViewModelBase,
    setUserDescription: (userDescription: String) -> Unit,
    setColorTheme: (EStickitColorTheme) -> Unit,
    setInstagramLink: (link: String) -> Unit,
    setTwitterLink: (link: String) -> Unit,
    setYoutubeLink: (link: String) -> Unit,
    setEtcLink: (link: String) -> Unit,
    navigateToPurchaseCherryStylePage: () -> Unit
) {
    // The content is inset 173.dp on each side, and the top inset works out to 48 - 2 = 46.dp.
    CherrypicNewSurface(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier.padding(
                    start = 173.dp,
                    end = 173.dp,
                    top = 48.dp - 2.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The description field mirrors the name field's pattern: it shows
                // viewModel.userDescription, reports edits through setUserDescription and takes
                // its error colouring from userDescriptionRed.
                EditProfilePageUserDescriptionView(
                    modifier = modifier.fillMaxWidth(),
                    redState = viewModel.userDescriptionRed,
                    text = viewModel.userDescription,
                    setText = setUserDescription,
                    tag = ETestTagEditProfilePage.USER_INTRODUCTION_TEXT_FIELD.tag
                )

                Spacer(modifier = Modifier.height(44.dp))

                // Each edited link goes to its platform's setter (SocialLinkSetter), remembered so the
                // social links view gets the same handler across recompositions.
                EditProfilePageSocialLinksView(
                    remember(setInstagramLink, setTwitterLink, setYoutubeLink, setEtcLink) {
                        // The remember keys are the four setters. If the caller passes a different
                        // instance of any of them, a new SocialLinkSetter is built; otherwise the
                        // cached one is reused.
                        SocialLinkSetter(setInstagramLink, setTwitterLink, setYoutubeLink, setEtcLink)
                    },
                    colorTheme = viewModel.colorTheme,
                    usingCherryStyle = viewModel.usingCherryStyle,
                    instagramLink = viewModel.instagramLink,
                    twitterLink = viewModel.twitterLink,
                    youtubeLink = viewModel.youtubeLink,
                    etcLink = viewModel.etcLink,
                    changeToPurchaseCherryStyle = navigateToPurchaseCherryStylePage
                )

                Spacer(modifier = Modifier.height(50.dp))

                // The selected theme comes from viewModel.colorTheme, and a new choice goes out
                // through setColorTheme. This is the same colour theme value that the cover,
                // profile and name views are drawn with.
                EditProfilePageColorThemeSelectorView(
                    modifier = Modifier.fillMaxWidth(),
                    usingCherryStyle = viewModel.usingCherryStyle,
                    selectedColorTheme = viewModel.colorTheme,
                    setColorTheme = setColorTheme,
                    changeToPurchaseCherryStyle = navigateToPurchaseCherryStylePage
                )

                // This trailing spacer leaves 50.dp of empty space below the selector at the
                // bottom of the page.
                Spacer(modifier = Modifier.height(50.dp))
            }
        }
    )
}
