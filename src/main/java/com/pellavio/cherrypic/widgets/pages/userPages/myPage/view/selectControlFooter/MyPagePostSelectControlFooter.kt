/*
 * Renders the action controls shown while posts are selected on the user's own page, reading and
 * changing the selection through MyPostViewModel. In cherry style with no folder selected, it
 * first offers pinning or unpinning, chosen by isFixedPostSelected. It always offers a move action
 * that opens a dropdown of every folder except the current one. Picking a folder there closes the
 * dropdown and asks the view model to move the selected posts. Every view model call reports
 * through the two handlers built at the top.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.selectControlFooter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter.FocusFolderItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter.MyPageSelectControlFooterMenu
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

@Composable
fun MyPagePostSelectControlFooter(
    viewModel: MyPostViewModel,
    mobileMode: Boolean,
) {

    // Created once per composition and passed to each view model call below.
    val onError = cherrypicOnError()

    val onDisconnected = cherrypicOnDisconnected()

    // A null selectedFolderId marks the top-level view, the only place pin actions appear.
    if (viewModel.isCherryStyle && viewModel.selectedFolderId.value == null) {
        if (viewModel.isFixedPostSelected) {
            MyPageSelectControlFooterMenu(
                R.string.my_page_select_action_pin_off,
                { viewModel.deletePostPin(onError, onDisconnected) },
                enabled = viewModel.selectedItemList.size == 1,
                tag = "SELECT_ACTION_SNACK_BAR_MENU_MOVE.tag"
            )
        } else {
            // Read here during composition because the onDisabled lambda runs later, outside a
            // composable, and needs the context to resolve its message.
            val context = LocalContext.current

            MyPageSelectControlFooterMenu(
                if (mobileMode) R.string.my_page_select_action_pin_mobile else R.string.my_page_select_action_pin,
                {
                    viewModel.createPostPin(onError, onDisconnected)
                },
                onDisabled = {
                    if (viewModel.selectedItemList.isNotEmpty()) {
                        // Since enabled needs exactly one item, this fires only with two or more
                        // selected; tapping with nothing selected stays silent.
                        onError(
                            context.getString(R.string.my_page_post_action_pin_not_available)
                        )
                    }
                },
                enabled = viewModel.selectedItemList.size == 1,
                tag = "SELECT_ACTION_SNACK_BAR_MENU_MOVE.tag"
            )
        }
    }

    Box(
        contentAlignment = Alignment.TopStart
    ) {

        // rememberSaveable keeps the open state across configuration changes such as rotation.
        var expandFolderSelectDropdownMenu by rememberSaveable {
            mutableStateOf(false)
        }

        // Because && binds tighter than ||, enabling needs a selection plus either two or more
        // folders, or any folder at top level; with one folder while inside it, 1 > 1 fails and
        // the id is non-null, so the dropdown would be empty.
        MyPageSelectControlFooterMenu(
            R.string.my_page_select_action_move,
            { expandFolderSelectDropdownMenu = true },
            enabled = viewModel.selectedItemList.isNotEmpty() && (viewModel.folderList.size > 1 || viewModel.folderList.isNotEmpty() && viewModel.selectedFolderId.value == null),
            tag = "SELECT_ACTION_SNACK_BAR_MENU_MOVE.tag"
        )

        CherrypicNewNewDropdownMenu(
            expandFolderSelectDropdownMenu,
            { expandFolderSelectDropdownMenu = false },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // At top level the null selected id matches no folder with an id, so all
                    // folders are listed.
                    viewModel.folderList.forEach { folder ->
                        if (folder.folderId != viewModel.selectedFolderId.value) {
                            FocusFolderItem(folder.folderName) {
                                expandFolderSelectDropdownMenu = false
                                // The !! throws if a listed folder has a null folderId.
                                viewModel.moveSelectedPostsToFolderByFolderId(
                                    folder.folderId!!,
                                    onError,
                                    onDisconnected
                                )
                            }
                        }
                    }
                }
            }
        )
    }

}
