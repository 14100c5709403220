/*
 * Builds the tablet folder bar for the user's own post page by filling the three slots of
 * UserPageFolderBarBase: folder add and edit buttons, a bar menu, and a lazy folder list. The bar
 * menu toggles select mode, shows a button for the default post view and one for the value that
 * other() gives for it, an optional swap button, and a statistics button. Category and folder
 * choices go to MyPostViewModel, whose category and selectedFolderId state decide which button or
 * folder is highlighted. The caller owns select mode and the default post view, passing each as
 * State plus a setter lambda.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPrivate
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.enumData.menu.category.getIconRes
import com.pellavio.cherrypic.data.enumData.menu.category.other
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPageFolderBar
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarBase
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

/**
 * selectMode and defaultPostView arrive as State and are read inside the slot lambdas, so the bar
 * recomposes when the caller changes them; changes go back only through setSelectMode and
 * setDefaultPostView.
 */
@Composable
fun MyPagePostFolderBarTablet(
    modifier: Modifier = Modifier,
    postViewModel: MyPostViewModel,
    selectMode: State<Boolean>,
    setSelectMode: (Boolean) -> Unit,
    showEditFolderDialog: () -> Unit,
    showAddFolderDialog: () -> Unit,
    usingCherryStyle: Boolean,
    defaultPostView: State<ECategoryMyPagePostPublic>,
    setDefaultPostView: (ECategoryMyPagePostPublic) -> Unit,
    tag: String
) {
    // Supplies color800, the circle background that marks the active category button.
    val colorManager = getColorManager()

    // The select mode toggle clears every selection through selectAllItems(false) before flipping
    // the mode, so selections never carry over between entering and leaving select mode.
    UserPageFolderBarBase(
        modifier = Modifier.then(modifier),
        tag = tag,
        folderEditMenuComposable = {
            // add folder
            AddFolderButton(
                onClick = showAddFolderDialog,
                tag = ETestTagMyPageFolderBar.ADD_FOLDER_BUTTON.tag
            )
            Spacer(modifier = Modifier.width(10.dp))
            // edit folder
            EditFolderButton(
                onClick = showEditFolderDialog,
                tag = ETestTagMyPageFolderBar.EDIT_FOLDER_BUTTON.tag,
            )
            Spacer(modifier = Modifier.width(13.dp))
        },
        barMenuComposable = {
            // select mode toggle
            SelectModeButton(
                selectMode = selectMode.value,
                onClick = {
                    // reset
                    postViewModel.selectAllItems(false)
                    setSelectMode(!selectMode.value)
                },
                tag = ETestTagMyPageFolderBar.EDIT_MODE_START_BUTTON.tag
            )
            Spacer(modifier = Modifier.width(21.dp))
            Divider(
                modifier = Modifier
                    .width(2.dp)
                    .height(18.dp),
                color = STICKIT_GRAY90
            )
            Spacer(modifier = Modifier.width(21.dp))

            // first page view button
            defaultPostView.value.let {
                // Tapping this button sets the view model category to the current default post
                // view.
                CherrypicNewIconButton(
                    iconRes = it.getIconRes(),
                    iconSize = 24.dp,
                    size = 40.dp,
                    onClick = {
                        postViewModel.setCategory(it)
                    },
                    modifier = Modifier.background(if (postViewModel.category.value == it) {
                        // The highlight is shown only while the view model category equals this
                        // button's value. STATISTIC belongs to a different enum class, so after
                        // the statistics button is used neither view button is highlighted.
                        colorManager.color800
                    } else { Color.Transparent }, CircleShape),
                )
            }

            val secondPageView = defaultPostView.value.other()
            // second page view button
            secondPageView.let {
                // condition: usingCherryStyle
                if (usingCherryStyle) {
                    // switches the default page view
                    CherrypicNewIconButton(
                        iconRes = anse.yeeun.stickit.ui.R.drawable.post_page_change_icon,
                        iconSize = 24.dp,
                        size = 40.dp,
                        onClick = {
                            setDefaultPostView(it)
                        },
                    )
                }
                // Shows the category that other() returns for the default view. Under
                // usingCherryStyle, the swap button before it passes this same value to
                // setDefaultPostView, so on the next recomposition the first button shows this
                // value.
                CherrypicNewIconButton(
                    iconRes = it.getIconRes(),
                    iconSize = 24.dp,
                    size = 40.dp,
                    onClick = {
                        postViewModel.setCategory(it)
                    },
                    modifier = Modifier.background(if (postViewModel.category.value == it) {
                        // Uses the same equality check as the first button, comparing against
                        // other() of the current default.
                        colorManager.color800
                    } else { Color.Transparent }, CircleShape),
                )
            }

            // statisticView
            CherrypicNewIconButton(
                iconRes = anse.yeeun.stickit.ui.R.drawable.post_page_stats_icon,
                iconSize = 24.dp,
                size = 40.dp,
                onClick = {
                    postViewModel.setCategory(ECategoryMyPagePostPrivate.STATISTIC)
                },
            )
        },
        folderListComposable = {
            // all item
            item {
                // onError and onDisconnected are composable calls, so they are made here in the
                // item scope and captured, because the onClick lambda cannot call them.
                val onError = cherrypicOnError()
                // Forwarded with onError to setSelectedFolderId, which needs both handlers for its
                // failure paths.
                val onDisconnected = cherrypicOnDisconnected()
                // The All entry has a null id and is selected while selectedFolderId is null. Its
                // click forwards the item's id argument as folderId, so choosing All returns the
                // selection to the null state.
                UserPageFolderBarItem(
                    modifier = Modifier.cherrypicTag(tag = "FOLDER_BAR_ITEM_ALL.tag"),
                    name = stringResource(id = R.string.my_page_folder_name_all),
                    id = null,
                    isSelected = postViewModel.selectedFolderId.value == null,
                    onClick = {
                        postViewModel.setSelectedFolderId(
                            folderId = it,
                            onError = onError,
                            onDisconnected = onDisconnected
                        )
                    }
                )
            }

            // folder items
            items(
                items = postViewModel.folderList,
                key = { it.folderId!! },
            ) { folder ->
                val onError = cherrypicOnError()
                // Each folder item obtains its own handlers in its item scope. The list is keyed
                // by folderId, and lazy list keys must be unique, so two folders with the same id
                // cannot both be listed.
                val onDisconnected = cherrypicOnDisconnected()
                // A folder is highlighted when its id equals selectedFolderId. Unlike the All
                // entry, its click also calls setItemFocused(null), which clears any focused item
                // after the folder changes.
                UserPageFolderBarItem(
                    modifier = Modifier.cherrypicTag(tag = "FOLDER_BAR_ITEM.tag"),
                    name = folder.folderName,
                    id = folder.folderId,
                    isSelected = postViewModel.selectedFolderId.value == folder.folderId,
                    onClick = {
                        postViewModel.setSelectedFolderId(
                            folderId = it,
                            onError = onError,
                            onDisconnected = onDisconnected
                        )
                        postViewModel.setItemFocused(null)
                    }
                )
            }
        }
    )
}
