/*
 * Draws the circular profile picture on the edit-profile page, covers it with a translucent gray
 * overlay and a camera icon, and attaches a dropdown of profile-image actions. Tapping the picture
 * calls showMenu(true), and dismissing the menu calls showMenu(false). The caller owns
 * menuVisibility and must update it from these callbacks. The picture shown and the Delete item's
 * enabled flag come from the same three states: a newly picked image, the removed flag and the
 * stored thumbnail.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuProfileImage
import com.pellavio.cherrypic.data.enumData.menu.MenuItem
import com.pellavio.cherrypic.data.test.uiTag.pages.editProfilePage.ETestTagEditProfilePage
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
fun EditProfilePageProfileView(
    modifier: Modifier,
    size: Dp,
    colorTheme: State<EStickitColorTheme>,
    userData: State<MyUserValue?>,
    userProfile: State<Any?>,
    profileImageRemoved: State<Boolean>,
    menuVisibility: State<Boolean>,
    showMenu: (Boolean) -> Unit,
    onClickMenu: (EMenuProfileImage) -> Unit
) {
    // The caller's modifier is applied first, and the width is then kept at 104dp or more even
    // when size is smaller.
    Box(
        modifier = Modifier
            .then(modifier)
            .widthIn(min = 104.dp)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .cherrypicClickable { showMenu(true) },
        ) {
            // A newly picked image wins. Without one, the removed flag forces null; otherwise the
            // stored thumbnail is used. For example, with removed=true and nothing picked, the
            // profile gets null even if a thumbnail exists.
            StickitUserProfile(
                profile = userProfile.value ?: if (profileImageRemoved.value) null else userData.value?.userProfileThumbnail,
                size = size,
            )

            // Box stacks its children in order, so this same-size circle is drawn over the
            // picture, and the icon below is drawn over both.
            CherrypicNewSurface(modifier = Modifier.size(size), shape = CircleShape, color = STICKIT_GRAY30.copy(0.7f)) {}

            CherrypicNewIcon(
                painter = R.drawable.profile_edit_camera_icon,
                modifier = Modifier
                    .align(Alignment.Center)
                    .cherrypicTag(ETestTagEditProfilePage.PROFILE_EDIT_BUTTON.tag),
                width = 24.dp,
                height = 24.dp
            )
        }

        CherrypicNewNewDropdownMenu(
            expanded = menuVisibility,
            onDismissRequest = { showMenu(false) },
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Every enum entry becomes a menu item in declaration order, so adding an entry
                // adds an item here.
                EMenuProfileImage.values().forEach { menu ->

                    // Delete is only offered when there is an existing or newly picked profile image
                    val menuEnable = when (menu) {
                        // This mirrors the picture logic above. A picked image always enables
                        // Delete. Otherwise, removed=false with a thumbnail enables it, while
                        // removed=true or a null thumbnail disables it.
                        EMenuProfileImage.DELETE -> (!profileImageRemoved.value && userData.value?.userProfileThumbnail != null) || userProfile.value != null
                        else -> true
                    }

                    menu.MenuItem(onClick = onClickMenu, colorTheme = colorTheme.value, enabled = menuEnable)
                }
            }
        }
    }
}
