/*
 * Renders a folder bar for the user's post page: an icon button showing the selected post category
 * sits between caller-supplied left and right slots and toggles a dropdown of category choices.
 * The composable keeps no state of its own. The selection, the default view and the open flag come
 * in as Compose State objects, and every user action goes back out through setCategory, setOpen or
 * showPostTabSettingDialog. Because their .value is read during composition, the button icon, the
 * highlights and the menu contents follow the caller's changes to those States.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePost
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPrivate
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.enumData.menu.category.getIconRes
import com.pellavio.cherrypic.data.enumData.menu.category.other
import com.pellavio.cherrypic.data.enumData.menu.category.getTextRes
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_400
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

/**
 * Callers must hold the three States and update them in the matching callbacks; passing a callback
 * that ignores its argument leaves the bar unchanged after a tap.
 */
@Composable
fun MyPagePostFolderBarBase(
    modifier: Modifier,
    selectedCategory: State<ECategoryMyPagePost>,
    setCategory: (ECategoryMyPagePost) -> Unit,
    defaultPostView: State<ECategoryMyPagePostPublic>,
    showPostTabSettingDialog: () -> Unit,
    isUsingCherryStyle: Boolean,
    isOpen: State<Boolean>,
    setOpen: (Boolean) -> Unit,
    leftContent: @Composable RowScope.() -> Unit = {},
    rightContent: @Composable RowScope.() -> Unit = {}
) {
    // Children are laid out left to right in this order: leftContent, the button with its menu,
    // then rightContent.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        leftContent()
        // The Box groups the button and its dropdown under one parent, so the menu is placed
        // relative to the button rather than to the whole row.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The surface gets colorManager.color200 as its background only while isOpen is true;
            // otherwise it passes null.
            CherrypicNewSurface(
                shape = RoundedCornerShape(4.dp),
                backgroundColor = if (isOpen.value) colorManager.color200 else null
            ) {
                // The icon comes from selectedCategory, so picking a menu entry changes it. The
                // click flips the open flag: if isOpen is false it calls setOpen(true), and if it
                // is true it calls setOpen(false).
                CherrypicNewIconButton(
                    iconRes = selectedCategory.value.getIconRes(),
                    onClick = { setOpen(!isOpen.value) },
                    iconSize = 24.dp,
                    size = 40.dp,
                    tintColor = colorManager.color800
                )
            }
            // Menu entries: the default view, the other public view, statistics and, in cherry style, the default-view setting
            CherrypicNewNewDropdownMenu(
                expanded = isOpen,
                onDismissRequest = { setOpen(false) }
            ) {
                Column {
                    // The first row always shows the current default public view, so which
                    // category appears on top depends on defaultPostView.
                    defaultPostView.value.let {
                        Row(
                            modifier = Modifier
                                .padding(start = 2.dp, end = 10.dp)
                                .cherrypicClickable {
                                    // A tap here only reports the category. It does not call
                                    // setOpen, so the menu closes only if the caller's setCategory
                                    // closes it.
                                    setCategory(it)
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Highlighting is decided by equality with the selection. For example,
                            // if selectedCategory holds the same value as this row's category, the
                            // icon uses colorManager.transparentButtonFGColor; otherwise it uses
                            // STICKIT_GRAY30.
                            CherrypicNewIcon(
                                it.getIconRes(),
                                iconSize = 24.dp,
                                size = 40.dp,
                                tintColor = if (selectedCategory.value == it) colorManager.transparentButtonFGColor else STICKIT_GRAY30
                            )
                            StickitText(
                                textResId = it.getTextRes(),
                                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(700), TextAlign.Start),
                                textColor = if (selectedCategory.value == it) colorManager.color800 else CHERRYPIC_GRAY_400
                            )
                        }
                    }
                    // The second entry is computed by other() from the current default view on
                    // every recomposition, so a change to defaultPostView updates both of the
                    // first two rows at once.
                    other(defaultPostView.value).let {
                        Row(
                            modifier = Modifier
                                .padding(start = 2.dp, end = 10.dp)
                                .cherrypicClickable {
                                    // The value passed to setCategory is the one other() returned,
                                    // the same value compared against the selection below.
                                    setCategory(it)
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CherrypicNewIcon(
                                it.getIconRes(),
                                iconSize = 24.dp,
                                size = 40.dp,
                                tintColor = if (selectedCategory.value == it) colorManager.transparentButtonFGColor else STICKIT_GRAY30
                            )
                            StickitText(
                                textResId = it.getTextRes(),
                                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(700), TextAlign.Start),
                                textColor = if (selectedCategory.value == it) colorManager.color800 else CHERRYPIC_GRAY_400
                            )
                        }
                    }

                    // The statistics entry is fixed and does not depend on defaultPostView; it is
                    // typed as ECategoryMyPagePostPrivate but still goes through the same
                    // setCategory.
                    ECategoryMyPagePostPrivate.STATISTIC.let {
                        Row(
                            modifier = Modifier
                                .padding(start = 2.dp, end = 10.dp)
                                .cherrypicClickable {
                                    setCategory(it)
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CherrypicNewIcon(
                                it.getIconRes(),
                                iconSize = 24.dp,
                                size = 40.dp,
                                tintColor = if (selectedCategory.value == it) colorManager.transparentButtonFGColor else STICKIT_GRAY30
                            )
                            // The text of this row uses transparentButtonFGColor when selected and
                            // STICKIT_GRAY30 when not, unlike the color800 and CHERRYPIC_GRAY_400
                            // pair on the two rows above.
                            StickitText(
                                textResId = it.getTextRes(),
                                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(700), TextAlign.Start),
                                textColor = if (selectedCategory.value == it) colorManager.transparentButtonFGColor else STICKIT_GRAY30
                            )
                        }
                    }
                    // This row appears only when isUsingCherryStyle is true. It opens the dialog
                    // through showPostTabSettingDialog instead of choosing a category, so it is
                    // never highlighted.
                    if (isUsingCherryStyle) {
                        Row(
                            modifier = Modifier
                                .padding(start = 2.dp, end = 10.dp)
                                .cherrypicClickable {
                                    showPostTabSettingDialog()
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon resource is taken from the anse.yeeun.stickit.ui R class,
                            // not the app's own R, and its tint is always STICKIT_GRAY30.
                            CherrypicNewIcon(
                                anse.yeeun.stickit.ui.R.drawable.post_page_change_icon,
                                iconSize = 24.dp,
                                size = 40.dp,
                                tintColor = STICKIT_GRAY30
                            )
                            StickitText(
                                textResId = R.string.my_page_folder_bar_edit_post_default_view,
                                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(700), TextAlign.Start),
                                textColor = STICKIT_GRAY30
                            )
                        }
                    }
                }
            }
        }
        // rightContent is placed after the Box in the same Row, so it shares the row's vertical
        // centering with leftContent.
        rightContent()
    }
}
