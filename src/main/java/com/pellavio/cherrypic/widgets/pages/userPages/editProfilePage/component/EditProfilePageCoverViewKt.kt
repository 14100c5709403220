/*
 * Renders the edit-profile cover banner with an overflow button that opens a dropdown of
 * profile-image actions. The displayed cover is resolved from three states: a removal flag, a
 * newly picked image and the user's stored cover. Menu visibility is owned by the caller; this
 * view only reads menuVisibility and asks for changes through showMenu. The chosen menu entry is
 * handed to onClickMenu without further handling.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuProfileImage
import com.pellavio.cherrypic.data.enumData.menu.MenuItem
import com.pellavio.cherrypic.data.test.uiTag.pages.editProfilePage.ETestTagEditProfilePage
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitCircleButton
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.UserCoverImageView

@Composable
fun EditProfilePageCoverView(
    modifier: Modifier = Modifier,
    colorTheme: State<EStickitColorTheme>,
    userData: State<MyUserValue?>,
    coverImage: State<Any?>,
    coverImageRemoved: State<Boolean>,
    menuVisibility: State<Boolean>,
    showMenu: (Boolean) -> Unit,
    onClickMenu: (EMenuProfileImage) -> Unit
) {
    // Keying remember on all three inputs rebuilds the derived state whenever any of them changes.
    // Example: removed=false, picked=null, stored cover present gives the stored cover;
    // removed=true gives null even if an image was picked.
    val cover = remember(coverImageRemoved.value, coverImage.value, userData.value?.coverImage) {
        derivedStateOf {
            if (coverImageRemoved.value) {
                null // 삭제된 경우에는 무조건 null 반환
            } else {
                coverImage.value ?: userData.value?.coverImage // coverImageRemoved가 false일 때만 동작
            }
        }
    }

    // A null cover is passed straight through, so the banner must render without an image.
    UserCoverImageView(
        userCoverImage = cover.value,
        colorTheme = colorTheme.value,
        height = 120.dp
    ) {
        Box(
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            // The menu is toggled only when the button callback passes true; a false value leaves
            // visibility unchanged.
            StickitCircleButton(
                modifier = Modifier
                    .padding(end = 20.dp),
                onClick = {
                    if (it) showMenu(!menuVisibility.value)
                },
                tag = ETestTagEditProfilePage.COVER_EDIT_BUTTON.tag,
            ) {
                Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
            }

            CherrypicNewNewDropdownMenu(
                expanded = menuVisibility,
                onDismissRequest = { showMenu(false) }
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    EMenuProfileImage
                        .values()
                        .forEach {
                            // Every entry except DELETE is always listed. DELETE needs something
                            // to delete: either a picked image, or a stored cover not marked
                            // removed. A picked image keeps DELETE visible even while the removed
                            // flag is set.
                            val isVisible =
                                if (it != EMenuProfileImage.DELETE)
                                    true
                                else
                                    (!coverImageRemoved.value && userData.value?.coverImage != null) || coverImage.value != null
                            if (isVisible) it.MenuItem(
                                onClick = onClickMenu,
                                colorTheme = colorTheme.value,
                            )
                        }
                }
            }
        }
    }
}
