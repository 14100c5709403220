/*
 * Draws the tablet folder bar of a user page by filling two slots of UserPageFolderBarBase: a row
 * of category icon buttons and a lazy list of folders. The current category, selected folder and
 * folder list are read from the view model. Changes go out only through the setCategory and
 * selectFolderId callbacks, so the caller decides how state is updated. Reading these Compose
 * state values during composition lets the bar recompose when they change.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost
import com.pellavio.cherrypic.data.enumData.category.getIconRes
import com.pellavio.cherrypic.data.enumData.category.other
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarBase
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase

/**
 * colorTheme defaults to the color manager's current stickit theme and is used only to tint the
 * selected category button.
 */
@Composable
fun UserPageFolderBarTablet(
    modifier: Modifier = Modifier,
    viewModel: UserPageViewModelBase,
    selectFolderId: (Long?) -> Unit,
    subscribed: Boolean,
    setCategory: (ECategoryUserPagePost) -> Unit,
    tag: String,
    colorTheme: EStickitColorTheme = getColorManager().stickitTheme.value,
    defaultPostView : ECategoryUserPagePost? = null
) {
    UserPageFolderBarBase(
        modifier = Modifier.then(modifier),
        tag = tag,
        barMenuComposable = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                    // The row stays empty unless subscribed is true and defaultPostView is
                    // non-null.
                    if (subscribed) {
                        // The first button shows defaultPostView itself. It gets color800 when
                        // that value equals viewModel.postCategory.value, and null otherwise.
                        defaultPostView?.let {
                            CherrypicNewIconButton(
                                iconRes = getIconRes(it),
                                iconSize = 24.dp,
                                size = 40.dp,
                                onClick = { setCategory(it) },
                                tintColor = if (viewModel.postCategory.value == it) colorTheme.color800 else null
                            )
                        }
                        // The second button shows other(defaultPostView) and is left out when that
                        // result is null. When postCategory equals other(defaultPostView), only
                        // this button is tinted, so at most one of the two is highlighted.
                        defaultPostView?.let { other(it) }?.let {
                            CherrypicNewIconButton(
                                iconRes = getIconRes(it),
                                iconSize = 24.dp,
                                size = 40.dp,
                                onClick = { setCategory(it) },
                                tintColor = if (viewModel.postCategory.value == it) colorTheme.color800 else null
                            )
                        }
                    }
                }
        },
        folderListComposable = {
            item {
                // The "all" entry has id null and is selected when selectedFolderId is null. The
                // folder entries that follow are keyed by folderId!!, so every folder in
                // postFolderList needs a non-null id, or composition throws. Each folder entry
                // passes its own id to selectFolderId.
                UserPageFolderBarItem(
                    modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM_ALL.tag"),
                    name = stringResource(R.string.my_page_folder_name_all),
                    id = null,
                    isSelected = viewModel.selectedFolderId == null,
                    onSelectFolder = { selectFolderId(null) }
                )
            }
            items(
                viewModel.postFolderList,
                key = { value -> value.folderId!! }) { value ->
                UserPageFolderBarItem(
                    modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM.tag"),
                    name = value.folderName,
                    id = value.folderId,
                    isSelected = viewModel.selectedFolderId == value.folderId,
                    onSelectFolder = { selectFolderId(it) }
                )
            }
        }
    )

}
